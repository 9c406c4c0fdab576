package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Result of changing the user's role.
 */
public interface IFragmentMeView {
    void xiuGaiJueSeSuccess(JSONObject object);

    void xiuGaiJueSeFail(JSONObject object);
}
