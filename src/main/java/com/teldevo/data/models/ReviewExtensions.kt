/*
 * Builds an Image that passes the review's verification logo as all three constructor arguments.
 */
package com.teldevo.data.models

import com.teldevo.shared.common.model.Image

fun Ratings.Review.verificationImage() =
    Image(verificationLogo, verificationLogo, verificationLogo)
