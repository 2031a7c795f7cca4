package com.teldevo.sdk.qrgenerator

import com.teldevo.sdk.error.SdkError
import platform.PlatformInfo
import qrerrors.QrGeneratorCategoryFactory
import qrerrors.QrGeneratorSubCategory

/**
 * An error class specifically related to QR Generator module.
 */
public class QrGeneratorError(
    subCategory: QrGeneratorSubCategory,
    message: String? = null,
    cause: Throwable? = null
) : SdkError(
    QrGeneratorCategoryFactory.create(PlatformInfo),
    subCategory,
    message,
    cause
)
