/*
 * Step that performs the save call and picks the next step from its outcome. Its recover does
 * nothing. A run that starts with a RequestStep as the current step therefore sets neither result
 * nor error, and execute throws basketInvalidContext.
 */
package checkout2

import checkout.ErrorSource
import com.teldevo.sdk.model.checkout.CheckoutError

class RequestStep(
    private val request: CheckoutTransactionRequest,
) : TextVariation {

    override suspend fun execute(runner: CheckoutTransactionRunner) {
        try {
            val checkout = runner.saveApi.save(request.form, request.input, runner.environmentHandle.session)
            val redirectUrl = checkout.redirect()?.url()
            val checkoutResult = CheckoutResultFactory.create(
                checkout = checkout,
                environmentProvider = runner.environmentHandle.environmentProvider,
                enabled = runner.enabled,
                callback = runner.callback,
            )
            // A result from the factory takes priority. For example, a save that returns a
            // redirect URL and a non-null factory result ends in ResultStep, and the redirect is
            // ignored.
            if (checkoutResult != null) {
                runner.runStep(ResultStep(checkoutResult))
            } else if (redirectUrl != null) {
                // Used only when the factory returned null but the save response carried a
                // redirect URL.
                runner.runStep(RedirectStep(redirectUrl, request, 0L))
            } else {
                runner.runStep(
                    ErrorStep(
                        error = CheckoutError(ErrorSource.basketInvalidContext, "Order not found during save state"),
                        url = null,
                    )
                )
            }
        } catch (exception: CheckoutError) {
            // Only CheckoutError is caught. It becomes an ErrorStep without a URL, so a later
            // recovery repeats the save request.
            runner.runStep(ErrorStep(null, exception))
        }
    }

    override suspend fun recover(
        runner: CheckoutTransactionRunner,
        request: CheckoutTransactionRequest,
    ) {
        // nothing to do
    }
}
