/*
 * Runs a help contact form screen: it loads common fields and subjects from the support API, shows
 * the selected subject's fields, validates them and submits them. Assigning commonFields or
 * subjects goes through a listState delegate handed publishFormItems, which rebuilds the item list
 * and the submit button flag in the published State. Inputs, calendar results and subject choice
 * all flow back by reassigning those two lists. The "subject" common field holds the id of the
 * chosen subject. A cancellation policy is fetched separately so policy links in the text can open
 * it.
 */
package com.teldevo.feature.contactform

import android.os.Parcelable
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import af.StateHolder
import kotlinx.coroutines.flow.StateFlow
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import com.teldevo.feature.contactform.api.model.ContactFormSendResponse
import com.teldevo.shared.common.model.PlaceholderPart
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.orders.PolicyItem
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsEditor
import com.teldevo.shared.common.search.SearchParamsReader
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.search.read
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import ib.NetworkStateListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel2
import nb.ScreenTracking
import qf.ShowPolicyRouteFactory
import sb.CloseEffect
import ta.CustomersSupportApi
import va.DataInteractor
import va.ItemMapper
import kotlinx.coroutines.flow.asStateFlow
import extensions.ifNotNull
import kotlinx.coroutines.flow.update
import ye.BookingWebService
import ue.EnvironmentSettings

