/*
 * Final step that stores the result on the runner and then hands the runner a fresh IdleStep. The
 * next execute therefore recovers from IdleStep.
 */
package checkout2

class ResultStep(
    private val result: CheckoutResult,
) : TextVariation {

    override suspend fun execute(runner: CheckoutTransactionRunner) {
        runner.setResult(result)
        runner.runStep(IdleStep())
    }

    override suspend fun recover(
        runner: CheckoutTransactionRunner,
        request: CheckoutTransactionRequest,
    ) {
        // nothing to do
    }
}
