// Stand-in for com.baidu.location.b_2 (Baidu location SDK, not published in any registry), the obfuscated name the app uses for the location
// listener; its a(BDLocation) receives the location.
package com.baidu.location;

public abstract class b_2 extends BDAbstractLocationListener {
    public abstract void a(BDLocation location);

    @Override
    public void onReceiveLocation(BDLocation location) {
        a(location);
    }
}
