/*
 * Callback pair for the attachment-detail request; both methods receive the JSONObject answer,
 * success or failure.
 */
package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Detail of a study-sheet attachment.
 */
public interface IXueXiDanMuLuFuJianXiangQingView {
    void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject);

    void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject);
}
