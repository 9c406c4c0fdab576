package com.talretix.preparationtools.mvp.presenters;

import org.json.JSONObject;

/** Loads the evaluation report of one answered paper. */
public interface TestReportPresenter {
    void huoQuZiYuanCePingBaoGao(String paperAnswerId);

    interface HuoQuZiYuanCePingBaoGao {
        void huoQuZiYuanCePingBaoGaoSuccess(JSONObject json);

        void huoQuZiYuanCePingBaoGaoFail(JSONObject json);
    }
}
