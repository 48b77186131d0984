/*
 * Shared range checks and bit helpers for the random wrappers.
 */
package random.base

internal fun formatRangeError(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

internal fun checkRangeDouble(from: Double, until: Double) {
    // Throws IllegalArgumentException unless until is strictly greater than from, so from == until
    // is rejected too.
    require(until > from) { formatRangeError(from, until) }
}

internal fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { formatRangeError(from, until) }
}

internal fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { formatRangeError(from, until) }
}

/**
 * Index of the highest set bit, so 8 gives 3 and 0 gives -1.
 */
internal fun floorLog2(value: Int) = 31 - Integer.numberOfLeadingZeros(value)

/**
 * The mask is -1 for bitCount 1..32 and 0 for bitCount 0, because Kotlin masks shift counts and
 * ushr 32 would otherwise return value unchanged.
 */
internal fun takeUpperBits(value: Int, bitCount: Int) = (value ushr (32 - bitCount)) and (-bitCount shr 31)
