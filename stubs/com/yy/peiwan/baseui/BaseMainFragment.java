/* Stand-in for the host's base fragment of main tabs: holds its subscriptions until the view goes. */
package com.yy.peiwan.baseui;

import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseMainFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addToDisposables(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
