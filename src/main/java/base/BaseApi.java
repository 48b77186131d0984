/*
 * Base class for request classes. Subclasses register each RxJava request with addDisposable, and
 * cancelRequests, cancel, release and onDestroy all dispose the whole group.
 */
package base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mvp.BaseModel;

/**
 * 接口访问类的基类: 持有 Context 和本次发出的请求, 页面销毁时一起取消
 */
public class BaseApi implements BaseModel {
    protected Context context;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public BaseApi(Context context) {
        this.context = context;
    }

    /** 记下请求, 以便取消 */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** 取消所有未完成的请求 */
    public void cancelRequests() {
        // clear disposes the held requests but leaves the container usable, so requests added
        // afterwards are still tracked.
        disposables.clear();
    }

    public void cancel() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    @Override
    public void onDestroy() {
        cancelRequests();
    }
}
