package com.talretix.preparationtools.base;

import android.content.Context;

/**
 * Presenter contract: attachView binds a view and Context; detachView ends that binding.
 */
public interface IPresenter<T extends IBaseView> {

    void attachView(T view, Context context);

    void detachView();
}
