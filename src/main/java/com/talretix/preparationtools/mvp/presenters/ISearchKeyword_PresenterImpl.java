/*
 * Starts a keyword search that takes no arguments through an interactor created in the
 * constructor. The search passes an anonymous callback whose success and failure methods forward
 * the JSONObject unchanged to the matching view method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.ISearchKeywordInteractor;
import com.talretix.preparationtools.mvp.model.ISearchKeywordInteractorImpl;
import com.talretix.preparationtools.mvp.view.ISearchKeywordInteractorView;

import org.json.JSONObject;

public class ISearchKeyword_PresenterImpl implements ISearchKeyword_Presenter {
    private ISearchKeywordInteractorView iSearchKeywordInteractorView;
    /**
     * Holds the ISearchKeywordInteractorImpl made in the constructor; every souSuoByKeywords call
     * goes through this one instance.
     */
    private ISearchKeywordInteractor iSearchKeyword_presenter;

    public ISearchKeyword_PresenterImpl(ISearchKeywordInteractorView iSearchKeywordInteractorView) {
        this.iSearchKeywordInteractorView = iSearchKeywordInteractorView;
        iSearchKeyword_presenter = new ISearchKeywordInteractorImpl();
    }

    @Override
    public void souSuoByKeywords() {
        iSearchKeyword_presenter.souSuoByKeywords(new SouSuoByKeywordsCallBack() {
            @Override
            public void souSuoByKeywordsSuccess(JSONObject object) {
                iSearchKeywordInteractorView.souSuoByKeywordsSuccess(object);
            }

            @Override
            public void souSuoByKeywordsFail(JSONObject object) {
                iSearchKeywordInteractorView.souSuoByKeywordsFail(object);
            }
        });
    }
}
