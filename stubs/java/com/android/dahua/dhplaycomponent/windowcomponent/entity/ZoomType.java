// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType (Dahua play component SDK, not published in any registry). Values the app's code names.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ZoomType {
    ZOOM_IN, ZOOM_OUT
}
