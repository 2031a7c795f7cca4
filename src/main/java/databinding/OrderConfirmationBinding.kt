/*
 * Holds the order confirmation screen's views, found once with requireViewById, so a missing id
 * throws when the binding is constructed. It observes nothing: the observed-field count is 0 and
 * the binding hooks are empty. Setting the view model therefore only stores it, and the screen's
 * code must read the model and fill the views itself.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.teldevo.R
import com.teldevo.ui.screens.confirmation.OrderConfirmationViewModel
import com.teldevo.ui.screens.confirmation.OrderOfferView

/** The views of order_confirmation_activity; its view model is the layout's viewModel variable. */
class OrderConfirmationBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val ocaCoordinator: CoordinatorLayout = root.requireViewById(R.id.oca_coordinator)
    val ocaToolbar: Toolbar = root.requireViewById(R.id.oca_toolbar)
    val svContent: NestedScrollView = root.requireViewById(R.id.sv_content)
    val ocaConfetti: LottieAnimationView = root.requireViewById(R.id.oca_confetti)
    val ocaStatus: TextView = root.requireViewById(R.id.oca_status)
    val ocaThankyou: TextView = root.requireViewById(R.id.oca_thankyou)
    val ocaConfirmationMessage: TextView = root.requireViewById(R.id.oca_confirmation_message)
    val ocaStayNotified: ComposeView = root.requireViewById(R.id.oca_stay_notified)
    val ocaDivider: View = root.requireViewById(R.id.oca_divider)
    val ocaPartnerBookingCodeTitle: TextView = root.requireViewById(R.id.oca_partner_booking_code_title)
    val ocaPartnerBookingCode: TextView = root.requireViewById(R.id.oca_partner_booking_code)
    val ocaImage: ImageView = root.requireViewById(R.id.oca_image)
    val ocaOffer: OrderOfferView = root.requireViewById(R.id.oca_offer)
    val ocaShowMoreOfferDetails: Button = root.requireViewById(R.id.oca_show_more_offer_details)
    val ocaCheckIn: TextView = root.requireViewById(R.id.oca_check_in)
    val ocaCheckOut: TextView = root.requireViewById(R.id.oca_check_out)
    val ocaGuests: TextView = root.requireViewById(R.id.oca_guests)
    val ocaPerson: TextView = root.requireViewById(R.id.oca_person)
    val ocaRecycler: RecyclerView = root.requireViewById(R.id.oca_recycler)
    val ocaGuarantee: TextView = root.requireViewById(R.id.oca_guarantee)
    val ocaSupport: TextView = root.requireViewById(R.id.oca_support)
    val ocaAppBookingAddition: TextView = root.requireViewById(R.id.oca_app_booking_addition)
    val bCustomerSupport: Button = root.requireViewById(R.id.b_customer_support)
    val ocaMobilitySeparator: View = root.requireViewById(R.id.oca_mobility_separator)
    val ocaMobility: ComposeView = root.requireViewById(R.id.oca_mobility)
    val bViewBookings: Button = root.requireViewById(R.id.b_view_bookings)

    /**
     * The setter is public, so code may set the model directly without setVariable; either way, no
     * view changes.
     */
    var viewModel: OrderConfirmationViewModel? = null

    /**
     * There are no observed fields, so every change notification is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * Accepts only the viewModel id with an OrderConfirmationViewModel or null. Returning false
     * tells the data-binding framework that the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel || value !is OrderConfirmationViewModel?) return false
        viewModel = value
        return true
    }

    override fun executeBindings() {}

    override fun invalidateAll() {}

    /**
     * Always reports nothing pending, so executePendingBindings has no work to do.
     */
    override fun hasPendingBindings() = false
}
