package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * My resources: the list and deleting one.
 */
public interface MyResourceView {
    void huoQuWoDeZiYuanSuccess(JSONObject jsonObject);

    void huoQuWoDeZiYuanfail(JSONObject jsonObject);

    void deleteZiYuanSuccess(JSONObject jsonObject);

    void deleteZiYuanfail(JSONObject jsonObject);
}
