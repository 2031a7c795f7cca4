/*
 * Makes routefactory.ResultRouteFactory available under the same name in routing.
 */
package routing

typealias ResultRouteFactory = routefactory.ResultRouteFactory
