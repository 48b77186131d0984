package creator;

/**
 * Default creator of the status views that StatusLayout keeps; StatusLayout only stores the one
 * set through setDefaultStatusCreator.
 */
public interface StatusCreator {
}
