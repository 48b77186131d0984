/*
 * Ties a page to its data-access object for the page's lifetime. The Context constructor builds
 * the model once, attachView and detachView set and clear the page, and release clears the page
 * and lets the model cancel its work.
 */
package mvp;

import android.content.Context;

/**
 * MVP 的 Presenter 基类: V 为页面, M 为数据 (接口访问类, 由 createModel 或 createApi 创建)
 */
public abstract class BasePresenter<V, M> {
    protected Context context;
    protected Context mContext;
    protected V mView;
    protected M mModel;

    /**
     * No factory runs here, so context, mContext and mModel all stay null.
     */
    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
        this.mContext = context;
        // createModel is tried first and createApi only when it returns null; both return null
        // here, so a subclass must override one of them or mModel stays null.
        mModel = createModel();
        if (mModel == null) {
            mModel = createApi();
        }
    }

    public M createModel() {
        return null;
    }

    public M createApi() {
        return null;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }

    public M getApi() {
        return mModel;
    }

    /** 同 getModel */
    public M obtainModel() {
        return mModel;
    }

    /** 数据层是否还在 (release 之前) */
    public boolean isModelAttached() {
        return mModel != null;
    }

    public Context getContext() {
        return context;
    }

    /** 页面销毁: 断开页面并取消数据层未完成的请求 */
    public void release() {
        detachView();
        // Models that do not implement BaseModel are left as they are; detachView runs first, so
        // the page is already null when onDestroy runs.
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).onDestroy();
        }
    }

    public void onDestroy() {
        release();
    }
}
