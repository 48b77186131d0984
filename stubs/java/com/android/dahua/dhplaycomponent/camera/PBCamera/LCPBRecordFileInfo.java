// Stand-in for com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo (Dahua play component SDK, not published in any registry).
// One recorded file of a LeChange device: its id, type and time range (seconds).
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class LCPBRecordFileInfo {
    private String deviceID;
    private int channelID;
    private String recordID;
    private int recordType;
    private int beginTime;
    private int endTime;

    public String getDeviceID() { return deviceID; }
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public int getChannelID() { return channelID; }
    public void setChannelID(int channelID) { this.channelID = channelID; }
    public String getRecordID() { return recordID; }
    public void setRecordID(String recordID) { this.recordID = recordID; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public int getBeginTime() { return beginTime; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
}
