package com.teldevo.feature.checkout.payment

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.model.UrlString
import checkout.CheckoutUrl
import com.teldevo.MainApplication
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import routes.OpenCustomTabRouteFactory

/**
 * The payment page in a web view. Reaching the thank-you page (on the base URL,
 * checkout/thankyou or booking/thankyou with the orderId parameter) completes the booking, a page
 * with an errorMsgId parameter fails it, and a page outside the site opens in the browser.
 */
class PaymentFragment : MviComposeFragment<PaymentViewModel>() {
    override val viewModel: PaymentViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                PaymentViewModel(
                    CheckoutServices.provider, app.tracker, OpenCustomTabRouteFactory(app.tracker), CheckoutServices.openConfirmationRouteFactory,
                    PaymentStateInteractor(CheckoutServices.dateFormatter, CheckoutServices.environment), createSavedStateHandle(),
                )
            }
        }
    }

    /** The event a page the web view is about to show stands for, or null to just show it. */
    private fun eventFor(url: String, baseUrl: String): PaymentViewModel.PaymentEvent? {
        val checkoutUrl = CheckoutUrl(UrlString(url), UrlString(baseUrl))
        val errorId = checkoutUrl.errorMessageId
        val orderId = checkoutUrl.orderId
        return when {
            errorId != null -> PaymentViewModel.PaymentEvent.BookingFailedEvent(errorId)
            checkoutUrl.isThankYouUrl && orderId != null -> PaymentViewModel.PaymentEvent.BookingCompletedEvent(orderId)
            !url.startsWith(baseUrl) -> PaymentViewModel.PaymentEvent.CreateWindowsEvent(url)
            else -> null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()
        AndroidView(factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.userAgentString = state.userAgent
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        val event = eventFor(request.url.toString(), state.baseUrl) ?: return false
                        viewModel.onEvent(event)
                        return true
                    }
                }
                loadUrl(state.url)
            }
        })
    }
}
