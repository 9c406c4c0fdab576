/*
 * Holds the three ids sent with an image post: paper, review block and user. The constructor sets
 * them together, and setters can change each one later.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class ImagePostBean {
    /**
     * reviewBlockId (String, optional): 试卷大题Id ,
     * paperId (String, optional): 成绩单Id ,
     * userId (String, optional): 学生Id
     */
    String paperId;
    String reviewBlockId;
    String userId;

    /**
     * The order is paperId, then reviewBlockId, then userId. All three are strings, so arguments
     * passed in the wrong order still compile.
     */
    public ImagePostBean(String paperId, String reviewBlockId, String userId) {
        this.paperId = paperId;
        this.reviewBlockId = reviewBlockId;
        this.userId = userId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getReviewBlockId() {
        return reviewBlockId;
    }

    public void setReviewBlockId(String reviewBlockId) {
        this.reviewBlockId = reviewBlockId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
