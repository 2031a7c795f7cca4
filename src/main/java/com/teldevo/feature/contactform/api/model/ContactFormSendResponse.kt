package com.teldevo.feature.contactform.api.model

import org.json.JSONObject

/** The backend's answer to a sent contact form: the created request's id, or the errors. */
data class ContactFormSendResponse(
    val content: Content?,
    val hasErrors: Boolean?,
    val errors: List<Error>?,
) {
    data class Content(val sfid: String)

    data class Error(val errorMessage: String?)

    companion object {
        fun parse(json: JSONObject) = ContactFormSendResponse(
            content = json.optJSONObject("content")?.let { Content(it.getString("sfid")) },
            hasErrors = if (json.has("hasErrors")) json.getBoolean("hasErrors") else null,
            errors = json.optJSONArray("errors")?.objects()?.map { Error(it.optString("errorMessage").takeIf(String::isNotEmpty)) },
        )
    }
}
