/*
 * Drives a checkout as a chain of step objects. execute holds a mutex and clears the last outcome.
 * It then calls recover on the current step, which moves on through runStep. Steps leave their
 * outcome through setResult or recordError, and execute turns that outcome into a return value or
 * a thrown error. The current step is kept between calls, so each execute resumes from wherever
 * the previous run stopped.
 */
package checkout2

import app.checkout.state.SessionEnvironmentProvider
import model.PowerUserId
import checkout.ErrorSource
import com.teldevo.sdk.model.checkout.CheckoutError
import save.SaveApi
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CheckoutTransactionRunner(
    val environmentHandle: SessionEnvironmentProvider,
    val saveApi: SaveApi,
    val enabled: Boolean,
    val callback: PowerUserId? = null,
    val timeoutMillis: Long = 3000,
    val maxRetries: Int = 20,
) {

    /**
     * Holds the last step passed to runStep. It starts as an IdleStep and is never reset by
     * execute, so a later run recovers from it.
     */
    private var state: AtomicReference<TextVariation> = AtomicReference(IdleStep())
    private var result: AtomicReference<CheckoutResult?> = AtomicReference(null)
    private var error: AtomicReference<CheckoutError?> = AtomicReference(null)
    /**
     * Keeps concurrent execute calls from interleaving, since every run shares state, result and
     * error.
     */
    private val mutex: Mutex = Mutex()

    suspend fun execute(request: CheckoutTransactionRequest): CheckoutResult {
        return mutex.withLock {
            // Each run starts without the last run's result or error. After recovery the result
            // wins over the error. If neither was set, a basketInvalidContext error is thrown.
            result.set(null)
            error.set(null)
            state.get().recover(this, request)
            result.get()
                ?: throw error.get()
                ?: CheckoutError(ErrorSource.basketInvalidContext, "Transaction neither produced a result nor error!")
        }
    }

    /**
     * The step is stored before it runs, so if its execute throws, the runner still points at that
     * step for the next recovery. Steps call this from inside their own execute, so one chain is a
     * nesting of calls.
     */
    suspend fun runStep(step: TextVariation) {
        state.set(step)
        step.execute(this)
    }

    fun recordError(error: CheckoutError) {
        this.error.set(error)
    }

    fun setResult(result: CheckoutResult) {
        this.result.set(result)
    }
}
