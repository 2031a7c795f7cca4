/*
 * Adds a campaign entry made of campaign id, platform name and type to a URL, unless the URL
 * already has one.
 */
package app.model

import bf.N_2

internal class CampaignUrlAppender(private val client: Client) {

    fun appendCampaign(url: UrlString, value: String): UrlString {
        val parsedUrl = N_2.a(url.parseUrl())
        if (!parsedUrl.k().contains("campaign")) {
            // Slashes are trimmed, so campaignId "abc/" and type "/home" join as abc/android/home.
            val campaignId = client.campaignId.trimEnd('/')
            val platformName = platformName()
            val type = value.trimStart('/')
            parsedUrl
                .k()
                .f("campaign", "$campaignId/$platformName/$type")
        }
        return UrlString(parsedUrl.c())
    }

    companion object
}
