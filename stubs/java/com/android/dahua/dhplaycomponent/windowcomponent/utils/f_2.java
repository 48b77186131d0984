// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.f_2 (Dahua play component SDK, not published in any registry), under the
// obfuscated name the app uses: the play window manager's callback for window moves, page changes
// and gestures.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public interface f_2 {
    void a(int windowIndex);

    void b(int columnCount, int currentPage, int previousColumnCount, int previousPage);

    void d(int position, int oldPosition);

    void o(boolean locked);

    void q(int position);

    boolean s(int position);

    boolean N(int position);

    void x(int currentPage, int oldPage, int position, int type);

    boolean B(int windowIndex, float x, float y);

    boolean L(int windowIndex, float x, float y);

    boolean E(int windowIndex, float x, float y);

    void H(int windowIndex);
}
