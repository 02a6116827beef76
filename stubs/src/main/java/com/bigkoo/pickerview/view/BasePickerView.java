package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Stand-in for Android-PickerView BasePickerView (not served here): instead of wheels, each
 * level is a dialog listing its entries; tapping one goes to the next level, the last one
 * reports the pick. Cancel (or a tap outside, when allowed) picks nothing.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final String cancelText;
    private final boolean outSideCancelable;
    /** The list of the last level, handed to the select listener as its view. */
    protected View clickView;

    protected BasePickerView(Context context, String cancelText, boolean outSideCancelable) {
        this.context = context;
        this.cancelText = cancelText == null ? "取消" : cancelText;
        this.outSideCancelable = outSideCancelable;
    }

    public abstract void show();

    /** Lists the labels and passes the tapped index on; an empty level passes 0 without a dialog. */
    protected void choose(List<String> labels, IntConsumer next) {
        if (labels == null || labels.isEmpty()) {
            next.accept(0);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(labels.toArray(new CharSequence[0]), (d, which) -> {
                    clickView = ((AlertDialog) d).getListView();
                    next.accept(which);
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
