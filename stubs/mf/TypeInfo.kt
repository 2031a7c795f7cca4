// Stands in for ktor-utils' type information (io.ktor.util.reflect) under the renamed package `mf`.
package mf

import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfoImpl
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

object b_2 {
    /** typeInfoImpl(reifiedType, kClass, kType). */
    fun c(reifiedType: Type, kClass: KClass<*>, kType: KType?): TypeInfo = typeInfoImpl(reifiedType, kClass, kType)
}
