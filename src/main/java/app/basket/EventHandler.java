/*
 * Declares a coroutine-style handler taking a basket event, an HTTP client and a Continuation.
 */
package app.basket;

import http.HttpClient;

import kotlin.coroutines.Continuation;

public interface EventHandler {
  public Object handle(
      BasketEvent event, HttpClient client, Continuation continuation);
}
