/*
 * Resolves a class by name and returns its declared constructor for the given parameter types,
 * made accessible so a non-public one can be invoked; lookup failures throw.
 */
package br.com.calnolio.payment.domain.resolver

import java.lang.reflect.Constructor

object ClassResolver {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun getConstructorClass(classToResolver: String, vararg classes: Class<*>): Constructor<*> {
        val clazz = Class.forName(classToResolver)
        val cons = clazz.getDeclaredConstructor(*classes)
        cons.isAccessible = true
        return cons
    }
}
