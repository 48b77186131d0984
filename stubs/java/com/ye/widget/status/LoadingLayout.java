// Stand-in for com.ye.widget.status (the status views of the "com.ye.widget" library; the library
// itself is not in any registry, only StatusLayout and its refresh variants are in the repo).
// Only the members StatusLayout calls: a (Context) constructor and getRetryId().
package com.ye.widget.status;

import android.content.Context;

public class LoadingLayout extends BasicStatusLayout {
    public LoadingLayout(Context context) {
        super(context, "加载中...", null);
    }
}
