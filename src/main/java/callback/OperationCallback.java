/*
 * Makes both ResultListener methods abstract again, so each anonymous subclass must handle both
 * success and failure.
 */
package callback;

import listener.ResultListener;

/**
 * 柜机操作的结果回调 (调用方匿名实现 onSuccess / onFailure)。
 */
public abstract class OperationCallback<T> implements ResultListener<T> {

    @Override
    public abstract void onSuccess(T result);

    @Override
    public abstract void onFailure(int type, String message, int err);
}
