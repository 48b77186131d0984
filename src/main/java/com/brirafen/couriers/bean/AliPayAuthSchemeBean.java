/*
 * Holds four string values (a project id, a job id, a job name and a register URL), each behind a
 * plain getter and setter with no checks; every field is null until set.
 */
package com.brirafen.couriers.bean;

public class AliPayAuthSchemeBean {
    private String AliProjectId;
    private String JobId;
    private String JobName;
    /**
     * RegisterUrl is stored exactly as given; nothing here checks that it is a well-formed URL.
     */
    private String RegisterUrl;

    public String getAliProjectId() {
        return AliProjectId;
    }

    public String getJobId() {
        return JobId;
    }

    public String getJobName() {
        return JobName;
    }

    public String getRegisterUrl() {
        return RegisterUrl;
    }

    public void setAliProjectId(String AliProjectId) {
        this.AliProjectId = AliProjectId;
    }

    public void setJobId(String JobId) {
        this.JobId = JobId;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public void setRegisterUrl(String RegisterUrl) {
        this.RegisterUrl = RegisterUrl;
    }

}
