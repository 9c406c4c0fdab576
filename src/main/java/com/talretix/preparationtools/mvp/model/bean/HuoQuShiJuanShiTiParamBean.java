/*
 * Holds one step of answer-by-answer review: the previous, current and next students' answers,
 * plus counters and the ids used to move back and forward. The previous answers use
 * PreAnswersBean, while the current and next use NextAnswerBean. Both types carry the same five
 * fields: block answers, compound answers, student id, student name and paper answer id. Two of
 * the counters each have two accessor pairs that share one field, so either spelling reads and
 * writes the same value.
 */
package com.talretix.preparationtools.mvp.model.bean;

import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;

import java.io.Serializable;
import java.util.List;

public class HuoQuShiJuanShiTiParamBean implements Serializable{
    private PreAnswersBean preAnswers;
    private NextAnswerBean nextAnswers;
    /**
     * Read and written both by getTotalNum/setTotalNum and by getTotolNum/setTotolNum. A value set
     * through one spelling is seen through the other.
     */
    private int totalNum;//	总数	Integer
    /**
     * Shared the same way by getUnreviewedNum/setUnreviewedNum and
     * getUnReviewedNum/setUnReviewedNum.
     */
    private int unreviewedNum;
    private int currentNum;//	当前序号	Integer
    private String nextId;//	下一个Id	String
    private String prevId;//	上一个Id	String
    /**
     * The current answers reuse NextAnswerBean, so they have the same shape as the next answers.
     */
    private NextAnswerBean currentAnswers;




    public NextAnswerBean getCurrentAnswers() {
        return currentAnswers;
    }

    public void setCurrentAnswers(NextAnswerBean currentAnswers) {
        this.currentAnswers = currentAnswers;
    }

    public int getUnreviewedNum() {
        return unreviewedNum;
    }

    public void setUnreviewedNum(int unreviewedNum) {
        this.unreviewedNum = unreviewedNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public PreAnswersBean getPreAnswers() {
        return preAnswers;
    }

    public void setPreAnswers(PreAnswersBean preAnswers) {
        this.preAnswers = preAnswers;
    }

    public NextAnswerBean getNextAnswers() {
        return nextAnswers;
    }

    public void setNextAnswers(NextAnswerBean nextAnswers) {
        this.nextAnswers = nextAnswers;
    }

    /**
     * Second spelling of the totalNum accessors. A mapper that goes by setters fills totalNum from
     * either the totalNum key or the totolNum key.
     */
    public int getTotolNum() {
        return totalNum;
    }

    public void setTotolNum(int totolNum) {
        this.totalNum = totolNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public String getPrevId() {
        return prevId;
    }

    public void setPrevId(String prevId) {
        this.prevId = prevId;
    }

    /**
     * Second spelling of the unreviewedNum accessors, backed by the same field. A setter-based
     * mapper accepts either key.
     */
    public int getUnReviewedNum() {
        return unreviewedNum;
    }

    public void setUnReviewedNum(int unReviewedNum) {
        this.unreviewedNum = unReviewedNum;
    }


    /**
     * Used for both the current and the next answers. It has the same fields as PreAnswersBean but
     * is a separate class, so a value of one type cannot be assigned to the other.
     */
    public static class NextAnswerBean implements Serializable{
        /**
         * Compound-problem answers sit beside the block answers. For Java serialization to write
         * these lists, their SubTopicListEntity and ShiJuanTiMuInfo elements must be serializable
         * as well.
         */
        private List<SubTopicListEntity> compoundProblemAnswerVoList;
        private List<ShiJuanTiMuInfo> bolckAnswerVoList;

        public List<ShiJuanTiMuInfo> getBolckAnswerVoList() {
            return bolckAnswerVoList;
        }

        public void setBolckAnswerVoList(List<ShiJuanTiMuInfo> bolckAnswerVoList) {
            this.bolckAnswerVoList = bolckAnswerVoList;
        }

        public List<SubTopicListEntity> getCompoundProblemAnswerVoList() {
            return compoundProblemAnswerVoList;
        }

        public void setCompoundProblemAnswerVoList(List<SubTopicListEntity> compoundProblemAnswerVoList) {
            this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        }



        private String studentId;
        private String studentName;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getParperAnsewerId() {
            return parperAnsewerId;
        }

        public void setParperAnsewerId(String parperAnsewerId) {
            this.parperAnsewerId = parperAnsewerId;
        }

        private String parperAnsewerId;
    }

    //bolckAnswerVoList	评卷结果	Array[BolckAnswerVo]
    //studentName	学生姓名	String


    public static class PreAnswersBean implements Serializable{
        /**
         * The fully qualified name is the same ShiJuanTiMuInfo type that the accessors use through
         * the import. This class holds the previous student's answers.
         */
        private List<com.talretix.preparationtools.entity.ShiJuanTiMuInfo> bolckAnswerVoList;
        private String studentName;
        private String parperAnsewerId;
        private List<SubTopicListEntity> compoundProblemAnswerVoList;
        private String studentId;

        public List<ShiJuanTiMuInfo> getBolckAnswerVoList() {
            return bolckAnswerVoList;
        }

        public void setBolckAnswerVoList(List<ShiJuanTiMuInfo> bolckAnswerVoList) {
            this.bolckAnswerVoList = bolckAnswerVoList;
        }

        public List<SubTopicListEntity> getCompoundProblemAnswerVoList() {
            return compoundProblemAnswerVoList;
        }

        public void setCompoundProblemAnswerVoList(List<SubTopicListEntity> compoundProblemAnswerVoList) {
            this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getParperAnsewerId() {
            return parperAnsewerId;
        }

        public void setParperAnsewerId(String parperAnsewerId) {
            this.parperAnsewerId = parperAnsewerId;
        }
    }


}
