package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.AllOrderEntity;

/**
 * Row actions of the bought-resources order list (Fragment_GouMai): share, comment on or delete one
 * order.
 */
public interface ShareAndCommentAndDel {
    void share(int position, String titleName, String description, String iamgeUrl, String url);

    void comment(int position, String shiChangZiYuanId, int ziYuanLeiXing);

    void delete(int position, AllOrderEntity.ListEntity gouMaiListEntity);
}
