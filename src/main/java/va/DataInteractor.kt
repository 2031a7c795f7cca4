package va

import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse.Field
import com.teldevo.shared.common.search.SearchDates
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.read
import java.util.Date

/** The contact form's fields and subjects, ready to show. */
data class FormData(
    val commonFields: List<Field>,
    val subjects: List<ContactFormGetResponse.Subject>,
)

/** Reads and fills the contact form's fields; dates are written as yyyy-MM-dd. */
class DataInteractor {

    /**
     * The form with the search's dates in the subjects' empty arrival and checkout fields, and the
     * subjects as the options of a "subject" field that comes without options.
     */
    fun mapToForm(response: ContactFormGetResponse, searchParams: SearchParams?): FormData {
        val reader = searchParams?.read()
        val subjectOptions = response.subjects.map { ContactFormGetResponse.Option(it.id.toString(), it.label) }
        val commonFields = response.commonFields.map { field ->
            if (field.fieldName == "subject" && field.options.isEmpty()) field.copy(options = subjectOptions) else field
        }
        val subjects = response.subjects.map { subject ->
            subject.copy(fields = subject.fields.map { field ->
                when {
                    field.fieldValue.isNotEmpty() -> field
                    field.fieldName == "arrivalDate" -> withDate(field, reader?.arrival)
                    field.fieldName == "checkoutDate" -> withDate(field, reader?.departure)
                    else -> field
                }
            })
        }
        return FormData(commonFields, subjects)
    }

    fun findField(fields: List<Field>, name: String): Field? = fields.firstOrNull { it.fieldName == name }

    fun findDate(fields: List<Field>, name: String): Date? = SearchDates.parse(findField(fields, name)?.fieldValue)

    /** The field holding the date, or no value without one. */
    fun withDate(field: Field, date: Date?): Field = field.copy(fieldValue = date?.let(SearchDates::write).orEmpty())
}
