/*
 * Fixes BaseEntity's payload type to AccountInfo for this response.
 */
package com.talretix.preparationtools.entity;

public class AccountResult extends BaseEntity<AccountInfo> {
}
