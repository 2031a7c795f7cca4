package com.teldevo.feature.contactform.api.model

import android.os.Parcelable
import com.teldevo.shared.common.model.PlaceholderPart
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The help contact form as the backend sends it: the fields every request has (the "subject" field
 * among them, whose value is the chosen subject's id) and, per subject, its own fields and an
 * optional message shown above them ({text, parts [{key, text, type: link|cancellation_policy, link}]}).
 */
data class ContactFormGetResponse(
    val commonFields: List<Field>,
    val subjects: List<Subject>,
) {
    /** One input: its kind (text, textarea, select, radio, checkbox, date), label, value and rules. */
    @Parcelize
    data class Field(
        val fieldName: String,
        val type: String,
        val label: String,
        val fieldValue: String,
        val isRequired: Boolean,
        val validationRules: String?,
        val options: List<Option>,
    ) : Parcelable

    @Parcelize
    data class Option(val value: String, val label: String) : Parcelable

    data class Subject(
        val id: Int,
        val label: String,
        val fields: List<Field>,
        val infoMessage: InfoMessage?,
    )

    /** A message whose text holds its parts (links, the cancellation policy) under their keys, `%key%`. */
    @Parcelize
    data class InfoMessage(val text: String, val parts: Map<String, PlaceholderPart> = emptyMap()) : Parcelable

    companion object {
        fun parse(json: JSONObject) = ContactFormGetResponse(
            commonFields = json.optJSONArray("fields").objects().map(::parseField),
            subjects = json.optJSONArray("subjects").objects().map { subject ->
                Subject(
                    id = subject.getInt("id"),
                    label = subject.optString("label"),
                    fields = subject.optJSONArray("fields").objects().map(::parseField),
                    infoMessage = subject.optJSONObject("infoMessage")?.let { message ->
                        InfoMessage(
                            message.getString("text"),
                            message.optJSONArray("parts").objects().associate {
                                "%" + it.getString("key") + "%" to PlaceholderPart(it.getString("type"), it.optString("text"), it.optString("link").ifEmpty { null })
                            },
                        )
                    },
                )
            },
        )

        private fun parseField(json: JSONObject) = Field(
            fieldName = json.getString("name"),
            type = json.optString("type", "text"),
            label = json.optString("label"),
            fieldValue = json.optString("value"),
            isRequired = json.optBoolean("required"),
            validationRules = json.optString("validation").takeIf { it.isNotEmpty() },
            options = json.optJSONArray("options").objects().map { Option(it.getString("value"), it.optString("label")) },
        )
    }
}

internal fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map(::getJSONObject)
