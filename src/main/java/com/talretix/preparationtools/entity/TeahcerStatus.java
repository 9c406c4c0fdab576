/*
 * Carries an audit status and a cause as public String fields.
 */
package com.talretix.preparationtools.entity;

public class TeahcerStatus {

   /**
    * auditStatus : 1
    * cause :
    */

   public String auditStatus;
   public String cause;
}
