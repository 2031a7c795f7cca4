/*
 * Binds the booking feedback screen in code. The views are found once by id, and setViewModel
 * wires them to a view model. Text watchers copy each edit of the email and message fields into
 * the model, and the send button calls submit. A callback on the model's sending field turns send
 * off while sending is true. The generic binding hooks do nothing, so setVariable with the
 * viewModel id is the only other way to set the model.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.teldevo.R
import com.teldevo.ui.screens.feedback.BookingFeedbackViewModel

/**
 * The views of booking_feedback_activity, bound to its view model: the email and message fields
 * both ways, send submits, and send is off while sending.
 */
class BookingFeedbackActivityBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * requireViewById throws if the layout lacks the id, so a layout mismatch fails when the
     * binding is constructed.
     */
    @JvmField val toolbar: Toolbar = root.requireViewById<Toolbar>(R.id.toolbar)
    @JvmField val content: LinearLayout = root.requireViewById<LinearLayout>(R.id.content)
    @JvmField val emailInput: EditText = root.requireViewById<EditText>(R.id.email_input)
    @JvmField val messageInput: EditText = root.requireViewById<EditText>(R.id.message_input)
    @JvmField val sendButton: Button = root.requireViewById<Button>(R.id.send_button)

    var viewModel: BookingFeedbackViewModel? = null
        private set

    /**
     * The watchers are kept so setViewModel can remove them before it wires the next model.
     */
    private var emailWatcher: TextWatcher? = null
    private var messageWatcher: TextWatcher? = null

    private val sendingChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Send stays enabled unless sending is true; a null model or a null value leaves it
            // enabled.
            sendButton.isEnabled = viewModel?.sending?.get() != true
        }
    }

    fun setViewModel(model: BookingFeedbackViewModel?) {
        // Detaches from the previous model first, so its changes no longer reach these views and
        // the old watchers stop writing into it.
        viewModel?.sending?.removeOnPropertyChangedCallback(sendingChanged)
        emailWatcher?.let { emailInput.removeTextChangedListener(it) }
        messageWatcher?.let { messageInput.removeTextChangedListener(it) }
        emailWatcher = null
        messageWatcher = null
        viewModel = model ?: return
        // The fields are filled before the watchers are added, so setting the text does not echo
        // back into the model.
        emailInput.setText(model.email.get())
        messageInput.setText(model.message.get())
        emailWatcher = fieldWatcher { model.email.set(it) }.also { emailInput.addTextChangedListener(it) }
        messageWatcher = fieldWatcher { model.message.set(it) }.also { messageInput.addTextChangedListener(it) }
        sendButton.setOnClickListener { model.submit() }
        model.sending.addOnPropertyChangedCallback(sendingChanged)
        // Applies the current sending state at once, because the callback fires only on later
        // changes.
        sendingChanged.onPropertyChanged(model.sending, 0)
    }

    private fun fieldWatcher(onChange: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Only afterTextChanged reports, and it passes the whole text; a null Editable gives "".
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString().orEmpty())
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only the viewModel id is accepted, with a BookingFeedbackViewModel or null; any other id
        // or type returns false.
        if (variableId != BR.viewModel || value !is BookingFeedbackViewModel?) return false
        setViewModel(value)
        return true
    }

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
