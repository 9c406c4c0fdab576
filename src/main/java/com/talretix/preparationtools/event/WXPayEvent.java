/*
 * Plain event carrying a WeChat SDK response, set by the one-argument constructor, plus public
 * flags, a result code and an id.
 */
package com.talretix.preparationtools.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEvent {
    public BaseResp resp;
    public boolean goumai;
    public boolean chongzhi;
    public boolean finish;
    public boolean fabu;
    public boolean isYueJuanXuanShang;
    public Integer resultCode;
    public String caoZuoId;

    public WXPayEvent() {
    }

    public WXPayEvent(BaseResp bp) {
        resp = bp;
    }

}
