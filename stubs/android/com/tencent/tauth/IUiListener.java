// Stand-in for com.tencent.tauth.IUiListener (Tencent QQ open SDK, not served; a sign-in service): the answer to a
// QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
