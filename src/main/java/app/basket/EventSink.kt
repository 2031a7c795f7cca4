/*
 * Contract for saving a basket: takes the input and an HTTP client and returns a BasketSave.
 */
package app.basket

import app.api.HttpClient

internal interface EventSink {
    suspend fun accept(input: BasketSaveApiInput, httpClient: HttpClient): BasketSave
}
