/*
 * Binds FriendDetailActivity's views with ButterKnife: the constructor finds each required view
 * under a root view, stores it in one of the activity's fields, and gives three clickable views
 * debounced listeners that all call the activity's single onClick. unbind undoes this by nulling
 * the activity's fields and removing those listeners. It can run only once per binding object.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind then uses null as the marker that this binding is
     * already cleared.
     */
    private FriendDetailActivity target;

    /**
     * These views have no fields on the activity and are held here only so unbind can still reach
     * them to remove their click listeners.
     */
    private View viewBackRl;
    private View viewMoreRl;
    private View viewSendMessage;

    public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class; the quoted text names the target in that error message.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_more_iv, "field 'ivMore'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.friend_detail_bg, "field 'ivBg'", ImageView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.friend_detail_head_flag, "field 'ivCar'", ImageView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.friend_detail_head_crv, "field 'civHead'", CircleImageView.class);
        target.tvNiname = Utils.findRequiredViewAsType(source, R.id.friend_detail_niname, "field 'tvNiname'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.friend_detail_info, "field 'tvInfo'", TextView.class);
        target.tvStature = Utils.findRequiredViewAsType(source, R.id.friend_detail_stature, "field 'tvStature'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.friend_detail_weight, "field 'tvWeight'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.friend_detail_status, "field 'tvStatus'", TextView.class);
        target.tvTrade = Utils.findRequiredViewAsType(source, R.id.friend_detail_trade, "field 'tvTrade'", TextView.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.friend_detail_occupation, "field 'tvOccupation'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.friend_detail_education, "field 'tvEducation'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.friend_detail_income, "field 'tvIncome'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.friend_detail_car, "field 'tvCar'", TextView.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.friend_detail_image, "field 'tvImage'", TextView.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.friend_detail_character, "field 'tvCharacter'", TextView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.friend_detail_charm, "field 'tvCharm'", TextView.class);
        target.tvLikeCity = Utils.findRequiredViewAsType(source, R.id.friend_detail_like_city, "field 'tvLikeCity'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.friend_detail_place, "field 'tvPlace'", TextView.class);
        target.tvSmoking = Utils.findRequiredViewAsType(source, R.id.friend_detail_smoking, "field 'tvSmoking'", TextView.class);
        target.tvCapacityLiquor = Utils.findRequiredViewAsType(source, R.id.friend_detail_capacity_liquor, "field 'tvCapacityLiquor'", TextView.class);
        target.tvHobby = Utils.findRequiredViewAsType(source, R.id.friend_detail_hobby, "field 'tvHobby'", TextView.class);
        target.tvPet = Utils.findRequiredViewAsType(source, R.id.friend_detail_pet, "field 'tvPet'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.friend_detail_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.friend_detail_grade, "field 'tvGrade'", TextView.class);
        View view;
        // All three click targets forward to the same onClick, so that method must tell them apart
        // by the view's id.
        view = Utils.findRequiredView(source, R.id.friend_detail_title_back_rl, "method 'onClick'");
        viewBackRl = view;
        // The debouncing listener drops clicks that come before the main thread runs the re-enable
        // step it posts after a click; that flag is shared by every such listener, so quick taps
        // on two of these views give only one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_detail_title_more_rl, "method 'onClick'");
        viewMoreRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_detail_send_message, "method 'onClick'");
        viewSendMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendDetailActivity target = this.target;
        // Because target is cleared just after this check, a second unbind call throws here
        // instead of touching an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that reads these fields gets null, so no view work may run on the
        // activity once unbind is called.
        target.ivMore = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.ivBg = null;
        target.ivCar = null;
        target.civHead = null;
        target.tvNiname = null;
        target.tvInfo = null;
        target.tvStature = null;
        target.tvWeight = null;
        target.tvStatus = null;
        target.tvTrade = null;
        target.tvOccupation = null;
        target.tvEducation = null;
        target.tvIncome = null;
        target.tvCar = null;
        target.tvImage = null;
        target.tvCharacter = null;
        target.tvCharm = null;
        target.tvLikeCity = null;
        target.tvPlace = null;
        target.tvSmoking = null;
        target.tvCapacityLiquor = null;
        target.tvHobby = null;
        target.tvPet = null;
        target.tvIntroduce = null;
        target.tvGrade = null;

        // The anonymous listeners capture the final target, so removing them drops each view's
        // reference back to the activity.
        viewBackRl.setOnClickListener(null);
        viewBackRl = null;
        viewMoreRl.setOnClickListener(null);
        viewMoreRl = null;
        viewSendMessage.setOnClickListener(null);
        viewSendMessage = null;
    }
}
