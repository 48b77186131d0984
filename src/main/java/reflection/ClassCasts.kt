/*
 * Returns the value unchanged if this class accepts it, otherwise throws ClassCastException naming
 * the class; null always throws.
 */
package reflection

import kotlin.reflect.KClass

fun KClass<*>.cast(value: Any?): Any {
    val instance = if (isInstance(value)) {
        value
    } else {
        throw ClassCastException("Value cannot be cast to ${this.qualifiedName}")
    }

    return instance as Any
}
