/*
 * Declares two phone-based requests, one that asks for a code and one that logs in with it. A
 * nested result interface receives a success string or a failure string for each request.
 */
package com.talretix.preparationtools.mvp.presenters;

public interface PhoneCodeLoginPresenter {
    void getPhoneCode(String mCharSequence, String code_register);

    void phoneCodeLogin(String mText, String code);

    public interface PhoneCodeLoginResult {
        void getPhoneCodeSuccess(String strings);

        void getPhoneCodeFail(String strings);

        void phoneCodeLoginSuccess(String mAdv);

        void phoneCodeLoginFail(String string);

    }
}
