// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.h_2 (Dahua play component SDK, not published in any registry), under the obfuscated
// name the app uses: a singleton the play window manager hands a window to when detaching it
// (e() gives the instance, g(params, window) takes the window's play parameters). The stand-in
// keeps nothing.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import com.lechange.opensdk.LCOpenSDK_PlayWindow;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 e() {
        return INSTANCE;
    }

    public void g(String playParams, LCOpenSDK_PlayWindow window) {
    }
}
