/*
 * Holds the data kept for one sub-question of an exercise: its position and type, scores,
 * reviewer, answer and reply texts, and the media attached to it. Media come in parallel sets,
 * with local paths beside server URLs and a second copy of each for material awaiting correction,
 * and recording lengths stored next to the voice paths. The class has no logic, so callers must
 * keep each list in step with its server counterpart and each voice path in step with its duration
 * themselves. It is Serializable with a computed serialVersionUID.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemMultTopicEntity implements Serializable {

    /**
     * Primitive floats such as this and scroe default to 0.0f, so an unscored sub-question reads
     * the same as a score of zero; only ziTiDeFen, boxed below, can be null.
     */
    private float subScore;//分数
    private int exercisePosition;  //对应第几个习题
    private String reviewerId;   //评阅人id
    private String reviewer;    //评阅人
    private String voicePath;  //本地语音路径
    private String voicePathUrl;  //服务器语音路径
    private String voicePath_waite_correct; //待批改上传语音路径
    private String voicePath_waite_correct_url; //待批改上传服务器语音路径

    private int subType;      //子习题类型
    private int subPosition; //子习题对象，对应第几个习题

    private float scroe;        //每个子习题的分数
    /**
     * Primitive longs default to 0 when no recording has been set; they are stored apart from the
     * voice paths, so replacing a path does not reset its duration.
     */
    private long record_sedond;//录音的时长
    private long record_sedond_waite_correct;//待批改录音的时长
    private String ziTiPiYueNeiRong;           //子题的批阅内容

    private String exerciseId;
    /**
     * Boxed Float, so null can mean no score has been given, unlike subScore and scroe; unboxing
     * it while null throws NullPointerException.
     */
    private Float ziTiDeFen;//子题得分
    /**
     * Package-private and not initialised, so unlike the image lists it is null until
     * setRecordIsChecks is called, and callers that iterate it must check for null.
     */
    List<RecordIsCheck> recordIsChecks;//录音对象
    private String ziTiDaAnNeiRong;//子题答案内容
    private String ziTiZuoDaNeiRong;//子题作答内容
    /**
     * Each image list starts as an empty ArrayList, so it is non-null until a setter or a direct
     * assignment replaces it; the getters hand out this same public object, so adding to a
     * returned list changes this entity directly.
     */
    public List<String> mImgs = new ArrayList<String>(); // 本地路径
    public List<String> mImgsUrl = new ArrayList<String>(); // 服务器
    public List<String> mImgs_waite_correct = new ArrayList<String>();//待批改本地图片路径
    public List<String> mImgs_waite_correct_url = new ArrayList<String>();//待批改服务器图片路径


    public float getSubScore() {
        return subScore;
    }

    public void setSubScore(float subScore) {
        this.subScore = subScore;
    }

    public int getExercisePosition() {
        return exercisePosition;
    }

    public void setExercisePosition(int exercisePosition) {
        this.exercisePosition = exercisePosition;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getVoicePath_waite_correct_url() {
        return voicePath_waite_correct_url;
    }

    public void setVoicePath_waite_correct_url(String voicePath_waite_correct_url) {
        this.voicePath_waite_correct_url = voicePath_waite_correct_url;
    }

    public String getVoicePathUrl() {
        return voicePathUrl;
    }

    public void setVoicePathUrl(String voicePathUrl) {
        this.voicePathUrl = voicePathUrl;
    }

    public List<String> getmImgsUrl() {
        return mImgsUrl;
    }

    /**
     * Stores the given reference instead of copying into the existing list; passing null makes
     * later getmImgsUrl calls return null, and the caller's list becomes shared with this entity.
     */
    public void setmImgsUrl(List<String> mImgsUrl) {
        this.mImgsUrl = mImgsUrl;
    }

    public List<String> getmImgs_waite_correct_url() {
        return mImgs_waite_correct_url;
    }

    public void setmImgs_waite_correct_url(List<String> mImgs_waite_correct_url) {
        this.mImgs_waite_correct_url = mImgs_waite_correct_url;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public List<RecordIsCheck> getRecordIsChecks() {
        return recordIsChecks;
    }

    public void setRecordIsChecks(List<RecordIsCheck> recordIsChecks) {
        this.recordIsChecks = recordIsChecks;
    }

    public float getScroe() {
        return scroe;
    }

    public void setScroe(float scroe) {
        this.scroe = scroe;
    }

    public Float getZiTiDeFen() {
        return ziTiDeFen;
    }

    public void setZiTiDeFen(Float ziTiDeFen) {
        this.ziTiDeFen = ziTiDeFen;
    }

    public String getZiTiDaAnNeiRong() {
        return ziTiDaAnNeiRong;
    }

    public void setZiTiDaAnNeiRong(String ziTiDaAnNeiRong) {
        this.ziTiDaAnNeiRong = ziTiDaAnNeiRong;
    }

    public String getZiTiZuoDaNeiRong() {
        return ziTiZuoDaNeiRong;
    }

    public void setZiTiZuoDaNeiRong(String ziTiZuoDaNeiRong) {
        this.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
    }

    public List<String> getmImgs() {
        return mImgs;
    }

    public void setmImgs(List<String> mImgs) {
        this.mImgs = mImgs;
    }

    public List<String> getmImgs_waite_correct() {
        return mImgs_waite_correct;
    }

    public void setmImgs_waite_correct(List<String> mImgs_waite_correct) {
        this.mImgs_waite_correct = mImgs_waite_correct;
    }


    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoicePath_waite_correct() {
        return voicePath_waite_correct;
    }

    public void setVoicePath_waite_correct(String voicePath_waite_correct) {
        this.voicePath_waite_correct = voicePath_waite_correct;
    }

    public String getZiTiPiYueNeiRong() {
        return ziTiPiYueNeiRong;
    }

    public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
        this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
    }

    public long getRecord_sedond() {
        return record_sedond;
    }

    public void setRecord_sedond(long record_sedond) {
        this.record_sedond = record_sedond;
    }

    public long getRecord_sedond_waite_correct() {
        return record_sedond_waite_correct;
    }

    public void setRecord_sedond_waite_correct(long record_sedond_waite_correct) {
        this.record_sedond_waite_correct = record_sedond_waite_correct;
    }
}
