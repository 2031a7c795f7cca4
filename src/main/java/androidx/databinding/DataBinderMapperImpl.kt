package androidx.databinding

import android.view.View

/**
 * The app's data-binding mapper (the class the data-binding compiler would generate), which
 * DataBindingUtil loads by this name: it binds an inflated layout to its binding class, one entry a
 * layout in [BINDINGS] (layout name to binding class). Each binding class takes the binding
 * component and the layout's root view.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        val className = BINDINGS[view.resources.getResourceEntryName(layoutId)] ?: return null
        return Class.forName(className)
            .getConstructor(DataBindingComponent::class.java, View::class.java)
            .newInstance(bindingComponent, view) as ViewDataBinding
    }

    /** Layouts whose root is a merge tag have no binding here. */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null

    private companion object {
        val BINDINGS = mapOf(
            "multi_wishlist_fragment" to "databinding.MultiWishlistFragmentBinding",
            "order_confirmation_activity" to "databinding.OrderConfirmationBinding",
            "description_activity" to "bindings.ActivityDescriptionBinding",
            "booking_feedback_activity" to "databinding.BookingFeedbackActivityBinding",
            "infogroup_activity" to "databinding.InfogroupActivityBinding",
        )
    }
}
