/* Stand-in for the host's HTTP observer: each response goes to onResponse, each failure is logged. */
package com.yy.common.http;

import com.yy.mobile.util.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<T> {
    public abstract void onResponse(Object rawResponse);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("HttpObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
