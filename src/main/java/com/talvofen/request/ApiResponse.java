/*
 * Base RxJava observer for API calls that logs each decoded response and routes it to onSuccess or
 * onFailed by comparing its code with the configured success code. Transport and parsing errors
 * arriving through onError are converted by ExceptionHandle into a code and message and also
 * delivered to onFailed, so subclasses implement just the two abstract callbacks.
 */
package com.talvofen.request;

import com.talvofen.request.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import app.util.LogUtils;

public abstract class ApiResponse<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = ApiResponse.class.getName();

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        LogUtils.logDebug(RetrofitServiceManager.getInstance().TAG, "\r\nResponse json: " + GsonUtils.bean2Json(response));
        // Only an exact match with ApiConfig's success code counts as success; any other code,
        // including another 2xx-style value, goes to onFailed.
        if (response.code == ApiConfig.INSTANCE.getSuccessCode()) {
            onSuccess(response.data, response.msg, response);
        } else {
            onFailed(response.code, response.msg, response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(throwable);
        LogUtils.logDebug(RetrofitServiceManager.getInstance().TAG, "\nResponse onError: " + throwable.toString());
        // The synthetic response carries only code and message; data stays null, so onFailed
        // handlers must not rely on it after a network error.
        BaseResponse<T> response = new BaseResponse<>();
        response.code = responseThrowable.code;
        response.msg = responseThrowable.message;
        onFailed(responseThrowable.code, responseThrowable.message, response);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onFailed(int code, String msg, BaseResponse<T> response);

    public abstract void onSuccess(T t, String msg, BaseResponse<T> response);


}
