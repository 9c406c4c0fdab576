/*
 * Callback contract that pairs a success and a failure method for each of three home-page
 * requests. Both sides of each pair receive the answer as a JSONObject.
 */
package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Home page parts: banners, channels and resource search results.
 */
public interface IFragmentFirst_Merge_View {
    void guangGaoSuccessResult(JSONObject response);

    void guangGaoFailResult(JSONObject response);

    void pinDaoSuccessResult(JSONObject response);

    void pinDaoFailResult(JSONObject response);

    void souSuoZiyuanSuccess(JSONObject response);

    void souSuoZiyuanfaile(JSONObject response);
}
