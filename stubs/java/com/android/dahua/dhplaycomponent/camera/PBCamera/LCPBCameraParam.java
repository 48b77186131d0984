// Stand-in for com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCameraParam (Dahua play component SDK, not published in any registry).
// Playback parameters of a LeChange camera (device, channel, token, time range, record files).
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.ArrayList;
import java.util.List;

public class LCPBCameraParam {
    private String deviceID;
    private int channelID;
    private String encryptKey;
    private String token;
    private int startTime;
    private int endTime;
    private int offsetTime;
    private int fileIndex;
    private boolean isCloud;
    private boolean isByTime;
    private boolean isByFile;
    private List<LCPBRecordFileInfo> recordFilelist = new ArrayList<>();

    public String getDeviceID() { return deviceID; }
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public int getChannelID() { return channelID; }
    public void setChannelID(int channelID) { this.channelID = channelID; }
    public String getEncryptKey() { return encryptKey; }
    public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getOffsetTime() { return offsetTime; }
    public void setOffsetTime(int offsetTime) { this.offsetTime = offsetTime; }
    public int getFileIndex() { return fileIndex; }
    public void setFileIndex(int fileIndex) { this.fileIndex = fileIndex; }
    public boolean getIsCloud() { return isCloud; }
    public void setIsCloud(boolean isCloud) { this.isCloud = isCloud; }
    public boolean getIsByTime() { return isByTime; }
    public void setIsByTime(boolean isByTime) { this.isByTime = isByTime; }
    public boolean getIsByFile() { return isByFile; }
    public void setIsByFile(boolean isByFile) { this.isByFile = isByFile; }
    public List<LCPBRecordFileInfo> getRecordFilelist() { return recordFilelist; }
    public void setRecordFilelist(List<LCPBRecordFileInfo> recordFilelist) { this.recordFilelist = recordFilelist; }
}
