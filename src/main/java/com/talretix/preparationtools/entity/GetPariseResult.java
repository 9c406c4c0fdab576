/*
 * Binds BaseEntity to PraiseList, so getList() returns List<PraiseList> directly.
 */
package com.talretix.preparationtools.entity;

public class GetPariseResult extends BaseEntity<PraiseList> {
}
