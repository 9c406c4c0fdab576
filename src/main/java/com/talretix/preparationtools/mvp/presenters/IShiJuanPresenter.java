/*
 * Declares the package-private operations of a presenter. Two overloads of a load call exist, the
 * longer one adding a page index and a banJiXueShengIds string. Two PiGaiWanCheng calls take an
 * ArrayList of DatiXiangqingInfo with scores and ids, and one save call takes a token and a
 * boolean flag.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.DatiXiangqingInfo;

import java.util.ArrayList;

interface IShiJuanPresenter {

    void huoQuShiTiHuoShiJuanQuZuoDa(String ziYuanId, String yongHuId, int fouXianShi);
	void huoQuShiTiHuoShiJuanQuZuoDa(String ziYuanId, String yongHuId, int fouXianShi, int pageIndex, String banJiXueShengIds);
	void shiTiHuoShiJuanPiGaiWanCheng(String ziYuanId,String yongHuId_Stu,ArrayList<DatiXiangqingInfo> daTiList,
                                               int zongDeFen,String pingYu,String yongHuId_Tea,String tiJiaoDaAnSJ,int fouSuBanJuanType);
    void shiTiHuoShiJuanPiGaiWanChengV2(String yongHuId_Tea,String ziYuanTiJiaoJiLuId,ArrayList<DatiXiangqingInfo> daTiList,
                                 int zongDeFen,String shengPiGeShu,String yongHuId_Stu,String ziYuanId,int jiLuStatus,int pageIndex,int pageSize);

	public void baoCunShiJuanZuoDa(String ziYuanId, ArrayList<DatiXiangqingInfo> jilvfenzu, String yongHuId, String token, boolean shiBaoCun);
}
