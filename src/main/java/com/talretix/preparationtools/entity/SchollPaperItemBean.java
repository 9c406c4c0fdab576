/*
 * Holds one exercise entry of a paper, with its paper and exercise IDs, scores, three display
 * orders, HTML content, review state, task counts and block details; every field is plain state
 * behind a getter and setter.
 */
package com.talretix.preparationtools.entity;

public class SchollPaperItemBean {

    private String paperId;
    private String exerciseId;
    /**
     * A boxed Double, so it can be null and unboxing it would throw, unlike score below, which is
     * a primitive float starting at 0.
     */
    private Double totalScore;

    /**
     * Display order of the entry, of its block, and eDisplayOrder; all three default to 0 when
     * never set.
     */
    private int displayOrder ;
    private int blocksDisplayOrder;
    private int eDisplayOrder;

    private String typeName;
    private String contentHtml;
    private String exerciseExPlain;
    private String resultId;
    /**
     * Starts false until setReviewFlag is called.
     */
    private boolean reviewFlag;

    /**
     * Two counts kept side by side with no check between them; any relation between allTaskNum and
     * dealNum is left to callers.
     */
    private int allTaskNum;
    private int dealNum;
    private boolean  mergeBlock;
    private String  paperBlocksName;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    private  String viewId;  //自定义的ID

    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(boolean reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public String getExerciseExPlain() {
        return exerciseExPlain;
    }

    public void setExerciseExPlain(String exerciseExPlain) {
        this.exerciseExPlain = exerciseExPlain;
    }


    private float score;

    public int getBlocksDisplayOrder() {
        return blocksDisplayOrder;
    }

    public void setBlocksDisplayOrder(int blocksDisplayOrder) {
        this.blocksDisplayOrder = blocksDisplayOrder;
    }
    public String getPaperBlocksName() {
        return paperBlocksName;
    }

    public void setPaperBlocksName(String paperBlocksName) {
        this.paperBlocksName = paperBlocksName;
    }
    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public boolean isMergeBlock() {
        return mergeBlock;
    }

    public void setMergeBlock(boolean mergeBlock) {
        this.mergeBlock = mergeBlock;
    }
    /**
     * The accessors keep the lowercase e of the field name, giving geteDisplayOrder and
     * seteDisplayOrder.
     */
    public int geteDisplayOrder() {
        return eDisplayOrder;
    }

    public void seteDisplayOrder(int eDisplayOrder) {
        this.eDisplayOrder = eDisplayOrder;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
    public int getAllTaskNum() {
        return allTaskNum;
    }

    public void setAllTaskNum(int allTaskNum) {
        this.allTaskNum = allTaskNum;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }
    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

}
