/*
 * Models review data as three optional parts held side by side: progress counts in
 * ProcessInfoBean, per-subtask values in GoalInfoBean, and the review block itself in
 * ReviewInfoBean, which nests SubTaskListBean entries that nest ItemListBean entries. Every method
 * is a plain getter or setter with no checks, so any part or list may be null if never set. Only
 * the two innermost levels implement Serializable; the outer classes do not.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ReviewInfo {

    /**
     * Both public and wrapped by accessors, so the field and the setter are two routes to the same
     * value.
     */
    public ProcessInfoBean processInfo;
    public GoalInfoBean goalInfo;

    /**
     * The field name matches the class name in lowercase, but it holds the nested ReviewInfoBean,
     * not another ReviewInfo.
     */
    public ReviewInfoBean reviewInfo;

    public ReviewInfoBean getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(ReviewInfoBean reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public ProcessInfoBean getProcessInfo() {
        return processInfo;
    }

    public void setProcessInfo(ProcessInfoBean processInfo) {
        this.processInfo = processInfo;
    }

    public GoalInfoBean getGoalInfo() {
        return goalInfo;
    }

    public void setGoalInfo(GoalInfoBean goalInfo) {
        this.goalInfo = goalInfo;
    }

    /**
     * Both counts are boxed Integers, so either can be null, and an unboxing comparison such as
     * doneNum < allNum throws NullPointerException when one is missing.
     */
    public static class ProcessInfoBean {

        /**
         * Nothing here ties doneNum to allNum: for example, 12 and 10 are both stored as given,
         * and a caller dividing doneNum by allNum must handle 0 and null itself.
         */
        private Integer allNum;
        private Integer doneNum;

        public Integer getDoneNum() {
            return doneNum;
        }

        public void setDoneNum(Integer doneNum) {
            this.doneNum = doneNum;
        }

        public Integer getAllNum() {
            return allNum;
        }

        public void setAllNum(Integer allNum) {
            this.allNum = allNum;
        }
    }

    public static class GoalInfoBean {

        /**
         * A list of SubListBean pairs, each linking a subTaskId to a goal. The setter stores the
         * caller's list reference.
         */
        public List<SubListBean> subList;

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        public static class SubListBean {
            public String subTaskId;
            /**
             * Boxed Float, so a missing goal reads as null rather than 0.
             */
            public Float goal;

            public String getSubTaskId() {
                return subTaskId;
            }

            public void setSubTaskId(String subTaskId) {
                this.subTaskId = subTaskId;
            }

            public Float getGoal() {
                return goal;
            }

            public void setGoal(Float goal) {
                this.goal = goal;
            }
        }
    }

    /**
     * Holds the block description and two lists: subTaskList entries and answerPhotoUrlList
     * strings. Photo URLs appear again as a list at subtask level and as a single answerPhotoUrl
     * at item level.
     */
    public static class ReviewInfoBean {
        private String taskId;
        private String paperId;
        private String paperAnswerId;
        /**
         * The three mode fields and reviewBlockScore are boxed Integers, so each may be null and
         * needs a check before unboxing. Compare them with equals, since == on two Integer objects
         * compares references.
         */
        private Integer reviewModel;
        private Integer assignModel;
        private String reviewBlockId;
        private String reviewBlockName;
        /**
         * A whole-number Integer here, while the subtask scoreBlockScore is a primitive float, so
         * a block score of 10 and a subtask score of 2.5 sit in different types.
         */
        private Integer reviewBlockScore;
        private Integer scoreValueModel;
        private List<SubTaskListBean> subTaskList;
        private List<String> answerPhotoUrlList;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public String getPaperAnswerId() {
            return paperAnswerId;
        }

        public void setPaperAnswerId(String paperAnswerId) {
            this.paperAnswerId = paperAnswerId;
        }

        public Integer getReviewModel() {
            return reviewModel;
        }

        public void setReviewModel(Integer reviewModel) {
            this.reviewModel = reviewModel;
        }

        public Integer getAssignModel() {
            return assignModel;
        }

        public void setAssignModel(Integer assignModel) {
            this.assignModel = assignModel;
        }

        public String getReviewBlockId() {
            return reviewBlockId;
        }

        public void setReviewBlockId(String reviewBlockId) {
            this.reviewBlockId = reviewBlockId;
        }

        public String getReviewBlockName() {
            return reviewBlockName;
        }

        public void setReviewBlockName(String reviewBlockName) {
            this.reviewBlockName = reviewBlockName;
        }

        public Integer getReviewBlockScore() {
            return reviewBlockScore;
        }

        public void setReviewBlockScore(Integer reviewBlockScore) {
            this.reviewBlockScore = reviewBlockScore;
        }

        public Integer getScoreValueModel() {
            return scoreValueModel;
        }

        public void setScoreValueModel(Integer scoreValueModel) {
            this.scoreValueModel = scoreValueModel;
        }

        public List<SubTaskListBean> getSubTaskList() {
            return subTaskList;
        }

        public void setSubTaskList(List<SubTaskListBean> subTaskList) {
            this.subTaskList = subTaskList;
        }

        public List<String> getAnswerPhotoUrlList() {
            return answerPhotoUrlList;
        }

        public void setAnswerPhotoUrlList(List<String> answerPhotoUrlList) {
            this.answerPhotoUrlList = answerPhotoUrlList;
        }

        /**
         * Implements Serializable, so its fields must serialize too. Its List fields serialize
         * only if the list implementation does, and its ItemListBean entries are Serializable as
         * well.
         */
        public static class SubTaskListBean implements Serializable {
            /**
             * Primitive boolean, so it reads false until setSelect(true) is called. It is exposed
             * through isSelect and setSelect.
             */
            private boolean isSelect;
            /**
             * goal, defen and autoStep are boxed Floats and may be null, while scoreBlockScore is
             * a primitive float that defaults to 0.0.
             */
            private Float goal;
            private Float defen;
            private String subTaskId;
            private String scoreBlockId;
            private String scoreBlockName;
            private float scoreBlockScore;
            /**
             * Kept as a String while autoStep is a Float, so any numeric use of scoreStep needs
             * parsing by the caller.
             */
            private String scoreStep;
            private Float autoStep;
            private List<String> answerPhotoUrlList;
            /**
             * Each element is an ItemListBean carrying its own subTaskId and scoreBlockId, and
             * nothing here checks that they match this subtask's values.
             */
            private List<ItemListBean> itemList;

            public Float getGoal() {
                return goal;
            }

            public void setGoal(Float goal) {
                this.goal = goal;
            }

            public Float getDefen() {
                return defen;
            }

            public void setDefen(Float defen) {
                this.defen = defen;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getSubTaskId() {
                return subTaskId;
            }

            public void setSubTaskId(String subTaskId) {
                this.subTaskId = subTaskId;
            }

            public String getScoreBlockId() {
                return scoreBlockId;
            }

            public void setScoreBlockId(String scoreBlockId) {
                this.scoreBlockId = scoreBlockId;
            }

            public String getScoreBlockName() {
                return scoreBlockName;
            }

            public void setScoreBlockName(String scoreBlockName) {
                this.scoreBlockName = scoreBlockName;
            }

            public float getScoreBlockScore() {
                return scoreBlockScore;
            }

            public void setScoreBlockScore(float scoreBlockScore) {
                this.scoreBlockScore = scoreBlockScore;
            }

            public String getScoreStep() {
                return scoreStep;
            }

            public void setScoreStep(String scoreStep) {
                this.scoreStep = scoreStep;
            }

            public Float getAutoStep() {
                return autoStep;
            }

            public void setAutoStep(Float autoStep) {
                this.autoStep = autoStep;
            }

            public List<String> getAnswerPhotoUrlList() {
                return answerPhotoUrlList;
            }

            public void setAnswerPhotoUrlList(List<String> answerPhotoUrlList) {
                this.answerPhotoUrlList = answerPhotoUrlList;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public static class ItemListBean implements Serializable {
                /**
                 * Primitive boolean, false until setSelect(true). Selection is tracked per item,
                 * separately from the enclosing subtask's isSelect.
                 */
                private boolean isSelect;
                private Float defen;
                private String subTaskId;
                private String scoreBlockId;
                private String paperAnswerItemId;
                private String exerciseId;
                /**
                 * Boxed Integer, so it may be null, and sorting items by it needs a null-aware
                 * comparator.
                 */
                private Integer eOrder;
                /**
                 * Primitive float defaulting to 0.0, unlike the boxed defen, which is null until
                 * set: an unset item reads itemScore 0.0 and defen null.
                 */
                private float itemScore;
                private String tihao;
                private String answerPhotoUrl;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public Float getDefen() {
                    return defen;
                }

                public void setDefen(Float defen) {
                    this.defen = defen;
                }

                public String getSubTaskId() {
                    return subTaskId;
                }

                public void setSubTaskId(String subTaskId) {
                    this.subTaskId = subTaskId;
                }

                public String getScoreBlockId() {
                    return scoreBlockId;
                }

                public void setScoreBlockId(String scoreBlockId) {
                    this.scoreBlockId = scoreBlockId;
                }

                public String getPaperAnswerItemId() {
                    return paperAnswerItemId;
                }

                public void setPaperAnswerItemId(String paperAnswerItemId) {
                    this.paperAnswerItemId = paperAnswerItemId;
                }

                public String getExerciseId() {
                    return exerciseId;
                }

                public void setExerciseId(String exerciseId) {
                    this.exerciseId = exerciseId;
                }

                /**
                 * The accessors for eOrder use a lowercase e after get and set, matching the field
                 * name as written.
                 */
                public Integer geteOrder() {
                    return eOrder;
                }

                public void seteOrder(Integer eOrder) {
                    this.eOrder = eOrder;
                }

                public float getItemScore() {
                    return itemScore;
                }

                public void setItemScore(float itemScore) {
                    this.itemScore = itemScore;
                }

                public String getTihao() {
                    return tihao;
                }

                public void setTihao(String tihao) {
                    this.tihao = tihao;
                }

                public String getAnswerPhotoUrl() {
                    return answerPhotoUrl;
                }

                public void setAnswerPhotoUrl(String answerPhotoUrl) {
                    this.answerPhotoUrl = answerPhotoUrl;
                }
            }
        }
    }
}
