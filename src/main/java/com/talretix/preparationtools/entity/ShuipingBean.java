package com.talretix.preparationtools.entity;

import java.util.List;

public class ShuipingBean {

   /**
    * code : 0
    * data : [{"description":"描述","horizationId":"呬沕","horizationName":"水平名称","sampleExamples":[],"unscramble":"54"}]
    * flag : true
    * message : 成功！！
    */

   public int code;
   /**
    * flag is held as a String, so test it as text ("true".equals(flag)) and not as a boolean.
    */
   public String flag;
   public String message;
   /**
    * Public fields with no accessors. data may be null or empty, so check it before indexing.
    */
   public List<DataBean> data;

   public static class DataBean {
      /**
       * description : 描述
       * horizationId : 呬沕
       * horizationName : 水平名称
       * sampleExamples : []
       * unscramble : 54
       */

      public String description;
      public String horizationId;
      public String horizationName;
      public String unscramble;
      public List<SampleExamplesBean> sampleExamples;

      public static class SampleExamplesBean {

         /**
          * createTime : 1569890687000
          * deleteFlag : 0
          * exampleContent : 範さb
          * id : 4028a4816d838a67016d85cbbc9f0006
          * modityTime : 1569890687000
          * releaseId : 4028a4816d84d0dc016d852019360000
          * source : 1
          * sourceRemark : 范德萨
          */
         public long createTime;
         public int deleteFlag;
         public String exampleContent;
         public String id;
         /**
          * createTime and modityTime are long because sample values such as 1569890687000 exceed
          * the int maximum of 2147483647.
          */
         public long modityTime;
         public String releaseId;
         public int source;
         public String sourceRemark;
      }
   }
}
