package callback

/**
 * A callback with no arguments and no result, such as a tap on a row.
 */
typealias VoidCallback = () -> Unit
