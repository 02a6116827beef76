/*
 * Connects RegisterCheckActivity's title and countdown fields to views in the given root and sends
 * clicks on the back view to its onClick; unbind clears the fields and removes that listener. The
 * single-argument constructor uses the window's decor view as the root.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.im.common.widget.CountdownTextView;
import com.tt.qd.tim.qiqi.R;

public class RegisterCheckActivity_ViewBinding implements Unbinder {
    private RegisterCheckActivity target;

    private View view2131296799;

    public RegisterCheckActivity_ViewBinding(RegisterCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterCheckActivity_ViewBinding(final RegisterCheckActivity target, View source) {
        this.target = target;

        View view;
        // Missing ids or wrong view types throw at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_tv, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.register_check_time, "field 'tvTime'", CountdownTextView.class);
        // The back view gets no field, so it is kept in view2131296799 for unbind to reach.
        view = Utils.findRequiredView(source, R.id.friend_detail_title_back_rl, "method 'onClick'");
        view2131296799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterCheckActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;

        // Removes the back view's listener before dropping the reference.
        view2131296799.setOnClickListener(null);
        view2131296799 = null;
    }
}
