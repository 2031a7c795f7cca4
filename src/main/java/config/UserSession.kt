/*
 * Exposes session.UserSession under package config; core.UserSession is its subclass.
 */
package config

typealias UserSession = session.UserSession
