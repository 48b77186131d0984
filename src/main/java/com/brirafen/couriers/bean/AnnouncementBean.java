/*
 * Holds one announcement as plain properties. Identifiers and text are Strings, and the type and
 * read flag are ints. Each field has a getter and setter with no logic between them. Being
 * Serializable, with only String and int fields, the whole object can travel as one value through
 * Java serialization.
 */
package com.brirafen.couriers.bean;

/**
 * One announcement; IsRead 1 = read.
 */
public class AnnouncementBean implements java.io.Serializable {
    private String AnnouncementId;
    private String Title;
    private String Content;
    private String CreateTime;
    private String Link;
    private String PicUrl;
    /**
     * MsgType and IsRead are primitives, so a value that is never set reads as 0 rather than null;
     * for IsRead, 0 is not the read value.
     */
    private int MsgType;
    private int IsRead;

    public String getAnnouncementId() {
        return AnnouncementId;
    }

    public void setAnnouncementId(String AnnouncementId) {
        this.AnnouncementId = AnnouncementId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

}