internal class ContactFormViewModel(
    private val customersSupportApi: CustomersSupportApi,
    private val itemMapper: ItemMapper,
    private val bookingWebService: BookingWebService,
    private val environmentSettings: EnvironmentSettings,
    private val dataInteractor: DataInteractor,
    private val openCalendarForResultRouteFactory: OpenCalendarForResultRouteFactory,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
    private val showPolicyRouteFactory: ShowPolicyRouteFactory,
    networkStateListener: NetworkStateListener,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {
    override val screenTracking: ScreenTracking = trackingFor(TrackingScreen.HELP_CONTACTFORM)

    // Api data
    private val args: OpenContactFormRoute.Args = OpenContactFormRoute.createArgs(savedStateHandle)
    /**
     * Fields shown for every subject, including the "subject" field whose numeric value picks the
     * entry in subjects that is shown, validated and sent.
     */
    private var commonFields: List<ContactFormGetResponse.Field> by listState(listOf()) { publishFormItems() }
    /**
     * Each subject carries its own fields and an optional info message; only the one whose id
     * equals selectedSubjectId is ever rendered or submitted.
     */
    private var subjects: List<ContactFormGetResponse.Subject> by listState(listOf()) { publishFormItems() }
    /**
     * Stays null until fetchPolicyItem returns an item; while null, cancellation_policy taps do
     * nothing.
     */
    private var policyItem: PolicyItem? by valueState(null)

    // UI state
    private val viewStateHolder = savedStateOf(StateHolder(State()), "contact_form_view_model_state")
    val stateFlow: StateFlow<State> = viewStateHolder.asStateFlow()

    /**
     * Each network callback reloads only what is missing: the form is requested while either list
     * is empty, and the policy while it is null, so callbacks after both loads succeed send no
     * requests.
     */
    init {
        addCloseable(networkStateListener)
        networkStateListener.observe {
            if (commonFields.isEmpty() || subjects.isEmpty()) {
                addJob(launchCatching {
                    val response: ContactFormGetResponse = customersSupportApi.getContactForm(args.niceId)
                    // The route's search params are passed along, so loaded fields can be
                    // prefilled from them.
                    val formData = dataInteractor.mapToForm(response, args.searchParams)
                    commonFields = formData.commonFields
                    subjects = formData.subjects
                })
            }
            if (policyItem == null) {
                launch { policyItem = fetchPolicyItem() }
            }
        }
    }

    /**
     * Returns null without tracking or navigating when no subject is selected, and Unit once the
     * calendar has been opened.
     */
    fun openDatePicker(): Unit? {
        val subject = findSelectedSubject() ?: return null
        tracker().onScreen(screenTracking.screen).event("help_contactform", "tap", "date_picker").track()
        val arrivalDateField = dataInteractor.findField(subject.fields, "arrivalDate")
        val isArrivalEditable: Boolean = arrivalDateField != null
        val checkOutDateField = dataInteractor.findField(subject.fields, "checkoutDate")
        // Flexible dates are offered unless the subject has both date fields; with only
        // arrivalDate, !true || !false gives true.
        val isDeparturePickerLocked: Boolean = checkOutDateField != null

        val arrivalDate = dataInteractor.findDate(subject.fields, "arrivalDate")
        val departureDate = dataInteractor.findDate(subject.fields, "checkoutDate")

        // Starts from the route's search params, or empty Filters, and overlays dates already
        // entered in the subject so the calendar opens on them.
        val searchParamsEditor: SearchParamsEditor = (args.searchParams ?: Filters()).edit()
        if (arrivalDate != null && departureDate != null) {
            searchParamsEditor.setConcreteDates(arrivalDate, departureDate)
        } else if (arrivalDate != null) {
            searchParamsEditor.setArrival(arrivalDate)
            searchParamsEditor.setDuration(0)
        }

        navigate(
            openCalendarForResultRouteFactory.create(
                OpenCalendarForResultRouteFactory.Args(
                    searchParams = searchParamsEditor.toSearchParams(),
                    calendarResultKey = OpenCalendarForResultRouteFactory.CalendarResultKey.CONTACT,
                    isFlexibleDatesSelectionEnabled = !isArrivalEditable || !isDeparturePickerLocked,
                    isSingleDateOnly = false
                )
            )
        )
        return Unit
    }

    /**
     * Writes the calendar result into the arrivalDate and checkoutDate fields of the selected
     * subject only. When no subject matches, the list is still reassigned, which republishes
     * unchanged items.
     */
    fun applySearchParams(searchParams: SearchParams) {
        val searchParamsReader: SearchParamsReader = searchParams.read()
        val subject = selectedSubjectId
        val updatedSubjects: List<ContactFormGetResponse.Subject> = subjects.map { subjectItem ->
            if (subjectItem.id == subject) {
                var updatedFields: List<ContactFormGetResponse.Field> = subjectItem.fields.map { field ->
                    if (field.fieldName == "arrivalDate") {
                        dataInteractor.withDate(field, searchParamsReader.arrival)
                    } else {
                        field
                    }
                }
                updatedFields = updatedFields.map { field ->
                    if (field.fieldName == "checkoutDate") {
                        dataInteractor.withDate(field, searchParamsReader.departure)
                    } else {
                        field
                    }
                }
                subjectItem.copy(fields = updatedFields)
            } else {
                subjectItem
            }
        }
        subjects = updatedSubjects
    }

    /**
     * Items tagged with a subject id edit that subject's fields; untagged items edit common
     * fields, so changing the subject field here switches selectedSubjectId.
     */
    fun onInputChanged(inputItem: ContactFormInputItem) {
        if (inputItem.subjectId != null) {
            updateSubjectInput(inputItem)
        } else {
            replaceInputField(inputItem)
        }
    }

    fun submitForm() {
        // The button flag doubles as a lock: it is false while fields are invalid and while a send
        // is in flight, so repeated taps are ignored.
        if (!viewStateHolder.value.isNextButtonEnabled) return

        tracker().onScreen(screenTracking.screen).event("help_contactform", "tap", "submit_form").track()
        // Fields of unselected subjects are dropped. With a duplicate field name, associate keeps
        // the last pair, so the subject's value wins over the common one.
        val formFields: List<ContactFormGetResponse.Field> = commonFields + (findSelectedSubject()?.fields ?: listOf())
        val formFieldsMap: Map<String, String> = formFields.associate { field -> field.fieldName to field.fieldValue }
        // Disabled before launching so a second tap during the request returns early above.
        viewStateHolder.update { it.copy(isNextButtonEnabled = false) }

        launchCatching {
            // The submit button is enabled again whether the request succeeds or fails
            val response: ContactFormSendResponse = try {
                customersSupportApi.sendContactForm(formFieldsMap)
            } finally {
                viewStateHolder.update { it.copy(isNextButtonEnabled = true) }
            }
            val content = response.content
            // A response counts as failed when hasErrors is true or content is missing; the thrown
            // exception carries the first error message, possibly null, and is left to
            // launchCatching.
            if (response.hasErrors == true || content == null) {
                tracker().onScreen(screenTracking.screen).event("help_contactform", "submitted", "failure").track()
                throw Exception(response.errors?.firstOrNull()?.errorMessage)
            } else {
                tracker().onScreen(screenTracking.screen).event("help_contactform", "submitted", content.sfid).track()
                // submitted is set before CloseEffect so the final state records the success.
                viewStateHolder.update { it.copy(submitted = true) }
                navigate(CloseEffect())
            }
        }
    }

    /**
     * The tap is tracked even when it leads nowhere: a "link" part needs a non-null link, and a
     * policy part needs a loaded policyItem.
     */
    fun onPlaceholderClicked(placeholderPart: PlaceholderPart) {
        tracker().onScreen(screenTracking.screen).event("help_contactform", "tap", "paragraph_link").track()
        val link = placeholderPart.link
        if (placeholderPart.type == "link" && link != null) {
            val urlUri = link.toUri()
            navigate(openCustomTabRouteFactory.create(OpenCustomTabRouteFactory.Args(urlUri)))
        } else if (placeholderPart.type == "cancellation_policy") {
            policyItem.ifNotNull { item ->
                navigate(showPolicyRouteFactory.create(ShowPolicyRouteFactory.Args(item, tracker(), screenTracking.screen)))
            }
        }
    }

    fun openHelpPage() {
        navigate(openCustomTabRouteFactory.create(OpenCustomTabRouteFactory.Args(environmentSettings.helpPageUrl().toUri())))
    }

    /**
     * Common fields are mapped with a null subject id, so their inputs come back through
     * replaceInputField.
     */
    private fun toFormItem(field: ContactFormGetResponse.Field) : ContactFormItem {
        return itemMapper.mapField(field, null)
    }

    private fun findSelectedSubject(): ContactFormGetResponse.Subject? {
        val subject = selectedSubjectId
        return subjects.firstOrNull { it.id == subject }
    }

    /**
     * Empty when no subject is selected; otherwise the info message item comes first, and
     * filterNotNull drops the null placeholder when the subject has no message.
     */
    private fun buildFormItems(): List<ContactFormItem> {
        val selectedSubject = findSelectedSubject() ?: return listOf()
        return (listOf(selectedSubject.infoMessage?.let { itemMapper.mapInfoMessage(it) }) + selectedSubject.fields.map {
            itemMapper.mapField(
                it,
                selectedSubject.id
            )
        }).filterNotNull()
    }

    /**
     * Validity is computed from the same list that is published, so the button state always
     * matches the displayed items.
     */
    private fun publishFormItems() {
        val items = commonFields.map { toFormItem(it) } + buildFormItems()
        viewStateHolder.update { it.copy(items = items, isNextButtonEnabled = validateFields(items)) }
    }

    /**
     * Only input items count, and a regex rule takes precedence over the subject and required
     * checks. Regex.matches needs the whole value to match. For the subject field "3" passes,
     * while "", "0" and "abc" fail. No input items yields true.
     */
    private fun validateFields(items: List<ContactFormItem>): Boolean {
        return items
            .filterIsInstance<ContactFormInputItem>()
            .map { it.field }
            .map { field ->
                when {
                    !field.validationRules.isNullOrEmpty() -> Regex(field.validationRules).matches(field.fieldValue)
                    field.fieldName == "subject" -> field.fieldValue.toIntOrNull().let { id -> (id ?: 0) > 0 }
                    field.isRequired -> field.fieldValue.isNotEmpty()
                    else -> true
                }
            }
            .let { results -> results.isEmpty() || results.all { it } }
    }

    /**
     * Replaces by field name; an unknown name leaves the contents unchanged but still reassigns
     * and republishes.
     */
    private fun replaceInputField(inputItem: ContactFormInputItem) {
        val updatedCommonFields = commonFields.map { if (it.fieldName == inputItem.field.fieldName) inputItem.field else it }
        commonFields = updatedCommonFields
    }

    private fun updateSubjectInput(inputItem: ContactFormInputItem) {
        // Input for a subject other than the selected one is ignored, for example an edit arriving
        // after the subject was changed.
        val selectedSubject = findSelectedSubject() ?: return
        if (inputItem.subjectId == selectedSubject.id) {
            val fields = selectedSubject.fields.map {
                if (it.fieldName == inputItem.field.fieldName) inputItem.field else it
            }
            val updatedSubjects = subjects.map { subject ->
                if (inputItem.subjectId != null && subject.id == inputItem.subjectId) {
                    subject.copy(fields = fields)
                } else {
                    subject
                }
            }
            subjects = updatedSubjects
        }
    }

    /**
     * Returns null when the route lacks an offer id or search params, or when the price details
     * have no booking details, or when neither a URL nor text is present. A non-empty URL is
     * preferred, and hasUrl tells PolicyItem that the text is a URL: with url "" and details
     * present, the details text is used and hasUrl is false.
     */
    private suspend fun fetchPolicyItem(): PolicyItem? {
        val offerId = args.offerIdForDetails ?: return null
        val searchParams = args.searchParams ?: return null
        val priceDetails = bookingWebService.getPriceDetails(offerId, searchParams).await()
        val bookingDetails = priceDetails.bookingDetails ?: return null
        val url = bookingDetails.cancellationDetailsUrl
        val hasUrl = !url.isNullOrEmpty()
        val text = when {
            hasUrl && bookingDetails.cancellationDetailsUrl != null -> bookingDetails.cancellationDetailsUrl!!
            !hasUrl && bookingDetails.cancellationDetails != null -> bookingDetails.cancellationDetails!!
            else -> return null
        }
        return PolicyItem(PolicyItem.Type.CANCELLATION_POLICY, text, hasUrl)
    }

    /**
     * 0 when the subject field is missing or not numeric; validation rejects 0, and no subject id
     * matching it means nothing is selected.
     */
    private val selectedSubjectId: Int
        get() = dataInteractor.findField(commonFields, "subject")?.fieldValue?.toIntOrNull() ?: 0

    /**
     * Parcelable so the whole state can be written into saved state.
     */
    @Parcelize
    internal data class State(
        val items: List<ContactFormItem> = listOf(),
        val isNextButtonEnabled: Boolean = false,
        val submitted: Boolean = false
    ) : Parcelable

    companion object
}
