/*
 * Supplies the delegate from a RandomThreadLocal, read again on every access.
 */
package random.base

import java.util.Random

internal class ThreadLocalBackedRandom : DelegatingRandom() {

    private val threadLocal = RandomThreadLocal()

    override val delegate: Random get() = threadLocal.get()
}
