/*
 * ViewModel base that reports UI state to its page through one LiveData of StatusInfo. Each
 * StatusInfo carries a code string and a message that is never null. There are five codes:
 * dismiss-loading, loading dialog, loading view, plain message and business error, and every
 * convenience method below passes through one of the five senders that set them. A
 * CompositeDisposable is cleared in onCleared.
 */
package com.brirafen.couriers.view.base.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
    /**
     * Every sender uses setValue, so each must be called on the main thread. An observer that is
     * inactive while several values are set receives only the last one.
     */
    private final MutableLiveData<StatusInfo> messageLiveData = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Default-argument bridge. Bit 0 of mask replaces message with null, which the sender turns
     * into "". A non-null obj throws UnsupportedOperationException. For example, mask 1 with "x"
     * sends "", and mask 0 with "x" sends "x".
     */
    public static void sendDismissDialogMessageDefault(BaseViewModel baseViewModel, String message, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendDismissDialogMessage");
        }
        if ((mask & 1) != 0) {
            message = null;
        }
        baseViewModel.sendDismissDialogMessage(message);
    }

    /**
     * Same mask and obj rule as sendDismissDialogMessageDefault, feeding the loading-dialog
     * sender.
     */
    public static void sendShowLoadingDialogMessageDefault(BaseViewModel baseViewModel, String message, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendShowLoadingDialogMessage");
        }
        if ((mask & 1) != 0) {
            message = null;
        }
        baseViewModel.sendShowLoadingDialogMessage(message);
    }

    /**
     * Same mask and obj rule again, feeding the loading-view sender.
     */
    public static void sendShowLoadingViewMessageDefault(BaseViewModel baseViewModel, String message, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendShowLoadingViewMessage");
        }
        if ((mask & 1) != 0) {
            message = null;
        }
        baseViewModel.sendShowLoadingViewMessage(message);
    }

    private final void clearDisposables() {
        // clear disposes every subscription added so far but keeps the container usable, unlike
        // dispose.
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposables();
    }

    public final MutableLiveData<StatusInfo> getMessageLiveData() {
        return messageLiveData;
    }

    public final void sendDismissDialogMessage(String message) {
        StatusInfo statusInfo = new StatusInfo();
        // Observers can tell the kind of message apart only by this code string, so they must
        // match these exact literals.
        statusInfo.setCode("TYPE_ACTION_LOADED");
        if (message == null) {
            // null becomes "" so observers never receive a null message; the other four senders do
            // the same.
            message = "";
        }
        statusInfo.setMessage(message);
        messageLiveData.setValue(statusInfo);
    }

    public final void sendShowLoadingDialogMessage(String message) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setCode("TYPE_ACTION_LOADING_DIALOG");
        if (message == null) {
            message = "";
        }
        statusInfo.setMessage(message);
        messageLiveData.setValue(statusInfo);
    }

    public final void sendShowLoadingViewMessage(String message) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setCode("TYPE_ACTION_LOADING_VIEW");
        if (message == null) {
            message = "";
        }
        statusInfo.setMessage(message);
        messageLiveData.setValue(statusInfo);
    }

    public final void sendMessage(String message) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setCode("TYPE_ACTION_MESSAGE");
        if (message == null) {
            message = "";
        }
        statusInfo.setMessage(message);
        messageLiveData.setValue(statusInfo);
    }

    /** 业务错误: 页面关闭加载并提示 message */
    public final void sendErrorMessage(String message) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setCode("TYPE_BUSINESS_CODE_ERROR");
        if (message == null) {
            message = "";
        }
        statusInfo.setMessage(message);
        messageLiveData.setValue(statusInfo);
    }

    public final void sendDismissDialogMessage() {
        sendDismissDialogMessage(null);
    }

    public final void sendShowLoadingDialogMessage() {
        sendShowLoadingDialogMessage(null);
    }

    public final void sendShowLoadingViewMessage() {
        sendShowLoadingViewMessage(null);
    }

    /**
     * sendHideLoadingDialogMessage, hideLoading and hideLoadingDialog all send the same dismiss
     * message. showLoading and showLoadingDialog send the same loading-dialog message.
     */
    public final void sendHideLoadingDialogMessage() {
        sendDismissDialogMessage(null);
    }

    public final void showLoading() {
        sendShowLoadingDialogMessage(null);
    }

    public final void hideLoading() {
        sendDismissDialogMessage(null);
    }

    public final void showLoadingDialog() {
        sendShowLoadingDialogMessage(null);
    }

    public final void hideLoadingDialog() {
        sendDismissDialogMessage(null);
    }

    public final void sendToastMessage(String message) {
        sendMessage(message);
    }

    public final void sendDismissAndToastMessage(String message) {
        // Dismiss is set first and the text second. An active observer receives both in that
        // order; an inactive one receives only the text.
        sendDismissDialogMessage(null);
        sendMessage(message);
    }
}
