// Stand-in for a Dahua play component SDK (not published in any registry) class whose obfuscated name is
// replaced here by one from its use: a singleton the play window manager hands a window to when detaching it
// (getInstance() gives the instance, onWindowDetached(params, window) takes the window's play parameters).
// The stand-in keeps nothing.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import com.lechange.opensdk.LCOpenSDK_PlayWindow;

public class WindowDetachHelper {
    private static final WindowDetachHelper INSTANCE = new WindowDetachHelper();

    public static WindowDetachHelper getInstance() {
        return INSTANCE;
    }

    public void onWindowDetached(String playParams, LCOpenSDK_PlayWindow window) {
    }
}
