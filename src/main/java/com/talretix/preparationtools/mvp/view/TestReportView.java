package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Evaluation report of an answered paper.
 */
public interface TestReportView {
    void huoQuZiYuanCePingBaoGaoSuccess(JSONObject json);

    void huoQuZiYuanCePingBaoGaoFail(JSONObject json);
}
