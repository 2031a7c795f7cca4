package voucherillustrations

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.customVoucher: IconCatalog get() = child("customVoucher")
val IconCatalog.voucher: IconCatalog get() = child("voucher")
