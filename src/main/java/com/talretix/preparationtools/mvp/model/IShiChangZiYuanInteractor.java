/*
 * Declares the market resource list request, which takes ready-made request parameters and reports
 * through the presenter's callback as JSON.
 */
package com.talretix.preparationtools.mvp.model;

import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.mvp.presenters.IShiChangZiYuanPresenter;

public interface IShiChangZiYuanInteractor {
    void huoQuShiChangZiYuanLieBiao(RequestParams params, IShiChangZiYuanPresenter.ZiYuanShiChangCallBack shiChangZiYuanCallBack);
}
