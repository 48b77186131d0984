/*
 * Read-only view of identity-certificate details: image urls, name, number, a masked number, and
 * int sex and status codes. With no setters and no constructor, fields stay null or 0 unless they
 * are written directly, for example through reflection.
 */
package com.brirafen.couriers.bean;

public final class RealNameDetailsBean {
    private String CertBackUrl;
    private String CertFaceUrl;
    private String CertName;
    /**
     * Both the full CertNo and HideCertNo are kept; nothing here derives one from the other.
     */
    private String CertNo;
    private int CertSex;
    private int CertStatus;
    private String HideCertNo;

    public final String getCertBackUrl() {
        return this.CertBackUrl;
    }

    public final String getCertFaceUrl() {
        return this.CertFaceUrl;
    }

    public final String getCertName() {
        return this.CertName;
    }

    public final String getCertNo() {
        return this.CertNo;
    }

    public final int getCertSex() {
        return this.CertSex;
    }

    public final int getCertStatus() {
        return this.CertStatus;
    }

    public final String getHideCertNo() {
        return this.HideCertNo;
    }
}
