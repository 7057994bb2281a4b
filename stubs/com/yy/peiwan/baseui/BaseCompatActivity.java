/* Stand-in for the host's base activity of plug-in screens. */
package com.yy.peiwan.baseui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class BaseCompatActivity extends FragmentActivity {
    public Context getContext() {
        return this;
    }
}
