/*
 * Gives search parameters value equality: a parameter equals any SearchParameter with the same
 * descriptor and value, and hashCode combines those same two fields so equal parameters hash
 * alike.
 */
package com.teldevo.model.search.parameter

abstract class AbstractSearchParameter : SearchParameter {

    override fun equals(other: Any?): Boolean {
        return if (other !is SearchParameter) {
            false
        } else {
            descriptor == other.descriptor && value == other.value
        }
    }

    override fun hashCode(): Int {
        return 31 * descriptor.hashCode() + value.hashCode()
    }
}
