/*
 * Implements StateProcessor without suspending. When the Environment has no error, the same
 * instance is returned untouched; otherwise a copy is returned.
 */
package app.checkout.state;

import kotlin.coroutines.Continuation;

public final class DefaultStateProcessor implements StateProcessor {
    @Override
    public Object process(Environment environment, Continuation continuation) {
        Object error = environment.getError();
        // Resets the error and keeps all other fields
        return error != null ? Environment.copy$default(environment, null, null, null, null, null, false, 47, null) : environment;
    }
}
