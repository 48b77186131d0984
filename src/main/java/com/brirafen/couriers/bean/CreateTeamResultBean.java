/*
 * Holds two string ids, a team id and a tenant id, with plain final accessors and no checks.
 */
package com.brirafen.couriers.bean;

public final class CreateTeamResultBean {
    private String TeamId;
    private String TenantId;

    public final String getTeamId() {
        return this.TeamId;
    }

    public final void setTeamId(String teamId) {
        this.TeamId = teamId;
    }

    public final String getTenantId() {
        return this.TenantId;
    }

    public final void setTenantId(String tenantId) {
        this.TenantId = tenantId;
    }

}
