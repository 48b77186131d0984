package welrozo

import com.brirafen.couriers.utils.pdabroadcast.tag.WelroZo
import java.lang.reflect.Method

/**
 * Two entries are equal only when action, obj and method all match, so one object subscribing the
 * same method to the same action twice counts as a duplicate.
 */
class WelroZoMethod constructor(
    /**
     * Obtain the action to be subscribed to
     */
    val action: WelroZo,
    /**
     * Obtain the instance object of the subscribed registered object
     */
    val obj: Any,
    /**
     * Obtain the method that needs to be notified when an action occurs
     */
    val method: Method
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelroZoMethod) return false
        if (action != other.action) return false
        if (obj != other.obj) return false
        if (method != other.method) return false
        return true
    }

    /**
     * Hashes the same three fields equals compares, keeping equal entries in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + obj.hashCode()
        result = 31 * result + method.hashCode()
        return result
    }

    override fun toString(): String {
        return "WelroZoImpl(cmd=$action, obj=$obj, method=$method)"
    }


}
