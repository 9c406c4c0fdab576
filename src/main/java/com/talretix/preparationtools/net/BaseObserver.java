package com.talretix.preparationtools.net;

import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for the Retrofit calls. Every answer goes to success, whatever its code; the caller
 * checks the code. A network or HTTP failure reaches onFail as "网络异常", any other error with its
 * own message.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponseModel<T>> {

    private static final String NET_ERROR = "网络异常";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseModel<T> model) {
        success(model);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof IOException || e instanceof HttpException) {
            onFail(NET_ERROR);
        } else {
            onFail(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void success(BaseResponseModel<T> model);

    public abstract void onFail(String msg);
}
