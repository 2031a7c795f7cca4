package model

/** A cookie the session sends with its requests. */
typealias SessionCookie = app.model.HttpCookie

/** A link that the server redirects to, such as the "how reviews work" page. */
typealias RedirectUrl = app.model.UrlString

/** One code of a redeemed voucher: its name and value. */
data class VoucherCode(val name: String, val value: String)
