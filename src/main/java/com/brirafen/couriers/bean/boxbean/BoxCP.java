package com.brirafen.couriers.bean.boxbean;

/**
 * The probe sent to find LAN lockers: a command code and a version.
 */
public class BoxCP {
    private String Cmd;
    private String Ver;

    public BoxCP(String cmd, String ver) {
        this.Cmd = cmd;
        this.Ver = ver;
    }
}
