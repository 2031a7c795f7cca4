/*
 * Shortcut that builds a new CampaignUrlAppender on each call and delegates to it.
 */
package app.model

internal fun UrlString.appendCampaign(value: String, client: Client) =
    CampaignUrlAppender(client).appendCampaign(this, value)
