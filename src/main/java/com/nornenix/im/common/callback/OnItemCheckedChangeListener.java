/*
 * Callback when the item at position becomes checked or unchecked.
 */
package com.nornenix.im.common.callback;

import android.view.View;

public interface OnItemCheckedChangeListener {
    void onItemCheckedChange(boolean isChecked, View view, int position);
}
