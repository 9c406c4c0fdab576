/*
 * Holds one exercise record as a plain mutable bean. Every value is set and read through a
 * matching getter and setter pair, with no checks, defaults or derived values, so whatever a
 * caller or deserializer stores comes back out unchanged. Two nested serializable types carry the
 * list-shaped data: AnswerData wraps one answer string per entry, and Resource carries a name, an
 * address and a creation time and is reused for the guide video, sound and picture lists alike.
 * Ids, names, flags and times are kept as separate single fields, many as comma-joined strings or
 * small integer codes, and nothing ties them to each other.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every value reachable from an instance must be serializable as well;
 * both nested classes implement it too. The two Object-typed fields hold whatever their setter
 * received, and a non-serializable object there makes Java serialization throw
 * NotSerializableException.
 */
public class ExerciseExamBean implements Serializable {
    /**
     * Each entry is an AnswerData object holding one sub-answer string; the field is a List of
     * those objects, not a single text value.
     */
    private List<AnswerData> answersJson;

    /**
     * All three guide lists use the same Resource type, so a picture or sound entry also stores
     * its name and address in the fields named videoName and videoUrl; the lists start null, not
     * empty.
     */
    private List<Resource> guideVideos;
    private List<Resource> guideSounds;
    private List<Resource> guidePictures;

    /**
     * Returns the stored list itself. The list setters keep the caller's reference without
     * copying, so a change made to the list through either side shows up in this bean.
     */
    public List<Resource> getGuideVideos() {
        return guideVideos;
    }

    public void setGuideVideos(List<Resource> guideVideos) {
        this.guideVideos = guideVideos;
    }

    public List<Resource> getGuideSounds() {
        return guideSounds;
    }

    public void setGuideSounds(List<Resource> guideSounds) {
        this.guideSounds = guideSounds;
    }

    public List<Resource> getGuidePictures() {
        return guidePictures;
    }

    public void setGuidePictures(List<Resource> guidePictures) {
        this.guidePictures = guidePictures;
    }

    public List<AnswerData> getAnswersJson() {
        return answersJson;
    }

    public void setAnswersJson(List<AnswerData> answersJson) {
        this.answersJson = answersJson;
    }

    /**
     * Single-field wrapper so that each answer can be one element of the outer answersJson list.
     */
    public static class AnswerData implements Serializable {
        private String subAnswer;

        public String getSubAnswer() {
            return subAnswer;
        }

        public void setSubAnswer(String subAnswer) {
            this.subAnswer = subAnswer;
        }
    }

    /**
     * Describes one guide media item. createTime is a plain string, so sorting or comparing by
     * time needs the caller to parse it in whatever format the source used.
     */
    public static class Resource implements Serializable{
        private String videoName;
        private String videoUrl;
        private String createTime;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * 知识点id
     */
    private String knowledgeId;
    /**
     * 新知识点/章节ids逗号分隔
     */
    private String newChapterIds;

    /**
     * 新知识点/章节names逗号分隔
     */
    private String newChapterNames;
    /**
     * 指标考点name
     */
    private String zhibiaoNames;

    /**
     * 教材版本name
     */
    private String sessionName;

    /**
     * 指标考点ids逗号分隔
     */
    private String zhibiaoIds;


    /**
     * 难度名称
     */
    private String diffName;

    /**
     * 难度等级 0~1 0难度最高，1难度最低
     *
     */
    private String difficultyLevel;

    /**
     * 是否打印业务
     * 1打印/0不打印
     */
    private Integer printAc;

    /**
     *
     *	录音
     */
    private String soundsName;

    /**
     * The single sound and picture name/address pairs sit beside the guideSounds and guidePictures
     * lists; nothing keeps them in step, so setting one leaves the other unchanged.
     */
    private String soundsUrl;

    /**
     * 图片
     */
    private String pictureName;

    private String pictureUrl;

    /**
     *题型
     */
    private String typeName;

    /**
     * A single answers string, separate from the answersJson list; setting either one does not
     * update the other.
     */
    private String answers;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 章节标签ids逗号分隔
     */
    private String chapterids;

    private String marketResourceId;

    private String questRandom;
    /**
     * 是否可编辑 难度 0---可编辑 1---不可编辑
     */
    private String diffid;



    public String getNewChapterNames() {
        return newChapterNames;
    }

    public void setNewChapterNames(String newChapterNames) {
        this.newChapterNames = newChapterNames;
    }

    public String getDiffName() {
        return diffName;
    }

    public void setDiffName(String diffName) {
        this.diffName = diffName;
    }

    /**
     * The level is stored as a String, so a numeric check such as comparing it against 0.5 needs
     * parsing first, and Double.parseDouble throws NumberFormatException on a blank or non-numeric
     * value.
     */
    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getSoundsName() {
        return soundsName;
    }

    public void setSoundsName(String soundsName) {
        this.soundsName = soundsName;
    }

    public String getSoundsUrl() {
        return soundsUrl;
    }

