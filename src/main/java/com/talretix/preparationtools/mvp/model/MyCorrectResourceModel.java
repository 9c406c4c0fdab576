/*
 * Wraps school, paper, class and evaluation queries for the beike and talretix services, each
 * returning an Observable with the shared scheduler transform. No state is held. The only real
 * logic is in getShijuanList: it turns display labels into numeric codes through Dictionary, and
 * turns sentinel or mode-specific values into null before calling the service.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyCorrectResourceModel {

    public Observable getXiaoQuList(String userRuankuId){
        // The user id travels in a one-entry map, which is the body form getOrgList takes.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("userRuankuId",userRuankuId);
        return RetrofitManager.talretixService().getOrgList(postParam)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getShijuanList(int pageNO, int pageSize, String orgId, String userRuanKuId, String renGong,
                                     String subject,String phaseCode,String gradeCode, String xueDuan, String xueKe, String nianJi,
                                     String tuiJian, String zuoDaZuoDaZhuangTai, String shiFouPiYue, int shiJuanZhuangTai,
                                     String nanDu, String classIds, String searchCondition){


        // All three labels follow the same rule. An empty label, or one Dictionary has no value
        // for, is sent as null; a known label is sent as its number in text, so a value of 3
        // becomes "3".
        String xueDuanStr = null;
        if(!TextUtil.isEmpty(xueDuan)){
            Integer xueDuanInt = Dictionary.getXueDuanValue(xueDuan);
            if(xueDuanInt != null){
                xueDuanStr = String.valueOf(xueDuanInt);
            }else{
                xueDuanStr = null;
            }
        }

        String xueKeStr = null;
        if(!TextUtil.isEmpty(xueKe)){
            Integer xueKeInt = Dictionary.getXueKeValue(xueKe);
            if(xueKeInt != null){
                xueKeStr = String.valueOf(xueKeInt);
            }else{
                xueKeStr = null;
            }
        }

        String nianJiStr = null;
        if(!TextUtil.isEmpty(nianJi)){
            Integer nianJiInt = Dictionary.getNianJiValue(nianJi);
            if(nianJiInt != null){
                nianJiStr = String.valueOf(nianJiInt);
            }else{
                nianJiStr = null;
            }
        }

        // renGong must not be null. When it is "2", the difficulty filter is dropped, whatever the
        // caller passed.
        if(renGong.equals("2")){
            nanDu = null;
        }

        String shiJuanZhuangTaiStr;
        // -2 marks "no status filter" and is sent as null; any other value goes out as text, so 0
        // becomes "0".
        if(shiJuanZhuangTai == -2){
            shiJuanZhuangTaiStr = null;
        }else{
            shiJuanZhuangTaiStr = String.valueOf(shiJuanZhuangTai);
        }

        // The converted codes fill the three slots after gradeCode, in the order stage, subject,
        // grade; subject, phaseCode and gradeCode themselves are forwarded unchanged.
        return RetrofitManager.beikeService().getShiJuanList(pageNO,pageSize,orgId,userRuanKuId,renGong,subject,phaseCode,gradeCode,xueDuanStr,xueKeStr,
                nianJiStr,tuiJian,zuoDaZuoDaZhuangTai,shiFouPiYue,shiJuanZhuangTaiStr,nanDu,classIds,searchCondition)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getClassListBySchool(String xiaoQuId, int type, String schoolLevelId){
        return RetrofitManager.beikeService().getClassListbysShoolid(xiaoQuId,type,schoolLevelId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getClassGroupStuEvaluate(String classId, String groupId, String year){
        return RetrofitManager.talretixService().getclassgroupstuevaluate(classId,groupId,year)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable findSchoolInterestClassV2(String orgId, String districtCode, String type){
        return RetrofitManager.talretixService().findSchoolInterestClassV2(orgId,districtCode,type)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
