// Stand-in for the banner 1.4.x API (com.youth.banner:banner 1.4, JCenter only; the served 2.x has
// another API). Only the members the app calls, written from its calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
