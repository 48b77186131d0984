/*
 * Holds a mobile delivery check result: a success flag, a message and a reminder flag, with final
 * accessors on a final class.
 */
package com.brirafen.courier.db.bean;

public  final class ValidMobileDeliveryBean {
    /**
     * Both flags start as false, but they are boxed and the setters accept null, so a getter can
     * return null, and unboxing it in a boolean test throws NullPointerException.
     */
    private Boolean ExcuteResult=false;
    private String ExcuteMsg;
    private Boolean IsReminderMobile=false;

    public final Boolean getExcuteResult() {
        return ExcuteResult;
    }

    public final void setExcuteResult(Boolean _excuteResult){
        this.ExcuteResult=_excuteResult;
    }

    public final String getExcuteMsg(){
        return this.ExcuteMsg;
    }
    public final void setExcuteMsg(String _excuteMsg) {
        this.ExcuteMsg=_excuteMsg;
    }

    public final Boolean getIsReminderMobile() {
        return IsReminderMobile;
    }

    public final void setIsReminderMobile(Boolean _isReminderMobile) {
        this.IsReminderMobile=_isReminderMobile;
    }
}
