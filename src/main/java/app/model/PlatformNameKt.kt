/*
 * Supplies the fixed platform segment that appendCampaign places between the campaign id and the
 * type.
 */
package app.model

internal fun CampaignUrlAppender.Companion.platformName(): String = "android"
