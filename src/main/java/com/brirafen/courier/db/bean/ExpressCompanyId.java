package com.brirafen.courier.db.bean;

/**
 * An express company picked by the courier, sent by id.
 */
public class ExpressCompanyId {
    private int ExpressCompanyId;

    public ExpressCompanyId(int expressCompanyId) {
        this.ExpressCompanyId = expressCompanyId;
    }
}
