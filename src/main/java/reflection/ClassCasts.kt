package reflection

import reflection.c_2

/**
 * Returns the value when c accepts it; otherwise throws ClassCastException naming a().
 */
fun c_2.cast(value: Any?): Any {
    val instance = if (c(value)) {
        value
    } else {
        throw ClassCastException("Value cannot be cast to ${this.a()}")
    }

    return instance as Any
}
