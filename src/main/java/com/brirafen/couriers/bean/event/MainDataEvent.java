/*
 * Immutable event carrying a single integer type code fixed at construction.
 */
package com.brirafen.couriers.bean.event;

public final class  MainDataEvent {

    private final int type;

    public MainDataEvent(int type){
        this.type=type;
    }

    public final int getType(){
        return this.type;
    }
}
