package com.talretix.preparationtools.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for the Retrofit calls. Every answer goes to success, whatever its code; the caller
 * checks the code. An HTTP error reaches onFail with the "message" its body carries, a network
 * failure or an HTTP error without one as "网络异常", any other error with its own message.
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
        if (e instanceof HttpException) {
            onFail(errorMessage((HttpException) e));
        } else if (e instanceof IOException) {
            onFail(NET_ERROR);
        } else {
            onFail(e.getMessage());
        }
    }

    /** The "message" of the error body's JSON, or "网络异常" where the body carries none. */
    private static String errorMessage(HttpException e) {
        try {
            JsonElement message = JsonParser.parseString(e.response().errorBody().string())
                    .getAsJsonObject().get("message");
            if (message != null && message.isJsonPrimitive() && !message.getAsString().isEmpty()) {
                return message.getAsString();
            }
        } catch (Exception ignored) {
            // No body, or no JSON object in it.
        }
        return NET_ERROR;
    }

    @Override
    public void onComplete() {
    }

    public abstract void success(BaseResponseModel<T> model);

    public abstract void onFail(String msg);
}
