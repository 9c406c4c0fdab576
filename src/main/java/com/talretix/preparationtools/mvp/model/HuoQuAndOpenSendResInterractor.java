/*
 * Callback-style resource requests: each method asks the shared PreparationModel2 to run a
 * request, and results reach the caller through HuoQuAndOpenResPM methods rather than return
 * values. For yanZhengToken and huoQuShiChangZiYuan, the supplied MCacheRequest uses fastjson to
 * turn the server JsonData into a BaseEntity. It then relays either that entity or the FailData to
 * the matching success or fail method of the given PM.
 */
package com.talretix.preparationtools.mvp.model;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.interface_.HuoQuAndOpenResPM;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class HuoQuAndOpenSendResInterractor {

    /**
     * One PreparationModel2 instance is created per interactor and shared by all three methods.
     */
    PreparationModel2 model = new PreparationModel2(1);

    public void yanZhengToken(String token,
                              final MyResc myResc,
                              final HuoQuAndOpenResPM huoQuAndOpenResPM) {

        // Two tokens go out together with myResc's ZiYuanLeiXing: the caller's token argument and
        // the token stored on myResc.
        model.yanZhengToken(token,
                myResc.getZiYuanLeiXing(),
                myResc.getToken(),
                new MCacheRequest<BaseEntity>() {

                    @Override
                    public BaseEntity processOriginDataFromServer(JsonData data) {
                        // Parses the full JSON text with fastjson; JSON keys missing from the body
                        // leave the matching BaseEntity fields at their defaults.
                        return JSON.parseObject(data.toString(), BaseEntity.class);
                    }

                    @Override
                    public void onRequestSuccess(BaseEntity result) {
                        huoQuAndOpenResPM.yanZhengTokenSuccess(result);
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        huoQuAndOpenResPM.yanZhengTokenfail(failData);
                    }
                });
    }

    public void huoQuShiChangZiYuan(String token,
                                    final HuoQuAndOpenResPM huoQuAndOpenResPM) {

        // Delegates to model.huoQuFaSongDeZiYuan but reports through the PM's huoQuShiChangZiYuan
        // success and fail methods.
        model.huoQuFaSongDeZiYuan(token, new MCacheRequest<BaseEntity>() {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity result) {
                huoQuAndOpenResPM.huoQuShiChangZiYuanSuccess(result);
            }

            @Override
            public void onRequestFail(FailData failData) {
                huoQuAndOpenResPM.huoQuShiChangZiYuanFail(failData);
            }
        });

    }

    public void yiYueDuFaSongDeZiYuan(String token, HuoQuAndOpenResPM pm) {

        // Passes a fresh MCacheRequest that overrides none of its methods.
        model.yiYueDuFaSongDeZiYuan(token, new MCacheRequest<>());
    }

}
