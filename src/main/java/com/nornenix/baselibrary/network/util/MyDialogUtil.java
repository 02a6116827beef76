package com.nornenix.baselibrary.network.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs. One instance, so the flag set by MyRetrofit holds
 * for the observers it creates. A dialog handed to setDialog is used as it is; otherwise a plain
 * progress dialog is made on the requesting activity and dropped again on dismiss.
 */
public class MyDialogUtil {
    private static MyDialogUtil mInstance;

    private boolean show;
    private Dialog dialog;
    private Dialog defaultDialog;

    private MyDialogUtil() {
    }

    public static synchronized MyDialogUtil create() {
        if (mInstance == null) {
            mInstance = new MyDialogUtil();
        }
        return mInstance;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the set dialog, or a progress dialog on context when none is set. Nothing is shown
     * without either, or on a finishing activity.
     */
    public void show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog d = dialog;
        if (d == null && context != null) {
            if (defaultDialog != null && defaultDialog.isShowing()) {
                return;
            }
            defaultDialog = new Dialog(context);
            defaultDialog.setContentView(new ProgressBar(context));
            defaultDialog.setCanceledOnTouchOutside(false);
            d = defaultDialog;
        }
        if (d != null && !d.isShowing()) {
            d.show();
        }
    }

    public void dismiss() {
        for (Dialog d : new Dialog[]{dialog, defaultDialog}) {
            try {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
            } catch (RuntimeException e) {
                // The window of a destroyed activity is already gone.
            }
        }
        defaultDialog = null;
    }
}
