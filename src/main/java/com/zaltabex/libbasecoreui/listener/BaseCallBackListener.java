/*
 * The callback contract of SwitchKeyUtils.request, where results after onHandlerStart arrive on a
 * worker thread.
 */
package com.zaltabex.libbasecoreui.listener;

/**
 * The answer of one request: onHandlerStart when it is sent, then onSuccess or onFailed.
 */
public interface BaseCallBackListener<T> {
    void onHandlerStart();

    void onSuccess(T data);

    void onFailed(String error);
}
