// Stand-in for Huawei's hmf.tasks.OnSuccessListener: told the result of a finished task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
