package com.brirafen.courier.db.bean;

import java.util.List;

/**
 * An advert of the courier app (APP/GetCourierAppAdverList) with its pictures.
 */
public class AdvertisementBean {
    private List<AdvertisementBean.PicBean> PicList;

    /** One banner picture and where it links to. */
    public static class PicBean {
        private String PicUrl;
        private String Link;
    
        public String getPicUrl() {
            return PicUrl;
        }
    
        public String getLink() {
            return Link;
        }
    }
    
    public List<AdvertisementBean.PicBean> getPicList() {
        return PicList;
    }

    public void setPicList(List<AdvertisementBean.PicBean> PicList) {
        this.PicList = PicList;
    }

}
