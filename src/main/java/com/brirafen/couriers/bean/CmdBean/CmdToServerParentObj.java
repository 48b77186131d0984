/*
 * Wraps a command payload with a topic, a quality-of-service level and a retained flag. The three
 * constructors let callers override the topic, then also the retained flag. Fields not passed keep
 * their defaults, and qos changes only through setQos.
 */
package com.brirafen.couriers.bean.CmdBean;

public class CmdToServerParentObj {

    /**
     * The one-argument constructor keeps all three defaults; the two-argument one replaces only
     * the topic.
     */
    private String topic = "Biz";
    private int qos = 0;
    private boolean retained = false;

    private CmdToServerContentObj cmdToServerContent;

    public CmdToServerParentObj(CmdToServerContentObj cmdToServerContent, String topic, boolean retained) {
        this.cmdToServerContent = cmdToServerContent;
        this.topic = topic;
        this.retained = retained;
    }

    /**
     * Passing a null topic here overwrites the "Biz" default with null.
     */
    public CmdToServerParentObj(CmdToServerContentObj cmdToServerContent, String topic) {
        this.cmdToServerContent = cmdToServerContent;
        this.topic = topic;
    }

    public CmdToServerParentObj(CmdToServerContentObj cmdToServerContent) {
        this.cmdToServerContent = cmdToServerContent;
    }

    public CmdToServerContentObj getCmdToServerContentObj() {
        return cmdToServerContent;
    }

    public int getQos() {
        return qos;
    }

    public String getTopic() {

        return topic;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setCmdToServerContentObj(CmdToServerContentObj cmdToServerContent) {
        this.cmdToServerContent = cmdToServerContent;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
