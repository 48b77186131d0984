package coordinate;

/**
 * Fish-eye coordinate data handed to a cell's fish-eye overlay.
 */
public class CoordinateData {
}
