// Stand-in for com.android.dahua.dhplaycomponent.camera.inner.Camera (Dahua play component SDK, not published in any registry).
// Base of every camera description the play window is given. Each camera records its own class
// name, so the JSON form the play window keeps names the camera type (callers test for it).
package com.android.dahua.dhplaycomponent.camera.inner;

public abstract class Camera {
    protected String className = getClass().getSimpleName();
}
