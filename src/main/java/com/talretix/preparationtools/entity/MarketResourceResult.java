/*
 * Adds no members; everything comes from BaseEntity bound to MarketResours.
 */
package com.talretix.preparationtools.entity;

public class MarketResourceResult extends BaseEntity<MarketResours> {
}
