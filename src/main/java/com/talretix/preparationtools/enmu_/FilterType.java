package com.talretix.preparationtools.enmu_;

/** Which filter bar entry of a resource list is open. */
public enum FilterType {
    PAIXU, JIAGE, LEIXING, SHAIXUAN, LAIYUAN, BIAOQIAN
}
