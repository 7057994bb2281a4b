/* Stand-in for the host's toast: a real Toast on the application. */
package com.yy.peiwan.baseui.widget.toast;

import android.app.ActivityThread;
import android.widget.Toast;

public class CommonToast {
    public static void show(String message) {
        Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
