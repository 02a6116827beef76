/*
 * Binds six GiveRedEnvelopeActivity fields to views found under a root view and sends debounced
 * clicks on the send button to the activity's onClick. unbind undoes both and throws if it is
 * called a second time.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class GiveRedEnvelopeActivity_ViewBinding implements Unbinder {
    private GiveRedEnvelopeActivity target;

    /**
     * Held only so unbind can remove the send button's listener, since the activity has no field
     * for that view.
     */
    private View viewRtv;

    public GiveRedEnvelopeActivity_ViewBinding(GiveRedEnvelopeActivity target) {
        // The decor view is the root, so the content view must be set before this, or the lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public GiveRedEnvelopeActivity_ViewBinding(final GiveRedEnvelopeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.give_red_envelope_rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.llXz = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.give_red_envelope_amount_et, "field 'etAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.give_red_envelope_remark_et, "field 'etRemark'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.give_red_envelope_people_num_et, "field 'etNum'", EditText.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.give_red_envelope_remark_num_tv, "field 'tvRemarkNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.give_red_envelope_rtv, "method 'onClick'");
        viewRtv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GiveRedEnvelopeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target right after the null check is what makes a repeated unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.llXz = null;
        target.etAmount = null;
        target.etRemark = null;
        target.etNum = null;
        target.tvRemarkNum = null;

        // The listener captures target, so removing it drops the button's reference to the
        // activity.
        viewRtv.setOnClickListener(null);
        viewRtv = null;
    }
}
