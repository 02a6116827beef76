/*
 * Displays one recommended person from its arguments: the photo as background and avatar, the
 * nickname, and a line of sex, age, city and distance. newInstance stores the entry and its list
 * index under "type". The greet button opens the gift list and passes along that index, which the
 * activity later matches to remove this page.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;
import com.nornenix.im.ui.personal.page.GiftListActivity;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendFriendsFragment extends ToolbarTimFragment {

    /**
     * Argument key under which the serialized entry is stored.
     */
    private static String KEYDATA = "keydata";
    @BindView(R.id.recommend_friends_bg_iv)
    ImageView ivBg;
    @BindView(R.id.recommend_friends_head_civ)
    CircleImageView civHead;
    @BindView(R.id.recommend_friends_niname_tv)
    TextView tvNiname;
    @BindView(R.id.recommend_friends_info_tv)
    TextView tvInfo;
    @BindView(R.id.recommend_friends_greet)
    RoundTextView rtvGreet;


    private MatchFriendsBean.DataBean recommendFriendsBean;

    /**
     * The page must be made here, since initView and onClick read the entry and "type" back from
     * its arguments.
     */
    public static RecommendFriendsFragment newInstance(MatchFriendsBean.DataBean item, int position) {
        Bundle args = new Bundle();
        args.putSerializable(KEYDATA, item);
        args.putInt("type", position);
        RecommendFriendsFragment fragment = new RecommendFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_recommend_friends_fragment;
    }

    @Override
    protected void initEventAndData() {
        // Fills the views from the arguments before the empty initData step.
        initView();
        initData();
    }

    private void initView() {
        // Reads the entry saved by newInstance; this depends on the entry being serializable into
        // the Bundle.
        recommendFriendsBean = (MatchFriendsBean.DataBean) getArguments().getSerializable(KEYDATA);
        GlideUtil.load(ivBg, recommendFriendsBean.getHead());
        GlideUtil.load(civHead, recommendFriendsBean.getHead());
        tvNiname.setText(recommendFriendsBean.getNickName());
        StringBuilder builderInfo = new StringBuilder();
        // Sex 1 shows "男" and any other value "女"; for example, sex 1, age 25 and city Y give "男
        // 25 Y " followed by the distance.
        builderInfo.append(recommendFriendsBean.getSex() == 1 ? "男" : "女");
        builderInfo.append(" ");
        builderInfo.append(recommendFriendsBean.getAge());
        builderInfo.append(" ");
        builderInfo.append(recommendFriendsBean.getCity());
        builderInfo.append(" ");
        builderInfo.append(recommendFriendsBean.getDistance());
        tvInfo.setText(builderInfo.toString());
    }

    @OnClick({R.id.recommend_friends_greet})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_friends_greet:
                // Passes the page index as "type", request 1 and the person's id as "Data", so the
                // gift screen can report which page was greeted.
                MyRouter.getInstance().withInt("type", getArguments().getInt("type")).withInt("request", 1).withInt("Data", recommendFriendsBean.getId()).navigation(getActivity(), GiftListActivity.class, false);
                break;

        }
    }

    /**
     * Nothing to load beyond what initView reads from the arguments.
     */
    private void initData() { }

    @Override
    protected void lazyLoad() { }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

}
