// Stand-in for com.ye.widget.status (the status views of the "com.ye.widget" library; the library
// itself is not in any registry, only StatusLayout and its refresh variants are in the repo).
// Only the members StatusLayout calls: a (Context) constructor and getRetryId().
// Each status view is a centred message; the ones that can retry carry a clickable retry text
// whose id getRetryId() returns (0 when there is none).
package com.ye.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasicStatusLayout extends FrameLayout {
    private int retryId;

    public BasicStatusLayout(Context context, String message, String retryText) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        box.addView(messageView);
        if (retryText != null) {
            TextView retry = new TextView(context);
            retryId = View.generateViewId();
            retry.setId(retryId);
            retry.setText(retryText);
            retry.setGravity(Gravity.CENTER);
            box.addView(retry);
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public int getRetryId() {
        return retryId;
    }
}
