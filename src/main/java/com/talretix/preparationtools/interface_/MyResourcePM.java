/*
 * Fetch and delete each get a success method and a fail method, and all four receive a raw
 * JSONObject rather than an entity.
 */
package com.talretix.preparationtools.interface_;

import org.json.JSONObject;

/**
 * Results of IMyResourceInteractor, delivered to its presenter.
 */
public interface MyResourcePM {
    void huoQuWoDeZiYuanSuccess(JSONObject jsonObject);

    void huoQuWoDeZiYuanfail(JSONObject jsonObject);

    void deleteZiYuanSuccess(JSONObject object);

    void deleteZiYuanfail(JSONObject object);
}
