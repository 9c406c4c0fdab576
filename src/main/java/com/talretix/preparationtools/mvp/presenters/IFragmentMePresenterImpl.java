/*
 * Forwards a single request from a view to an interactor created in the constructor, passing the
 * Integer id and an anonymous callback whose two methods hand their JSONObject to the same-named
 * view method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.IFragmentMeInteractor;
import com.talretix.preparationtools.mvp.model.IFragmentMeInteractorImpl;
import com.talretix.preparationtools.mvp.view.IFragmentMeView;

import org.json.JSONObject;

public class IFragmentMePresenterImpl implements IFragmentMePresenter {
    private IFragmentMeView iFragmentMeView;
    private IFragmentMeInteractor iFragmentMeInteractor;

    public IFragmentMePresenterImpl(IFragmentMeView iFragmentMeView) {
        this.iFragmentMeView = iFragmentMeView;
        iFragmentMeInteractor = new IFragmentMeInteractorImpl();
    }

    @Override
    public void xiuGaiJueSe(Integer juEseId) {
        iFragmentMeInteractor.xiuGaiJueSe(juEseId, new XiuGaiJueSeCallBack() {
            @Override
            public void xiuGaiJueSeSuccess(JSONObject object) {
                iFragmentMeView.xiuGaiJueSeSuccess(object);
            }

            @Override
            public void xiuGaiJueSeFail(JSONObject object) {
                iFragmentMeView.xiuGaiJueSeFail(object);
            }
        });
    }
}
