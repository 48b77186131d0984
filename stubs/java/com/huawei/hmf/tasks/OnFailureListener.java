// Stand-in for com.huawei.hmf.tasks.OnFailureListener (Huawei HMS task API, not published in any
// registry): told when a task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
