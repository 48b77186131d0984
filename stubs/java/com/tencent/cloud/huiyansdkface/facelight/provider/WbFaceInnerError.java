// Stand-in for com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError (Tencent Cloud
// face verification SDK, not published in any registry). The app only names it as the error type a
// face-verification callback receives; there is no face service here.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public class WbFaceInnerError {
}
