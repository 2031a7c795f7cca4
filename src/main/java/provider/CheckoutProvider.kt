package provider

import android.util.Patterns
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.model.checkout.form.CheckoutForm
import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.model.checkout.form.CheckoutFormFieldName
import com.teldevo.model.checkout.form.CheckoutFormFieldOption
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOptionGroup
import com.teldevo.model.facade.checkout.Checkout
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tracking.Tracker

/**
 * The checkout the user is going through: the offer being booked and the form filled in for it.
 * The checkout screens share one provider; each change of the form is sent to [events].
 */
class CheckoutProvider(val tracker: Tracker) {
    private val current = MutableStateFlow<Checkout?>(null)
    private val changes = MutableSharedFlow<ProviderUpdate>(extraBufferCapacity = 16)

    /** Every change of the checkout, as it happens. */
    val events: Flow<ProviderUpdate> get() = changes

    /** The checkout now; throws when none was started. */
    val currentState: CheckoutSession get() = currentSession()

    /**
     * Starts the checkout of [offer] with an empty form of labelled personal fields whose payment
     * options are the offer's. The form has no terms field: tapping Book now accepts the terms.
     */
    fun start(offer: CheckoutOffer) {
        set(Checkout(offer, createForm(offer)))
    }

    fun currentSession(): CheckoutSession = CheckoutSession(this, checkNotNull(current.value) { "No checkout started" })

    fun session(): CheckoutSession = currentSession()

    /** Tracks a checkout [action] on [screen], labelled with the offer being booked. */
    fun track(screen: TrackingScreen, action: String, label: String? = current.value?.offer?.id) {
        tracker.forScreen(screen).track("checkout", action, label).send()
    }

    /** The checkout once one is started. */
    suspend fun awaitCheckout(): CheckoutSession = CheckoutSession(this, current.filterNotNull().first())

    /** Sets each field the update names, the chosen payment option's own fields included. */
    fun update(update: FormUpdate): Checkout {
        val checkout = currentSession().details
        return checkout.copy(form = checkout.form.apply(update)).also(::set)
    }

    private fun set(checkout: Checkout) {
        current.value = checkout
        changes.tryEmit(ProviderUpdate(checkout))
    }

    /** The checkout now, or null when none was started. */
    val started: Checkout? get() = current.value

    /** The current checkout and the changes that follow it, under the names the screens read. */
    class Scope(val checkout: Checkout, val events: Flow<ProviderUpdate>) {
        val payload: Checkout get() = checkout
        val formUpdates: Flow<ProviderUpdate> get() = events
        val updates: Flow<ProviderUpdate> get() = events
    }

