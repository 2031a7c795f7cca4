/*
 * Exposes the model ModelError under the SDK's error model package.
 */
package com.teldevo.sdk.model.error

typealias ModelError = com.teldevo.model.error.ModelError
