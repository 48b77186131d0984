package gesture;

/**
 * The play window's shared look: the cell callbacks of ViewCallback plus the border colour of the
 * selected cell.
 */
public interface CustomResource extends ViewCallback {
    int getBorderColor();
}
