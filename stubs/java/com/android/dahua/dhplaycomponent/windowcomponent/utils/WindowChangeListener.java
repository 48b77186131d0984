// Stand-in for the Dahua play component SDK's (not published in any registry) callback interface, whose
// obfuscated name is replaced here by one from its use: the play window manager's callback for window
// moves, page changes and gestures. onPageLimit is told when no page is left to turn to (true before
// the first page, false after the last); the gesture calls answer true to keep the gesture from the manager.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public interface WindowChangeListener {
    void onWindowPlay(int windowIndex);

    void onSplitChange(int columnCount, int currentPage, int previousColumnCount, int previousPage);

    void onSelectedWindowChange(int position, int oldPosition);

    void onPageLimit(boolean atFirstPage);

    void onWindowDeselect(int position);

    boolean onResumeWindow(int position);

    boolean onMaximizeWindow(int position);

    void onPageChange(int currentPage, int oldPage, int position, int type);

    boolean onGestureStart(int windowIndex, float x, float y);

    boolean onGestureScroll(int windowIndex, float x, float y);

    boolean onGestureEnd(int windowIndex, float x, float y);

    void onJumpToWindow(int windowIndex);
}
