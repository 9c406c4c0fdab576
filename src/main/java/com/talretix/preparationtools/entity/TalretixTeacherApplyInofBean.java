/*
 * Declares only empty nested static classes, so no instance of any of them carries data.
 */
package com.talretix.preparationtools.entity;

public class TalretixTeacherApplyInofBean {

    public static class DataBean {

        public static class BkTalretixMingShiListBean {
        }
    }
}
