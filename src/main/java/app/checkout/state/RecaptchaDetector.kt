/*
 * Reports HTML as a reCAPTCHA page when it contains the script path, ignoring case.
 */
package app.checkout.state

class RecaptchaDetector : StringMatcher {
    override fun matches(html: String): Boolean =
        html.contains(RECAPTCHA_SUBSTRING, ignoreCase = true)

    private companion object {
        private const val RECAPTCHA_SUBSTRING = "recaptcha/api.js"
    }
}
