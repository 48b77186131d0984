/*
 * Pairs a mobile number with a name, built empty for later setters or filled through the
 * two-argument constructor.
 */
package com.brirafen.courier.db.bean;

public class PhoneBean {
    private String Mobile;
    private String Name;

    /**
     * Leaves both fields null; the setters must be called before the getters return anything.
     */
    public PhoneBean() {
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The argument order is mobile then name, the reverse of the getter order, so mixing up the
     * two Strings compiles silently.
     */
    public PhoneBean(String mobile, String name) {
        Mobile = mobile;
        Name = name;
    }
}
