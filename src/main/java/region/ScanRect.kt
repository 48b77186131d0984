package region

/**
 * The part of a camera frame that is scanned, in frame pixels: left-top corner (x, y) and size.
 */
data class ScanRect(
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int
)
