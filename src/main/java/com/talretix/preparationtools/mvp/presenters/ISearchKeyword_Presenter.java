/*
 * Declares a keyword search that takes no arguments, so the keywords must come from the
 * implementation's own state.
 */
package com.talretix.preparationtools.mvp.presenters;

import org.json.JSONObject;

public interface ISearchKeyword_Presenter {

    void souSuoByKeywords();

    interface SouSuoByKeywordsCallBack {
        void souSuoByKeywordsSuccess(JSONObject object);

        void souSuoByKeywordsFail(JSONObject object);
    }
}
