package com.brirafen.couriers.bean;

/**
 * Six constants, each with an int code (1 to 5, then 99) read through getState.
 */
public enum JijianStateEnum {
    WAITING_TAKE(1),
    TAKE_FINISH(2),
    REFUSE_WAITING(3),
    REFUSE_TAKE(4),
    FINISH(5),
    OTHER(99);

    private int state;

    private JijianStateEnum(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Each constant is one shared instance, so a new value set here is seen everywhere that
     * constant is used.
     */
    public final void setState(int state) {
        this.state = state;
    }
}
