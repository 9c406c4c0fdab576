/*
 * Wraps a list of sections, each giving a name and two IDs kept apart as sectionIdWd and
 * sectionIdErp.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class SectionListBean {


    private List<SectionListBean1> sectionList;

    public List<SectionListBean1> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionListBean1> sectionList) {
        this.sectionList = sectionList;
    }

    /**
     * One entry of sectionList; all three fields are plain strings that stay null until their
     * setters are called.
     */
    public static class SectionListBean1 {

        private String sectionIdWd;
        private String sectionIdErp;
        private String sectionName;

        public String getSectionIdWd() {
            return sectionIdWd;
        }

        public void setSectionIdWd(String sectionIdWd) {
            this.sectionIdWd = sectionIdWd;
        }

        public String getSectionIdErp() {
            return sectionIdErp;
        }

        public void setSectionIdErp(String sectionIdErp) {
            this.sectionIdErp = sectionIdErp;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
    }


}
