// Stand-in for com.android.dahua.dhplaycomponent.common.PlayStatusType (Dahua play component SDK, not published in any registry). Values the app's code names.
package com.android.dahua.dhplaycomponent.common;

public enum PlayStatusType {
    eStatusUnknow, eStatusPlayReady, eStatusPauseReady, eStatusTimeOut, eStreamStartRequest, eStreamPlayed, ePlayEnd, ePlayOver, ePlayFailed, ePlayNoPermission, eNetworkaAbort, eBadFile, eSeekCrossBorder
}
