/*
 * Defines a checkout state holder. It exposes its Environment through getState, along with a
 * coroutine scope and a config. Each with* method returns a CheckoutController. Suspending load,
 * clear, refresh and submit sit beside a plain reset.
 */
package app.checkout.state;

import kotlinx.coroutines.CoroutineScope;

import app.model.AuthToken;
import app.settings.Filter;
import app.settings.Paging;
import app.settings.Selection;

import kotlin.coroutines.Continuation;

public interface CheckoutController extends Stateful {
    CoroutineScope getScope();

    CheckoutController withReset();

    CheckoutController withFilter(Filter filter);

    CheckoutController withPaging(Paging paging);

    CheckoutController withQuery(String query);

    CheckoutController withSelection(Selection value);

    CheckoutController withSorting(AuthToken sorting);
    CheckoutConfig getConfig();

    /**
     * Each suspending operation takes a Continuation and returns Object in the Kotlin coroutine
     * convention, so the result is either the value or the suspension marker.
     */
    Object load(Continuation continuation);

    Object clear(Continuation continuation);

    Object refresh(Continuation continuation);

    Object submit(Continuation continuation);

    void reset();
}
