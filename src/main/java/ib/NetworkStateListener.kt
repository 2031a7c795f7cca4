/*
 * Makes the network package's state listener reachable from the ib package.
 */
package ib

typealias NetworkStateListener = network.NetworkStateListener
