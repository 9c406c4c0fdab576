/*
 * A single request that takes no parameters and reports through SouSuoByKeywordsCallBack.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.ISearchKeyword_Presenter;

public interface ISearchKeywordInteractor {
    void souSuoByKeywords(ISearchKeyword_Presenter.SouSuoByKeywordsCallBack callBack);
}
