// Stand-in for com.baidu.location.e (Baidu location SDK, not published in any registry), the obfuscated name one screen uses for LocationClient;
// a(LocationClientOption) sets the options.
package com.baidu.location;

import android.content.Context;

public class e extends LocationClient {
    public e(Context context) {
        super(context);
    }

    public void a(LocationClientOption option) {
        setLocOption(option);
    }
}
