/*
 * Sends paper answers and marking results to the talretix service. Both methods flatten their bean
 * into a string map, serialising nested data to JSON with fastjson, and then let
 * RetrofitManager.generateRequestBodyJson turn the map into the RequestBody map the service call
 * takes.
 */
package com.talretix.preparationtools.mvp.model;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.mvp.model.bean.PostCorrectPaperBean;
import com.talretix.preparationtools.mvp.model.bean.PostSavePaperAnswerBean;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 试卷交卷， 试卷批改
 */
public class ShiJuanJiaoJuanPigaiHuoQuMoel {

    public Observable savePaperAnswer(PostSavePaperAnswerBean postSavePaperAnswerBean, String teacherUserName){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shiJuanZuoDaKaiShiShiJian",postSavePaperAnswerBean.kaiShiZuoDaShiJian);
        map.put("from","beike");
        // The entire answer bean becomes one JSON string field. The other entries are the start
        // time, the fixed values "beike" and "0", and the teacher name.
        map.put("shiJuanZuoDaJsonStr", JSON.toJSONString(postSavePaperAnswerBean));
        map.put("answerMap","0");
        map.put("teacherUserName",teacherUserName);
        Map<String, RequestBody> requestBodies = RetrofitManager.generateRequestBodyJson(map);
        return RetrofitManager.talretixService().savePaperAnswer(requestBodies)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable correctPape(PostCorrectPaperBean postCorrectPaperBean){
        // This is a raw HashMap, so the compiler does not check entry types. Every value put here
        // is still a String: correctModel is turned into text by concatenating "", so a value of 2
        // becomes "2".
        HashMap map = new HashMap();
        map.put("paperAnswerId",postCorrectPaperBean.paperAnswerId);
        map.put("piYueRenId",postCorrectPaperBean.piYueRenId);
        map.put("orgId",postCorrectPaperBean.orgId);
        map.put("correctModel",postCorrectPaperBean.correctModel + "");
        // Only the nested marking bean is serialised to JSON; the ids travel as separate fields.
        map.put("piYueJson",JSON.toJSONString(postCorrectPaperBean.mPiyueBean));
        Map<String, RequestBody> requestBodies = RetrofitManager.generateRequestBodyJson(map);
        return RetrofitManager.talretixService().correctpaper(requestBodies)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
