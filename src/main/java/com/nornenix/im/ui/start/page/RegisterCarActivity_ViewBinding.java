/*
 * Connects RegisterCarActivity's annotated fields to views in the given root and sends clicks on
 * six views to its onClick; unbind undoes the connection. The single-argument constructor uses the
 * window's decor view as the root. Every clickable view is kept in its own field so that unbind
 * can remove its listener. Clicks go through ButterKnife's DebouncingOnClickListener rather than
 * straight to onClick.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tt.qd.tim.qiqi.R;

public class RegisterCarActivity_ViewBinding implements Unbinder {
    private RegisterCarActivity target;

    private View view2131297518;
    private View view2131297525;
    private View view2131297925;
    private View view2131297526;
    private View view2131297516;
    private View view2131297541;

    public RegisterCarActivity_ViewBinding(RegisterCarActivity target) {
        // Looks up views from the whole window, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterCarActivity_ViewBinding(final RegisterCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change shows up here at once.
        target.rl = Utils.findRequiredViewAsType(source, R.id.register_sex_rrl, "field 'rl'", RelativeLayout.class);
        target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'tvKfdh'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'etAccount'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.register_pw, "field 'etPw'", EditText.class);
        target.etSurePw = Utils.findRequiredViewAsType(source, R.id.register_sure_pw, "field 'etSurePw'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.register_sex, "field 'tvSex'", TextView.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.register_protocol_cb, "field 'cbProtocol'", AppCompatCheckBox.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.register_inviteation_cade, "field 'etInviteCode'", EditText.class);
        // These two image views are both bound to fields and routed to onClick; the ids that
        // follow are routed to onClick only.
        view = Utils.findRequiredView(source, R.id.register_car_idcard_riv, "field 'rivIdcard' and method 'onClick'");
        target.rivIdcard = Utils.castView(view, R.id.register_car_idcard_riv, "field 'rivIdcard'", RoundedImageView.class);
        view2131297518 = view;
        // Each listener only forwards the clicked view, and onClick then picks the action by its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_driving_license_riv, "field 'rivDrivingLicense' and method 'onClick'");
        target.rivDrivingLicense = Utils.castView(view, R.id.register_driving_license_riv, "field 'rivDrivingLicense'", RoundedImageView.class);
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The privacy-policy, face-verification, back and agreement views get no field; only the
        // stored view reference lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.yhys, "method 'onClick'");
        view2131297925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_face, "method 'onClick'");
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_back_rl, "method 'onClick'");
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_protocol_tv, "method 'onClick'");
        view2131297541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterCarActivity target = this.target;
        // A second unbind throws instead of failing silently; target is cleared first so a repeat
        // is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on.
        target.rl = null;
        target.tvKfdh = null;
        target.etAccount = null;
        target.etPw = null;
        target.etSurePw = null;
        target.tvSex = null;
        target.cbProtocol = null;
        target.etInviteCode = null;
        target.rivIdcard = null;
        target.rivDrivingLicense = null;

        // Each stored view loses its listener, then its reference.
        view2131297518.setOnClickListener(null);
        view2131297518 = null;
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131297925.setOnClickListener(null);
        view2131297925 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297541.setOnClickListener(null);
        view2131297541 = null;
    }
}
