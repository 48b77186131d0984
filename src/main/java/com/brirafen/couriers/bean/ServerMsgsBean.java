/*
 * Pairs two lists of different element types, SystemMessageBean from the db bean package and
 * AnnouncementBean from this package; each is null until set and is returned as the same
 * reference.
 */
package com.brirafen.couriers.bean;

import com.brirafen.courier.db.bean.SystemMessageBean;
import java.util.List;

/**
 * A page of system messages and announcements (APP/GetSystemMsgAndAnnounceList).
 */
public class ServerMsgsBean {
    private List<SystemMessageBean> ServerMsgs;
    private List<AnnouncementBean> AnnouncementOuts;

    public List<SystemMessageBean> getServerMsgs() {
        return ServerMsgs;
    }

    public void setServerMsgs(List<SystemMessageBean> ServerMsgs) {
        this.ServerMsgs = ServerMsgs;
    }

    public List<AnnouncementBean> getAnnouncementOuts() {
        return AnnouncementOuts;
    }

    public void setAnnouncementOuts(List<AnnouncementBean> AnnouncementOuts) {
        this.AnnouncementOuts = AnnouncementOuts;
    }

}
