package com.talretix.preparationtools.mvp.model;

/**
 * 选择题页面的Model：题目数据由答题界面直接交给页面，这里不另取数据。
 */
public class XuanZeTiModel {
}
