/*
 * Declares the two detail requests by model id and, as nested types, their callbacks. The
 * interactor takes these nested callbacks, not the same-named top-level interfaces.
 */
package com.talretix.preparationtools.mvp.presenters;

import org.json.JSONObject;

public interface IXueXiDanMuLuFuJianXiangQingPresenter {

    void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId);

    void huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId);

    interface HuoQuXiangQing {
        void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject);

        void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject);
    }

    interface HuoQuPreviewXiangQing {
        void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject);

        void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject);
    }
}
