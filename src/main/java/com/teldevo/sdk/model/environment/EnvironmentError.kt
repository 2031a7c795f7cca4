/*
 * Exposes the model EnvironmentError under the SDK's environment model package.
 */
package com.teldevo.sdk.model.environment

typealias EnvironmentError = com.teldevo.model.environment.EnvironmentError