    private companion object {
        /** The personal fields, each with its label. */
        val PERSONAL_FIELDS = mapOf(
            CheckoutFormFieldName.SALUTATION to R.string.app_checkout_salutation, CheckoutFormFieldName.FIRST_NAME to R.string.app_checkout_first_name,
            CheckoutFormFieldName.LAST_NAME to R.string.app_checkout_last_name, CheckoutFormFieldName.EMAIL to R.string.app_checkout_email,
            CheckoutFormFieldName.PHONE to R.string.app_checkout_phone, CheckoutFormFieldName.ADDRESS to R.string.app_checkout_address,
            CheckoutFormFieldName.ZIP to R.string.app_checkout_zip, CheckoutFormFieldName.CITY to R.string.app_checkout_city,
            CheckoutFormFieldName.COUNTRY to R.string.app_checkout_country,
        )

        fun field(name: CheckoutFormFieldName, required: Boolean, rule: String? = null, label: String? = null, value: String? = null, options: List<CheckoutFormFieldOption> = emptyList()) =
            CheckoutFormField(name, required, rule, options.toMutableList(), null, label, value)

        /** The rules the personal fields' values follow. */
        val PERSONAL_RULES = mapOf(CheckoutFormFieldName.EMAIL to Patterns.EMAIL_ADDRESS.pattern(), CheckoutFormFieldName.PHONE to Patterns.PHONE.pattern())

        fun createForm(offer: CheckoutOffer): CheckoutForm {
            val personal = PERSONAL_FIELDS.mapValues { (name, label) ->
                field(name, name != CheckoutFormFieldName.ADDRESS && name != CheckoutFormFieldName.SALUTATION, PERSONAL_RULES[name], MainApplication.instance.getString(label))
            }
            val payment = offer.payment?.let { details ->
                field(
                    CheckoutFormFieldName.PAYMENT, true,
                    options = details.options.map { option ->
                        CheckoutFormFieldPaymentOption(
                            option.value, option.label, option.description, option.hasPaymentStep,
                            option.fields.mapNotNull { optionField ->
                                CheckoutFormFieldName.entries.firstOrNull { it.value == optionField.name }?.let {
                                    field(it, optionField.isRequired, optionField.validationRegexPattern, optionField.label, optionField.value)
                                }
                            },
                            option.group?.let { CheckoutFormFieldPaymentOptionGroup(it.id, it.label) },
                        )
                    },
                )
            }
            return CheckoutForm(
                personal[CheckoutFormFieldName.SALUTATION], personal[CheckoutFormFieldName.FIRST_NAME],
                personal[CheckoutFormFieldName.LAST_NAME], personal[CheckoutFormFieldName.EMAIL],
                personal[CheckoutFormFieldName.PHONE], personal[CheckoutFormFieldName.ADDRESS],
                personal[CheckoutFormFieldName.ZIP], personal[CheckoutFormFieldName.CITY],
                personal[CheckoutFormFieldName.COUNTRY], null, payment, null,
            )
        }

        fun CheckoutFormField?.with(update: FormUpdate): CheckoutFormField? =
            if (this != null && update.values.containsKey(fieldName)) copy(value = update.values[fieldName]) else this

        fun CheckoutForm.apply(update: FormUpdate): CheckoutForm {
            val payment = paymentType.with(update)?.let { field ->
                field.copy(
                    options = field.options.map { option ->
                        if (option is CheckoutFormFieldPaymentOption) option.copy(fields = option.fields.map { it.with(update)!! }) else option
                    }.toMutableList(),
                )
            }
            return copy(
                salutation = salutation.with(update), firstName = firstName.with(update), lastName = lastName.with(update),
                email = email.with(update), phone = phone.with(update), address = address.with(update), zip = zip.with(update),
                city = city.with(update), country = country.with(update), agb = agb.with(update), paymentType = payment,
                insurance = insurance.with(update),
            )
        }
    }
}

/** A checkout changed; [checkout] is how it is now. */
class ProviderUpdate(val checkout: Checkout) {
    val payload: Checkout get() = checkout
}

/** Values to set in the checkout form; a null value clears its field. */
class FormUpdate(val values: Map<CheckoutFormFieldName, String?>) {
    class Builder {
        private val values = LinkedHashMap<CheckoutFormFieldName, String?>()

        fun put(name: CheckoutFormFieldName, value: String?) = apply { values[name] = value }

        fun setField(name: CheckoutFormFieldName, value: String?) = put(name, value)

        fun build(): FormUpdate = FormUpdate(values.toMap())
    }

    companion object {
        fun build(block: Builder.() -> Unit): FormUpdate = Builder().apply(block).build()
    }
}

/** The provider's checkout, as one screen reads and changes it. */
class CheckoutSession(private val provider: CheckoutProvider, val details: Checkout) {
    fun order(): Order = Order(details)

    suspend fun updateForm(update: FormUpdate): Checkout = provider.update(update)

    class Order(private val checkout: Checkout) {
        fun details(): Details = Details(checkout)
    }

    class Details(private val checkout: Checkout) {
        fun offer(): CheckoutOffer? = checkout.offer
    }
}

/** Runs [block] with the current checkout, or [onEmpty] when none was started. */
fun CheckoutProvider.ifInitialized(onEmpty: () -> Unit, block: CheckoutProvider.Scope.() -> Unit) {
    val checkout = started ?: return onEmpty()
    CheckoutProvider.Scope(checkout, events).block()
}
