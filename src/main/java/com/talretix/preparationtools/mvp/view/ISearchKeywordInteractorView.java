/*
 * Both outcomes of the keyword search pass the answer on as a JSONObject.
 */
package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Search keyword suggestions.
 */
public interface ISearchKeywordInteractorView {
    void souSuoByKeywordsSuccess(JSONObject object);

    void souSuoByKeywordsFail(JSONObject object);
}
