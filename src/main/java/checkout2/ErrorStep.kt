/*
 * Step for a failed checkout. It carries the error and, optionally, the URL to redirect to when
 * recovering.
 */
package checkout2

import app.model.UrlString
import com.teldevo.sdk.model.checkout.CheckoutError

class ErrorStep(
    private val url: UrlString?,
    private val error: CheckoutError,
) : TextVariation {

    override suspend fun execute(runner: CheckoutTransactionRunner) {
        val errorPayload = error.details
        // An error with details becomes a CheckoutTransactionError result that execute returns. An
        // error without details is recorded, and execute then throws it.
        if (errorPayload != null) {
            runner.runStep(ResultStep(CheckoutTransactionError(errorPayload.label, errorPayload.message)))
        } else {
            runner.recordError(error)
        }
    }

    override suspend fun recover(
        runner: CheckoutTransactionRunner,
        request: CheckoutTransactionRequest,
    ) {
        // With a known URL the redirect is retried from zero; otherwise the whole save request is
        // sent again.
        if (url != null) {
            runner.runStep(RedirectStep(url, request, 0L))
        } else {
            runner.runStep(RequestStep(request))
        }
    }
}
