/*
 * Holds one command payload as a method name plus a content map; the constructor takes a map of
 * any value type and stores it as a map of objects.
 */
package com.brirafen.couriers.bean.CmdBean;

import java.util.Map;

public class CmdToServerContentObj {

    private Map<String, Object> Con;
    private String Met;


    @SuppressWarnings("unchecked")
    public CmdToServerContentObj(Map<String, ?> con, String met) {
        // The unchecked cast does not copy, so the stored map is the caller's own map.
        Con = (Map<String, Object>) con;
        Met = met;
    }

    public Map<String, Object> getCon() {
        return Con;
    }

    public String getMet() {
        return Met;
    }

    public void setCon(Map<String, Object> con) {
        Con = con;
    }

    public void setMet(String met) {
        Met = met;
    }
}
