package com.talretix.preparationtools.entity;

public class ProvinceInfo {
}
