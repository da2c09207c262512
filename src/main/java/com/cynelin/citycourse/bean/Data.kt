/*
 * Builds a Jackson JavaType for MutableList<T>.
 */
package com.cynelin.citycourse.bean

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory

/**
 * Reified T keeps the element class available at runtime.
 */
inline fun <reified T> listType(): JavaType {
    val factory = TypeFactory.defaultInstance()
    return factory.constructParametricType(MutableList::class.java, T::class.java)
}
