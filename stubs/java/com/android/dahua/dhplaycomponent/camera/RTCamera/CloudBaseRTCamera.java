// Stand-in for com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera (Dahua play component SDK, not published in any registry).
// A real-time camera type the app only tests for with instanceof.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {
}
