package checkout2

import app.model.UrlString
import checkout.ErrorSource
import com.teldevo.sdk.model.checkout.CheckoutError
import kotlinx.coroutines.delay

/** One step of a checkout transaction: what it does when run, and how a new request resumes from it. */
interface TextVariation {
    suspend fun execute(runner: CheckoutTransactionRunner)

    suspend fun recover(runner: CheckoutTransactionRunner, request: CheckoutTransactionRequest)
}

/** No transaction running; a request starts with the save. */
class IdleStep : TextVariation {
    override suspend fun execute(runner: CheckoutTransactionRunner) {
        // nothing to do
    }

    override suspend fun recover(runner: CheckoutTransactionRunner, request: CheckoutTransactionRequest) {
        runner.runStep(RequestStep(request))
    }
}

/**
 * Follows the order's status page after [delayMillis] until the order has a result, checking at
 * most the runner's maxRetries times, timeoutMillis apart.
 */
class RedirectStep(
    private val url: UrlString,
    private val request: CheckoutTransactionRequest,
    private val delayMillis: Long,
    private val attempt: Int = 0,
) : TextVariation {

    override suspend fun execute(runner: CheckoutTransactionRunner) {
        delay(delayMillis)
        try {
            val checkout = runner.saveApi.follow(url, request.input, runner.environmentHandle.session)
            val checkoutResult = CheckoutResultFactory.create(
                checkout = checkout,
                environmentProvider = runner.environmentHandle.environmentProvider,
                enabled = runner.enabled,
                callback = runner.callback,
            )
            when {
                checkoutResult != null -> runner.runStep(ResultStep(checkoutResult))
                attempt + 1 < runner.maxRetries ->
                    runner.runStep(RedirectStep(checkout.redirect()?.url() ?: url, request, runner.timeoutMillis, attempt + 1))
                else -> runner.runStep(
                    ErrorStep(url, CheckoutError(ErrorSource.transaction, "Order not completed after ${attempt + 1} checks")),
                )
            }
        } catch (exception: CheckoutError) {
            runner.runStep(ErrorStep(url, exception))
        }
    }

    override suspend fun recover(runner: CheckoutTransactionRunner, request: CheckoutTransactionRequest) {
        runner.runStep(RedirectStep(url, request, 0L))
    }
}
