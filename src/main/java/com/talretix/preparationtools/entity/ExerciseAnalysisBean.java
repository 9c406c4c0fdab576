/*
 * Holds one exercise's analysis row: labels, score and rate values, ordering keys, a selection
 * flag and a list of AnswerListBean entries. Each entry gives an option label, a count, students,
 * a rate, answer text and an image answer. Both classes are plain accessors with no checks or
 * conversion, so every value is returned exactly as it was set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ExerciseAnalysisBean {
    private String tihao;//题号
    private String typeName;//题型
    /**
     * score, avgGoal and correctRate are Strings, so their formatting is kept as given. Any
     * arithmetic on them needs parsing first.
     */
    private String score;//分值
    private String avgGoal;//得分
    private String correctRate;//正确率
    private String standAnswer;//标准答案
    private String errorAnswer;//错误答案
    /**
     * Typed Object, so it holds whatever value was stored, including null. Callers must check its
     * runtime type before casting.
     */
    private Object sumGoal;//总得分率
    /**
     * A boxed Integer, like the three order fields below, so each can be null. Unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer exerciseType;//题型
    private String exerciseId;//题的ID
    private Integer displayOrder;//Display_order
    private Integer typeOrder;//type_order
    /**
     * Its accessors are geteDisplayOrder and seteDisplayOrder, keeping the field's lowercase e as
     * it stands.
     */
    private Integer eDisplayOrder;//e.display_order
    private List<AnswerListBean> answerList;
    /**
     * Starts as false for every new instance. Its accessors are isSelect and setSelect rather than
     * names built on isSelect.
     */
    private boolean isSelect = false;//是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getTihao() {
        return tihao;
    }

    public void setTihao(String tihao) {
        this.tihao = tihao;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAvgGoal() {
        return avgGoal;
    }

    public void setAvgGoal(String avgGoal) {
        this.avgGoal = avgGoal;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getStandAnswer() {
        return standAnswer;
    }

    public void setStandAnswer(String standAnswer) {
        this.standAnswer = standAnswer;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    public Object getSumGoal() {
        return sumGoal;
    }

    public void setSumGoal(Object sumGoal) {
        this.sumGoal = sumGoal;
    }

    public Integer getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(Integer exerciseType) {
        this.exerciseType = exerciseType;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer geteDisplayOrder() {
        return eDisplayOrder;
    }

    public void seteDisplayOrder(Integer eDisplayOrder) {
        this.eDisplayOrder = eDisplayOrder;
    }

    public Integer getTypeOrder() {
        return typeOrder;
    }

    public void setTypeOrder(Integer typeOrder) {
        this.typeOrder = typeOrder;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * A primitive int, so unlike exerciseType it reads 0 when never set, not null.
     */
    private int subType;//子题类型

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Nested static class, so entries can be built on their own before being placed in answerList.
     */
    public static class AnswerListBean {
        /**
         * 试卷答案
         */
        private String paperAnswer;

        public String getPaperAnswer() {
            return paperAnswer;
        }

        public void setPaperAnswer(String paperAnswer) {
            this.paperAnswer = paperAnswer;
        }

        /**
         * iconName : A
         * num : 18
         * answerRate : 100%
         * answer : <p>A</p>
         */

        private String iconName;
        /**
         * A boxed Integer, so it may be null; the other fields of this class are Strings.
         */
        private Integer num;
        private String students;
        private String answerRate;
        private String answer;

        /**
         * 图片答案
         */
        private String answerPhotoUrl;

        public String getAnswerPhotoUrl() {
            return answerPhotoUrl;
        }

        public void setAnswerPhotoUrl(String answerPhotoUrl) {
            this.answerPhotoUrl = answerPhotoUrl;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getStudents() {
            return students;
        }

        public void setStudents(String students) {
            this.students = students;
        }

        public String getAnswerRate() {
            return answerRate;
        }

        public void setAnswerRate(String answerRate) {
            this.answerRate = answerRate;
        }
    }
}
