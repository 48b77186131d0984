/*
 * Holds a dictionary entry and tests whether its value is exactly 99.
 */
package com.brirafen.couriers.bean;

import android.text.TextUtils;

public class StopSelfTypeBean {
    private String DictKey;
    private String DictValue;
    private String Remark;

    public String getDictKey() {
        return DictKey;
    }

    public void setDictKey(String dictKey) {
        DictKey = dictKey;
    }

    public String getDictValue() {
        return DictValue;
    }

    public void setDictValue(String dictValue) {
        DictValue = dictValue;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
    /**
     * 判断是否是选项为其他（字典值 "99"）
     */
    public boolean isOtherIntercept() {
        // TextUtils.equals tolerates null, so a null DictValue returns false; only the exact text
        // 99 matches, not 099 or padded forms.
        return TextUtils.equals(DictValue, "99");
    }
}
