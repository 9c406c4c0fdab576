/*
 * Nests an Integer count and a list of ListBean rows, each carrying its own list of
 * SubjectListBean entries. No class here declares constructors or accessors, so outside code can
 * set or read the private fields only through reflection.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

public class XiaoNeiExamtDetailBean {

    /**
     * count is held apart from list, and nothing ties it to the list's size.
     */
    private Integer count;
    private List<ListBean> list;

    public static class ListBean {

        private Long create_time;
        private String creator;
        private Integer delete_flag;
        private Long end_time;
        private String id;
        private String name;
        private Long start_time;
        private Integer student_num;
        private Integer subject_num;
        private String type;
        private List<SubjectListBean> subjectList;
        private Integer class_num;
        private String grade;
        private String grade_id;
        private String school_id;
        private String school_name;
        private String niCheng;
        private String phone;
        /**
         * studentNum and classNum are separate from student_num and class_num, so filling one pair
         * leaves the other null.
         */
        private Integer studentNum;
        private Integer classNum;

        public static class SubjectListBean {

            private Long create_time;
            private String creator;
            private String exam_id;
            private String grade_id;
            private String grade_name;
            private String id;
            private String subject_id;
            private String subject_name;
            private Integer subject_value;
            /**
             * Typed Object, so these fields accept any value and need a cast before use.
             */
            private Object paperId;
            private Object training_id;
        }
    }
}
