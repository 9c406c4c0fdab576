/*
 * One request, xiuGaiJueSe, which takes a role id and reports through IFragmentMePresenter's
 * callback.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.IFragmentMePresenter;

public interface IFragmentMeInteractor {
    void xiuGaiJueSe(Integer juEseId, IFragmentMePresenter.XiuGaiJueSeCallBack callback);
}
