/*
 * Stand-in for the host's base activity with status views: setBaseView names the status layout, whose
 * first child is the content; showNoData/showError put a message over it, showContent shows it again.
 */
package com.yy.peiwan.baseui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.peiwan.baseui.widget.dialog.DialogManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends BaseCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private DialogManager dialogManager;
    private ViewGroup statusLayout;
    private TextView statusView;

    public void setBaseView(View view) {
        statusLayout = (ViewGroup) view;
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(View.GONE);
        statusLayout.addView(statusView, new FrameLayout.LayoutParams(-1, -1));
    }

    private void showStatus(String message) {
        statusLayout.getChildAt(0).setVisibility(message == null ? View.VISIBLE : View.GONE);
        statusView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        statusView.setText(message);
    }

    public void showContent() {
        showStatus(null);
    }

    public void showNoData() {
        showStatus("暂无数据");
    }

    public void showError() {
        showStatus("网络异常，请稍后重试");
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
