// Stand-in for com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera (Dahua play component SDK, not published in any registry).
// A playback camera type the app only tests for with instanceof.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class RTSPPBCamera extends Camera {
}
