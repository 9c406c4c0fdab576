package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.AllOrderEntity;

/**
 * Row actions of the all-orders list (Fragment_AllOrder): share, comment on or delete one order.
 */
public interface ShareAndCommentAndDelAll {
    void share(int position, String title, String content, String imgpath, String url);

    void comment(int position, String id, int ziYuanLeiXing);

    void delete(int postion, AllOrderEntity.ListEntity listEntity);
}
