/*
 * Takes a URL, passes it through N_2.a, gives k().f the "clickId" key with the stored click id,
 * and returns the b() result as a UrlString.
 */
package checkout2

import app.model.UrlString
import model.parseUrl
import model.toUrlString
import bf.N_2

class ClickTrackingUrl(
    private val clickId: String,
    private val url: UrlString,
) {

    fun appendClickId(): UrlString {
        return url.parseUrl()
            .let { N_2.a(it) }
            .apply {
                k().f("clickId", clickId)
            }
            .b()
            .toUrlString()
    }
}