    public void setSoundsUrl(String soundsUrl) {
        this.soundsUrl = soundsUrl;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    //	创建者
    private String creatorName;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    // 习题编码
    private String exerciseCode;

    public String getExerciseCode() {
        return exerciseCode;
    }

    public void setExerciseCode(String exerciseCode) {
        this.exerciseCode = exerciseCode;
    }

    /**
     * 描述
     */
    private String description;
    private String content;
    /**
     * 审核状态
     */
    private Integer auditState;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boxed Integer, so it stays null until set.
     */
    public Integer getAuditState() {
        return auditState;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getNewChapterIds() {
        return newChapterIds;
    }

    public void setNewChapterIds(String newChapterIds) {
        this.newChapterIds = newChapterIds;
    }

    /**
     * Boxed Integer that stays null until set; assigning it to an int unboxes it and throws
     * NullPointerException when null, so check for null before comparing with 1 or 0.
     */
    public Integer getPrintAc() {
        return printAc;
    }

    public void setPrintAc(Integer printAc) {
        this.printAc = printAc;
    }

    /*语音解析地址（？者二选一）*/
    private Object audioUrl;

    /**
     * Typed Object while videoUrl is a String, so readers must check the runtime type before
     * casting; a wrong cast throws ClassCastException.
     */
    public Object getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(Object audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * 视频解析地址（？者二选一）
     */
    private String videoUrl;

    /**
     * This single video address and videoName are independent of the Resource entries in
     * guideVideos, even though those use the same field names.
     */
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    /*习题解析*/
    private String exerciseExplain;

    public String getExerciseExplain() {
        return exerciseExplain;
    }
    public void setExerciseExplain(String exerciseExplain) {
        this.exerciseExplain = exerciseExplain;
    }
    private String videoName;

    public String getVideoName() {
        return videoName;
    }
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
    /*价格*/
    private Double price;

    /**
     * Returns a boxed Double that may be null, and unboxing null throws NullPointerException.
     * Being a binary double, a price such as 0.1 is not stored exactly, so sums can drift by tiny
     * amounts.
     */
    public Double getPrice() {
        return price;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    /*选项*/
    private Object examination;

    /**
     * Object-typed like audioUrl; the value comes back exactly as set, so its shape depends
     * entirely on whoever stored it.
     */
    public Object getExamination() {
        return examination;
    }
    public void setExamination(Object examination) {
        this.examination = examination;
    }
    /*发布来源*/
    private String fromName;

    public String getFromName() {
        return fromName;
    }
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
    /*章节标签名（，分隔不同标签）*/
    private String chapternames;

    public String getChapternames() {
        return chapternames;
    }
    public void setChapternames(String chapternames) {
        this.chapternames = chapternames;
    }
    /*题型id*/
    private String typeid;

    public String getTypeid() {
        return typeid;
    }
    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
    /**
     * 内部存储id
     */
    private String id;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * 习题下载0不可下载，1可下载
     */
    private Integer downAc;

    public Integer getDownAc() {
        return downAc;
    }
    public void setDownAc(Integer downAc) {
        this.downAc = downAc;
    }
    /*同步科目*/
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
    /*知识点（，分隔不同知识点）*/
    private String knowledge;

    public String getKnowledge() {
        return knowledge;
    }
    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    /*同步年级*/
    private String gradeName;

    public String getGradeName() {
        return gradeName;
    }
    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
    public String getZhibiaoNames() {
        return zhibiaoNames;
    }
    public void setZhibiaoNames(String zhibiaoNames) {
        this.zhibiaoNames = zhibiaoNames;
    }
    public String getSessionName() {
        return sessionName;
    }
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }
    public String getZhibiaoIds() {
        return zhibiaoIds;
    }
    public void setZhibiaoIds(String zhibiaoIds) {
        this.zhibiaoIds = zhibiaoIds;
    }
    public String getQuestRandom() {
        return questRandom;
    }
    public void setQuestRandom(String questRandom) {
        this.questRandom = questRandom;
    }
    /**
     * 是否真题 1 是 0 不是
     */
    private Integer isRealExercise;

    public Integer getIsRealExercise() {
        return isRealExercise;
    }
    public void setIsRealExercise(Integer isRealExercise) {
        this.isRealExercise = isRealExercise;
    }
    /*习题是否在我的收藏篮中*/
    /**
     * 1是0否
     */
    private String existInBasket;

    /**
     * This 1/0 flag is a String while copyAc, downAc and printAc are Integers, so test it with
     * "1".equals(...) rather than against the number 1.
     */
    public String getExistInBasket() {
        return existInBasket;
    }
    public void setExistInBasket(String existInBasket) {
        this.existInBasket = existInBasket;
    }
    /*习题拷贝业务 1可拷贝/0不可以拷贝*/
    private Integer copyAc;

    public Integer getCopyAc() {
        return copyAc;
    }
    public void setCopyAc(Integer copyAc) {
        this.copyAc = copyAc;
    }
    public String getDiffid() {
        return diffid;
    }
    public void setDiffid(String diffid) {
        this.diffid = diffid;
    }
    /**
     * chapterids and newChapterIds are two independent comma-joined id strings; the bean never
     * derives one from the other.
     */
    public String getChapterids() {
        return chapterids;
    }
    public void setChapterids(String chapterids) {
        this.chapterids = chapterids;
    }
    public String getMarketResourceId() {
        return marketResourceId;
    }
    public void setMarketResourceId(String marketResourceId) {
        this.marketResourceId = marketResourceId;
    }
}
