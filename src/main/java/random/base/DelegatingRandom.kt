/*
 * Adapts a java.util.Random to Kotlin's Random by forwarding each generator call to the delegate
 * that subclasses supply.
 */
package random.base

import java.util.Random as JavaRandom
import kotlin.random.Random

internal abstract class DelegatingRandom : Random() {

    abstract val delegate: JavaRandom

    /**
     * Keeps the top bitCount bits of one 32-bit draw, so bitCount 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int = takeUpperBits(delegate.nextInt(), bitCount)

    override fun nextBoolean(): Boolean = delegate.nextBoolean()
    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }

    override fun nextDouble() = delegate.nextDouble()
    override fun nextFloat() = delegate.nextFloat()
    override fun nextInt() = delegate.nextInt()
    override fun nextLong() = delegate.nextLong()

    override fun nextInt(until: Int) = delegate.nextInt(until)
}
