// Stand-in for the parameter object of com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera
// (Dahua play component SDK, not published in any registry): device, channel, token, key and stream (bit-rate) mode.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class LCRTCameraParam {
    private String deviceID;
    private int channelID;
    private String encryptKey;
    private String token;
    private int bateMode;

    public String getDeviceID() { return deviceID; }
    public int getChannelID() { return channelID; }
    public String getEncryptKey() { return encryptKey; }
    public String getToken() { return token; }
    public int getBateMode() { return bateMode; }
}
