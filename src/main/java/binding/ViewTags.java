package binding;

import android.util.SparseArray;
import android.view.View;

public abstract class ViewTags {
    private static final SparseArray tagStore = new SparseArray();

    /**
     * Stores the object as the view's tag under the given key and returns the previous tag.
     */
    public static Object swapTag(View view, Object object, int i) {
        // The key i must be a resource id, because View.setTag with a key throws if it is not one.
        Object tag = view.getTag(i);
        view.setTag(i, object);
        return tag;
    }
}
