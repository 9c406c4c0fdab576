/*
 * Builds a response object from a JsonData payload: parseObject copies code and message, turns the
 * list text into ResourceDetailfoJiaoAnInfo objects with fastjson and, when a shiJuanList key is
 * present, fills a ShiJuanTiMuList. That value is set twice, first by binding the whole
 * shiJuanList text with fastjson and then by a copy built by hand with org.json, which nests one
 * ShiJuanTiMuListDetail per section, each holding its ShiJuanTiMuInfo questions. parseObject fills
 * and returns the instance it is called on, so it needs an existing entity.
 */
package com.talretix.preparationtools.entity;

import com.alibaba.fastjson.JSON;

import in.srain.cube.request.JsonData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketResourceShiJuanEntity implements Serializable {
    private String code;
    private String message;
    private List<ResourceDetailfoJiaoAnInfo> list;

    private ShiJuanTiMuList shiJuanList;

    //设置 - {获取}
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    public ShiJuanTiMuList getShiJuanList() {
        return shiJuanList;
    }

    public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
        this.shiJuanList = shiJuanList;
    }



    //设置 - {获取}
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }


    //设置 - {获取}
    public void setList(List<ResourceDetailfoJiaoAnInfo> list) {
        this.list = list;
    }

    public List<ResourceDetailfoJiaoAnInfo> getList() {
        return list;
    }

    //重新封装entity
    public  MarketResourceShiJuanEntity  parseObject(JsonData jsonData) throws JSONException {
        this.setCode(jsonData.optString("code"));
        this.setMessage(jsonData.optString("message"));

        // fastjson builds one ResourceDetailfoJiaoAnInfo per element of the list array read from
        // the payload.
        List<ResourceDetailfoJiaoAnInfo> mDatas = JSON.parseArray(jsonData.optString("list"), ResourceDetailfoJiaoAnInfo.class);
        this.setList(mDatas);

        // First pass binds shiJuanList straight through fastjson; the manual pass below replaces
        // it, except when a JSONException stops that pass before its setShiJuanList call, in which
        // case this bound value is what remains.
        if(jsonData.has("shiJuanList")){
            ShiJuanTiMuList shiJuanDatas = JSON.parseObject(jsonData.optString("shiJuanList"), ShiJuanTiMuList.class);
            this.setShiJuanList(shiJuanDatas);
        }

        JSONObject jsonObject;
        // A JSONException anywhere in the manual pass is caught and printed, so parseObject still
        // returns normally, keeping whatever was set before the failure.
        try {
            if(jsonData.has("shiJuanList")){
                jsonObject = new JSONObject(jsonData.optString("shiJuanList"));

                ShiJuanTiMuList  shiJuanTiMuList = new ShiJuanTiMuList();
                shiJuanTiMuList.setResult(jsonObject.optString("result"));
                shiJuanTiMuList.setMessage(jsonObject.optString("message"));
                shiJuanTiMuList.setName(jsonObject.optString("name"));
                // optInt truncates a fractional total, so 92.5 in the payload is stored as 92;
                // section totals below are read as double instead.
                shiJuanTiMuList.setTotalScore(jsonObject.optInt("totalScore"));  //总分
                shiJuanTiMuList.setTotalTime(jsonObject.optInt("totalTime"));  //总时长（秒）
                shiJuanTiMuList.setAudioPath(jsonObject.optString("audioPath"));//{试卷音频文件}
                shiJuanTiMuList.setExerciseCount(jsonObject.optString("exerciseCount"));  //题目总数
                shiJuanTiMuList.setFileType(jsonObject.optInt("fileType"));

                //包含题目的集合
                JSONArray jsonArray_list = new JSONArray(jsonObject.optString("list"));

                ShiJuanTiMuListDetail finalShiJuanTiMuList = null;
                List<ShiJuanTiMuListDetail> mList1 = null;
                // mList1 stays null for an empty array, so a paper with no sections ends up with a
                // null list rather than an empty one.
                if(jsonArray_list.length() != 0){
                    mList1 = new ArrayList<>();
                }
                JSONObject order;
                for(int a = 0,length_0 = jsonArray_list.length() ; a < length_0 ; a++){

                    // The cast needs each element to be a JSON object; any other element type
                    // throws ClassCastException, which leaves parseObject because only
                    // JSONException is caught.
                    order = (JSONObject) jsonArray_list.get(a);

                    //对应下标的题目集合（键为从1开始的序号）
                    JSONArray jsonArray_list1 = new JSONArray(order.optString(""+ (a + 1)));
                    List<ShiJuanTiMuInfo> mList2 = new ArrayList<>();
                    JSONObject order_2;
                    // A new detail object per section; it is filled after the inner loop and then
                    // appended to mList1.
                    finalShiJuanTiMuList = new ShiJuanTiMuListDetail();
                    //解析出题目集合
                    for(int i = 0,length_1 = jsonArray_list1.length() ; i < length_1 ; i++){
                        order_2 = (JSONObject) jsonArray_list1.get(i);

                        ShiJuanTiMuInfo mShiJuanTiMuInfo = new ShiJuanTiMuInfo();

                        mShiJuanTiMuInfo.setExplain(order_2.optString("explain"));//解释
                        mShiJuanTiMuInfo.setExerciseId(order_2.optString("exerciseId"));//题目ID
                        mShiJuanTiMuInfo.setShiFouYouZiTi(order_2.optString("shiFouYouZiTi"));
                        mShiJuanTiMuInfo.setKeywords(order_2.optString("keywords"));//关键字
                        mShiJuanTiMuInfo.setAnswers(order_2.optString("answers"));//答案
                        mShiJuanTiMuInfo.setKnowseriesnames(order_2.optString("knowseriesnames"));
                        mShiJuanTiMuInfo.setContent(order_2.optString("content"));
                        // The key read here is spelled conetentHtml, so the payload must use that
                        // exact spelling for the value to be found.
                        mShiJuanTiMuInfo.setContentHtml(order_2.optString("conetentHtml"));//题目题干

                        mShiJuanTiMuInfo.setTypeName(order_2.optString("typeName"));//题型
                        mShiJuanTiMuInfo.setShiTiZuoDaNeiRong(order_2.optString("shiTiZuoDaNeiRong"));  //用户所作答内容
                        mShiJuanTiMuInfo.setType(order_2.optInt("type"));
                        // optDouble returns NaN when the key is missing or not numeric, so score
                        // can be NaN rather than 0.
                        mShiJuanTiMuInfo.setScore(order_2.optDouble("score"));
                        // A failure binding the sub-question list is printed and skipped, so this
                        // question's other fields are still read and it is still added; only this
                        // setter call is lost.
                        try {
                            mShiJuanTiMuInfo.setCompoundProblemAnswerVoList(JSON.parseArray(order_2.optString("compoundProblemAnswerVoList"), SubTopicListEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mShiJuanTiMuInfo.setShiTiZuoDaTuPian(order_2.optString("shiTiZuoDaTuPian"));  //用户所作答内容
                        mShiJuanTiMuInfo.setShiTiZuoDaYuYin(order_2.optString("shiTiZuoDaYuYin"));  //用户所作答内容
                        mShiJuanTiMuInfo.setShiTiPiYueNeiRong(order_2.optString("shiTiPiYueNeiRong"));  //老师 批阅内容
                        mShiJuanTiMuInfo.setShiTiPiYueTuPian(order_2.optString("shiTiPiYueTuPian"));  //老师 批阅内容
                        mShiJuanTiMuInfo.setShiTiPiYueYuYin(order_2.optString("shiTiPiYueYuYin"));  //老师 批阅内容
                        mShiJuanTiMuInfo.setShiTiDeFen(order_2.optDouble("shiTiDeFen"));  //老师 批阅分数
                        // optLong returns 0 when the key is missing, so a missing duration reads
                        // as zero.
                        mShiJuanTiMuInfo.setShiTiZuoDaYuYinShiJian(order_2.optLong("shiTiZuoDaYuYinShiJian"));  //用户 通过语音作答的时长
                        mShiJuanTiMuInfo.setShiTiPiYueYuYinShiJian(order_2.optLong("shiTiPiYueYuYinShiJian"));
                        mShiJuanTiMuInfo.setKeGuanTiDuiCuo(order_2.optInt("keGuanTiDuiCuo"));  //客观题对错
                        mShiJuanTiMuInfo.setShiFouZuoDa(order_2.optInt("shiFouZuoDa"));  //用户是否做答


                        mList2.add(mShiJuanTiMuInfo);
                    }

                    finalShiJuanTiMuList.setXuanXiang(mList2);
                    // Stores the zero-based position as text, so the first section gets "0" while
                    // its questions came from key "1".
                    finalShiJuanTiMuList.setIndex(a + "");
                    finalShiJuanTiMuList.setPaperBlocksName(order.optString("paperBlocksName"));
                    // Read as double through optDouble, so a missing section score becomes NaN.
                    finalShiJuanTiMuList.setMoKuaiDeFen( order.optDouble("moKuaiDeFen"));
                    finalShiJuanTiMuList.setTotalScore( order.optDouble("totalScore"));

                    mList1.add(finalShiJuanTiMuList);
                }
                // Assigned only after every section is parsed, so the earlier fastjson value is
                // replaced only when the whole manual pass succeeds.
                shiJuanTiMuList.setList(mList1);
                this.setShiJuanList(shiJuanTiMuList);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }



    /**
     * Holds the paper-level values plus the list of sections; serializable so it travels with the
     * enclosing entity.
     */
    public static class ShiJuanTiMuList implements Serializable{
        private String result;
        private String exerciseCount;  //题目总数
        private String name;
        private List<ShiJuanTiMuListDetail> list;
        private String message;
        private int totalTime;  //总时长（秒）
        private int totalScore;  //总分
        private int fileType;  //{附加类型字段(题目未完成时即为原试卷类型，选择后为原试卷类型，原试卷完成后为复合题类型) 1=“试卷原文件” 2=“组卷” 3=“复合题”（有提分点时）4=“复合题”（无提分点时）}
        private String audioPath;  //{试卷音频文件}
        //设置 - {获取}
        public void setResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        //设置 - {获取}
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        //设置 - {获取}
        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }


        //设置 - {获取}
        public void setList(List<ShiJuanTiMuListDetail> list) {
            this.list = list;
        }

        public List<ShiJuanTiMuListDetail> getList() {
            return list;
        }

        public void  parseShiJuanList(List<ShiJuanTiMuInfo> shiJuanList) {

            for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanList) {
            }
        }

        public String getExerciseCount() {
            return exerciseCount;
        }

        public void setExerciseCount(String exerciseCount) {
            this.exerciseCount = exerciseCount;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }
    }
}
