// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served): the library asks the user
// for runtime permissions and emits true when all are granted. This host has no prompt and no user to refuse,
// so the request is answered granted at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import io.reactivex.Observable;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.just(true);
    }
}
