/*
 * Matches RxJava's onErrorResumeNext signature, re-emitting any upstream error as the
 * ResponeThrowable built by ExceptionHandle.
 */
package com.talretix.preparationtools.net.exception;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HttpExceptionFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}
