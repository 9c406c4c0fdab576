/*
 * Presenter base that holds its view and Context between attachView and detachView, and gathers
 * RxJava Disposables in one CompositeDisposable. detachView drops the view and disposes every
 * subscription added so far.
 */
package com.talretix.preparationtools.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter <T extends IBaseView> implements IPresenter<T>  {
    private T mRootView;
    private Context context;
    private CompositeDisposable compositeDisposable=new CompositeDisposable();


    public T getMRootView() {
        return mRootView;
    }

    public void setmRootView(T mRootView) {
        this.mRootView = mRootView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(T mRootView, Context mContext) {
        this.mRootView = mRootView;
        this.context=mContext;
    }

    @Override
    public void detachView() {
        this.mRootView = null;
        unSubscribe();
    }

    protected void unSubscribe() {
        if (compositeDisposable != null) {
            // clear, unlike dispose, leaves the composite usable, so subscriptions added after a
            // reattach are tracked again.
            compositeDisposable.clear();
        }
    }

    public void addSubscription(Disposable subscription) {
        compositeDisposable.add(subscription);
    }

}
