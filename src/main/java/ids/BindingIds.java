package ids;

/**
 * View tag ids the data binding adapters keep their listeners under (the data binding library's
 * own ids).
 */
public final class BindingIds {
    public static final int textWatcher = androidx.databinding.library.baseAdapters.R.id.textWatcher;

    private BindingIds() {
    }
}
