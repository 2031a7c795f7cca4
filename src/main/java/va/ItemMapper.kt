/*
 * Builds contact form items one field or info message at a time; the subject id passed in goes
 * unchanged into every field item.
 */
package va

import com.teldevo.feature.contactform.ContactFormInputItem
import com.teldevo.feature.contactform.ContactFormItem
import com.teldevo.feature.contactform.Message
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse

/** Turns the form's fields into the items the contact form shows, by each field's type. */
class ItemMapper {

    /**
     * Any type other than select, radio, checkbox or date becomes a text input, and only
     * "textarea" makes it multi-line. An unknown or empty type still gets a single-line input.
     */
    fun mapField(field: ContactFormGetResponse.Field, subjectId: Int?): ContactFormItem = when (field.type) {
        "select" -> ContactFormInputItem.Select(field, subjectId)
        "radio" -> ContactFormInputItem.Radio(field, subjectId)
        "checkbox" -> ContactFormInputItem.CheckBox(field, subjectId)
        "date" -> ContactFormInputItem.DatePicker(field, subjectId)
        else -> ContactFormInputItem.Input(field, isMultiLine = field.type == "textarea", subjectId = subjectId)
    }

    fun mapInfoMessage(infoMessage: ContactFormGetResponse.InfoMessage): ContactFormItem = Message(infoMessage)
}
