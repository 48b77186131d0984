/*
 * Delegates to the calling thread's ThreadLocalRandom, fetched on every call so one instance can
 * be used from any thread.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.base.DelegatingRandom

internal class ThreadLocalRandomSource : DelegatingRandom() {

    override val delegate: Random get() = ThreadLocalRandom.current()

    /**
     * Bounded draws go straight to ThreadLocalRandom, which throws IllegalArgumentException on an
     * empty range or a non-positive bound.
     */
    override fun nextDouble(until: Double) = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
