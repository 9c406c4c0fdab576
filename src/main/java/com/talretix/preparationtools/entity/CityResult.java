/*
 * Binds BaseEntity to CityInfo, so getList() returns List<CityInfo> without a cast.
 */
package com.talretix.preparationtools.entity;

public class CityResult extends BaseEntity<CityInfo> {
}
