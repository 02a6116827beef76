/*
 * A TUIKit dialog set up as a system overlay window that back and outside touches can't cancel, so
 * it can appear above other apps. showSystemDialog checks the overlay permission first and opens
 * the settings screen when it is missing.
 */
package com.tt.qd.tim.qiqi.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TRTCDialog  extends TUIKitDialog {
    private Context mContext;

    public TRTCDialog(Context context) {
        super(context);
        this.mContext = context;
        builder();

        // builder() runs first because the window attributes are read from dialog right after it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // From API 26, app overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        dialog.getWindow().setAttributes(lp);
        setCancelable(false);
        setCancelOutside(false);
        setDialogWidth(0.75f);
    }

    /**
     * Returns true only when this call showed the dialog, and false when the permission is missing
     * or the dialog is already showing. Below API 23 the permission isn't checked at runtime.
     */
    public boolean showSystemDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                final String tips  = "请打开设置“允许显示在其他应用的上层”选项";
                ToastUtil.toastLongMessage(tips);
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // NEW_TASK is needed so startActivity works when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else {
                if (dialog.isShowing()) {
                    return false;
                } else {
                    super.show();
                    return true;
                }
            }
        } else {
            if (dialog.isShowing()) {
                return false;
            } else {
                super.show();
                return true;
            }
        }
    }
}
