package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.IVipPresenter;

/**
 * Request for the current user's channel memberships.
 */
public interface IVipInteractor {
    void getVips(IVipPresenter.OnVipCallback callback);
}
