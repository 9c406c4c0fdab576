package com.talretix.preparationtools.request;

import in.srain.cube.request.CacheAbleRequest;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * Cube cache-able request used by the data models. Callers override either the cube callbacks
 * (processOriginDataFromServer, onRequestSuccess, onRequestFail) or the short forms they lead to
 * by default (parseResponse, onSuccess, onFail). Every request passes MRequestManager before it is
 * sent.
 */
public class MCacheRequest<T> extends CacheAbleRequest<T> {

    @Override
    protected void prepareRequest() {
        MRequestManager.getInstance().prepareRequest(this);
    }

    @Override
    public T processOriginDataFromServer(JsonData jsonData) {
        return parseResponse(jsonData);
    }

    @Override
    public void onRequestSuccess(T data) {
        onSuccess(data);
    }

    @Override
    public void onRequestFail(FailData failData) {
        onFail(failData);
    }

    public T parseResponse(JsonData jsonData) {
        return null;
    }

    public void onSuccess(T data) {
    }

    public void onFail(FailData failData) {
    }
}
