/*
 * Declares the request for one answered paper's evaluation report, answered through the
 * presenter's callback.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.TestReportPresenter;

public interface TestReportModel {
    void huoQuZiYuanCePingBaoGao(String paperAnswerId, TestReportPresenter.HuoQuZiYuanCePingBaoGao callback);
}
