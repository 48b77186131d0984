package json;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例
 */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson get() {
        return GSON;
    }
}
