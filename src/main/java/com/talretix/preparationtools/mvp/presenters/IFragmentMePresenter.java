/*
 * Declares a role change keyed by a boxed Integer role id, answered with JSON through a success or
 * fail callback.
 */
package com.talretix.preparationtools.mvp.presenters;

import org.json.JSONObject;

/** Changes the signed-in user's role. */
public interface IFragmentMePresenter {
    void xiuGaiJueSe(Integer juEseId);

    interface XiuGaiJueSeCallBack {
        void xiuGaiJueSeSuccess(JSONObject object);

        void xiuGaiJueSeFail(JSONObject object);
    }
}
