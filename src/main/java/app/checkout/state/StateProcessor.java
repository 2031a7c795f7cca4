/*
 * A suspending step that turns an Environment into a result or the suspension marker.
 */
package app.checkout.state;

import kotlin.coroutines.Continuation;

public interface StateProcessor {
    Object process(Environment environment, Continuation continuation);
}
