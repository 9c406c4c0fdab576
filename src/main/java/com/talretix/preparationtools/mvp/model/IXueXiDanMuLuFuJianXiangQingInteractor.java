/*
 * Declares the two detail requests for a study-sheet attachment by model id, one for one's own
 * copy and one for a preview, each answered through its own callback type.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.IXueXiDanMuLuFuJianXiangQingPresenter;

public interface IXueXiDanMuLuFuJianXiangQingInteractor {
    void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId, IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuXiangQing callBack);

    void huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId, IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuPreviewXiangQing callBack);
}
