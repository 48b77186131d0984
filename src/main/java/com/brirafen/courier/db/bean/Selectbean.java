package com.brirafen.courier.db.bean;

/**
 * A list row that can be ticked: isSelect is 1 when selected, 0 when not.
 */
public class Selectbean {

    public int isSelect;

    public int isSelect() {
        return isSelect;
    }

    public void setSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
