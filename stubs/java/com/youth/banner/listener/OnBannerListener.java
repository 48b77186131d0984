// Stand-in for the banner 1.4.x API (com.youth.banner:banner 1.4, JCenter only; the served 2.x has
// another API). Only the members the app calls, written from its calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
