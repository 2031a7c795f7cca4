package app.basket;

import http.HttpClient;

import kotlin.coroutines.Continuation;

public interface EventSink {
  /**
   * Kotlin callers see this as a suspend function taking a Continuation.
   */
  public Object accept(
      BasketSaveApiInput input,
      HttpClient client,
      Continuation continuation);
}
