/*
 * Gives each thread its own Random, created on that thread's first get.
 */
package random.base

import java.util.Random

/**
 * 每个线程一个 Random。
 */
internal class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
