/*
 * Carries three integers naming a provider, an update mode and a page number, set together by the
 * only constructor and replaceable by setters.
 */
package com.brirafen.couriers.bean;

public class UpdateBean {

    private int updatePro;// 快递公司
    private int updateType;// 更新方式
    private int page;// 第几页

    /**
     * No validation: zero, negative or out-of-range values are stored as passed.
     */
    public UpdateBean(int updatePro, int updateType, int page) {
        this.updatePro = updatePro;
        this.updateType = updateType;
        this.page = page;
    }


    public int getPage() {
        return page;
    }

    public int getUpdatePro() {
        return updatePro;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUpdatePro(int updatePro) {
        this.updatePro = updatePro;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
