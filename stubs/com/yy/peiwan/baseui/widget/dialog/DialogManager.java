/* Stand-in for the host's dialogs, on real Android AlertDialogs. */
package com.yy.peiwan.baseui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

public class DialogManager {
    private final Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    /** The items, then a cancel entry that only closes the menu. */
    public void showButtonMenu(List<ButtonItem> items, String cancelText) {
        String[] labels = new String[items.size() + 1];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = items.get(i).text;
        }
        labels[items.size()] = cancelText;
        new AlertDialog.Builder(context).setItems(labels, (dialog, which) -> {
            if (which < items.size()) {
                items.get(which).listener.onClick();
            }
        }).show();
    }

    public void showOkCancelDialog(String message, boolean cancelable, OkCancelDialogListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOk())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }
}
