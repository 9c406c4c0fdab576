package com.talretix.preparationtools.entity;

/**
 * Group data as parsed by fastjson; GroupInfo.copyFromGroupInfoFastJson takes it.
 */
public class GroupInfoFastJson {
}
