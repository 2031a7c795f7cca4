/*
 * Exposes modelerror.PlatformInfo under the platform package as the same type.
 */
package platform

typealias PlatformInfo = modelerror.PlatformInfo
