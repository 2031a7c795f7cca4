/*
 * Makes the routes package's custom-tab route factory reachable under the browser package.
 */
package browser

typealias OpenCustomTabRouteFactory = routes.OpenCustomTabRouteFactory
