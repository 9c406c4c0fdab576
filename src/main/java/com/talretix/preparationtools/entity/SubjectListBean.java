/*
 * Wraps a list of subjects, each holding a name and two separate subject ids as Strings; the outer
 * bean only stores and returns the list.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class SubjectListBean {

   private List<SubjectListBean2>subjectList;

   public List<SubjectListBean2> getSubjectList() {
      return subjectList;
   }

   public void setSubjectList(List<SubjectListBean2>subjectList) {
      this.subjectList = subjectList;
   }

   /**
    * Static nested class, so entries can be created on their own without an outer SubjectListBean
    * instance.
    */
   public static class SubjectListBean2 {
         /**
          * subjectIdErp : 335500b68df211e6bc3b00163e002f49
          * subjectIdWd : 001
          * subjectName : 语文
          */

         private String subjectIdWd;
         /**
          * Both ids are kept as given; nothing here maps one id form to the other.
          */
         private String subjectIdErp;
         private String subjectName;

         public String getSubjectIdWd() {
            return subjectIdWd;
         }

         public void setSubjectIdWd(String subjectIdWd) {
            this.subjectIdWd = subjectIdWd;
         }

         public String getSubjectIdErp() {
            return subjectIdErp;
         }

         public void setSubjectIdErp(String subjectIdErp) {
            this.subjectIdErp = subjectIdErp;
         }

         public String getSubjectName() {
            return subjectName;
         }

         public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
         }
      }

}
