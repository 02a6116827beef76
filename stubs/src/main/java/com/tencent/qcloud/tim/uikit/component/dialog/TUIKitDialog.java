/*
 * builder() fills the dialog with an empty vertical layout, so it shows no title, message or
 * buttons, unlike the kit's dialog, which inflates a view holding them.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import static com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getPxByDp;

/**
 * Stand-in for Tencent TUIKit's TUIKitDialog (not served here): a plain dialog whose width is a
 * share of the screen width. builder() creates the dialog; subclasses reach it as the protected
 * field.
 */
public class TUIKitDialog {
    private final Context mContext;
    protected Dialog dialog;
    private float dialogWidth = 0.7f;

    public TUIKitDialog(Context context) {
        mContext = context;
    }

    public TUIKitDialog builder() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setMinimumHeight(getPxByDp(80));
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TUIKitDialog setDialogWidth(float width) {
        dialogWidth = width;
        return this;
    }

    public void show() {
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * dialogWidth);
        dialog.getWindow().setAttributes(lp);
    }
}
