package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.BaseEntity;

/** Reply of PreparationModel2.tongGuoCityIDHuoQuQu: the districts of a city. */
public class AreaResult extends BaseEntity<AreaInfo> {
}
