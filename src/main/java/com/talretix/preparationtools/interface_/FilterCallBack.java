/*
 * Hands back what each filter popup picked: a single value, a position-to-text map, four sort and
 * filter strings, three level strings, or a source.
 */
package com.talretix.preparationtools.interface_;

import java.util.HashMap;

/**
 * Choices made in the filter popups.
 */
public interface FilterCallBack {
    void selectData(String data);

    void setectData2(HashMap<Integer, String> hashMap);

    void selectData3(String paiXu, String leiXing, String jiaGe, String shaiXuan);

    void selectData4(String xueDuan, String xueKe, String nianJi);

    void selectDataLaiYuan(String laiYuan);
}
