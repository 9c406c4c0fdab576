/*
 * Callback contract for paper screens that mixes three failure shapes: cube's FailData, a plain
 * message string, and the raw status code, headers, throwable and JSON body of a failed HTTP call.
 * Saving a whole paper and saving a single question report through separate method families.
 */
package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;

import in.srain.cube.request.FailData;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Paper screens: answer details, handing in answers and marking results.
 */
public interface IShiJuanView {
    void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult result);

    void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData);

    void baoCunShiJuanZuoDaResult();

    /**
     * Overload of the paper-level save result that also carries a studentId string.
     */
    void baoCunShiJuanZuoDaResult(String studentId);

    void baoCunShiJuanTiZuoDaError(String message);

    void baoCunShiJuanTiZuoDaError(FailData failData);

    void baoCunShiJuanTiZuoDaError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse);

    /**
     * The single-question save reports its result as a String, unlike the paper-level saves above.
     */
    void baoCunShiTiZuoDaResult(String result);

    void baoCunShiTiZuoDaError(FailData failData);

    void shiTiHuoShiJuanPiGaiResutl(PiGaiSuccessBean successBean, int type, int updatePiGai, boolean imMarker);

    void shiTiHuoShiJuanPiGaiError(String message);
}
