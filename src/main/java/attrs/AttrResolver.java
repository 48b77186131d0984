/*
 * Looks up theme attributes for a context or view. resolve returns the resolved TypedValue, or
 * null when nothing resolves; resolveValue returns its data word, or 0.
 */
package attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * 从当前主题取属性值。
 */
public abstract class AttrResolver {

    /** 主题里 attributeId 的值, 没有时为 null */
    public static TypedValue resolve(Context context, int attributeId) {
        TypedValue value = new TypedValue();
        // resolveAttribute is asked to follow references, so an attribute that points at a
        // resource yields that resource's final value. A null context gives null.
        if (context != null && context.getTheme().resolveAttribute(attributeId, value, true)) {
            return value;
        }
        return null;
    }

    /** 颜色/尺寸等属性的 data 值 (颜色属性为颜色值), 没有时为 0 */
    public static int resolveValue(View view, int attributeId) {
        return resolveValue(view.getContext(), attributeId, null);
    }

    /** 同上; attributeId 解析不到时按名字 name 在应用的 attr 里再找一次 */
    public static int resolveValue(Context context, int attributeId, String name) {
        TypedValue value = resolve(context, attributeId);
        if (value == null && name != null && context != null) {
            // Falls back to a lookup by name in the application's own package. getIdentifier gives
            // 0 when no such attr exists, and then no second lookup is made.
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) {
                value = resolve(context, id);
            }
        }
        if (value == null) {
            return 0;
        }
        if (value.resourceId != 0 && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.data;
    }
}
