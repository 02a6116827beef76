/*
 * Shows an invitation card from a serialized message bean: a round header image, a name, a title,
 * an address, a diamond figure, an applicant count and a wrapping row of tags cut from one
 * space-separated string. initParam reads the bean from the launch Bundle under "KEY_DATA", and
 * initView, initListener and initData all read it without a null check, so it must be there.
 * initData asks the presenter for details by the bean's data id, and partyDetailsSuccess then
 * replaces only the applicant count. Tapping the apply view passes the same bean on to
 * InviteApplyActivity.
 */
package com.nornenix.im.ui.chat.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.bean.ChatActivityMessageBean;
import com.nornenix.im.ui.chat.presenter.InvitePresenter;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends ToolbarTimActivity<InvitePresenter> implements InvitePresenter.CallBack {

    /**
     * These fields are filled by InviteActivity_ViewBinding and set back to null by its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.activity_invite_head)
    CircleImageView civ;
    @BindView(R.id.activity_invite_niname)
    TextView tvNiname;
    @BindView(R.id.activity_invite_title)
    TextView tvTitle;
    @BindView(R.id.activity_invite_golden_diamond_num)
    TextView tvNum;
    @BindView(R.id.activity_invite_address)
    TextView tvAddress;
    @BindView(R.id.activity_invite_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.friend_detail_title_tv)
    TextView tvTitlebar;
    @BindView(R.id.friend_detail_title_back_rl)
    RelativeLayout rlBack;
    @BindView(R.id.friend_detail_title_more_rl)
    RelativeLayout rlMore;
    @BindView(R.id.activity_invite_apply)
    RoundLinearLayout rlInviteApply;
    @BindView(R.id.invite_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Set once in initParam; every later step reads its nested data object through getDataDic().
     */
    private ChatActivityMessageBean messageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initParam(Bundle data) {
        messageBean = (ChatActivityMessageBean) data.getSerializable("KEY_DATA");
    }

    @Override
    protected void initView() {
        // Hides the shared title text and the more button, so back is the only control left in the
        // title row; it is wired to finish below.
        tvTitlebar.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
        GlideUtil.load(civ, messageBean.getImgurl());
        tvNiname.setText(messageBean.getName());
        tvTitle.setText(messageBean.getTitleStr());
        tvAddress.setText(messageBean.getDataDic().getAddress());
        // Adding an empty string turns the value into text; a bare int passed to setText would be
        // taken as a string resource id.
        tvNum.setText(messageBean.getDataDic().getAverageDiamondsSize() + "");
        tvApplyNum.setText(messageBean.getDataDic().getCumulativeNumberOfPeople()+"");
        rlBack.setOnClickListener(v -> finish());

        L.e("聚会标签：" + messageBean.getImgurlStr());
        // Splitting on single spaces leaves empty pieces between doubled spaces: "a  b c" gives
        // "a", "", "b", "c", and the loop below drops the empty one, leaving three tags.
        String[] split = messageBean.getImgurlStr().split(" ");
        L.e(split.length + "聚会标签长度");
        List<String> list = new ArrayList<>();
        for (String s : split) {
            if (!EmptyUtil.isEmpty(s)) {
                list.add(s);
            }
        }
        L.e("处理后的聚会标签长度：" + list.size());

        // Each tag inflates invite_flag_tv against the flow layout so it gets that parent's layout
        // params, but with attachToRoot false, because the flow layout adds the returned view
        // itself.
        mFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.invite_flag_tv, mFlowLayout, false);
                tv.setText(t);
                return tv;
            }
        });

    }

    @Override
    protected void initListener() {
        // Registers this activity as the presenter's callback so that partyDetailsSuccess is
        // delivered here.
        getPresenter().onCallBack(this);
        // "Data" is the key that InviteApplyActivity.initParam reads, so the two must stay the
        // same.
        rlInviteApply.setOnClickListener(v -> MyRouter.getInstance().withSerializable("Data", messageBean).navigation(getActivity(),
                InviteApplyActivity.class, false));
    }

    @Override
    protected void initData() {
        // The numeric id goes to the presenter as a string.
        getPresenter().partyDetails(messageBean.getDataDic().getId()+"");
    }

    @Override
    public void partyDetailsSuccess(ActivityDetailItemBean bean) {
        // Only the applicant count is refreshed; every other field keeps the value taken from the
        // bean.
        tvApplyNum.setText(bean.getData().getCumulativeNumberOfPeople()+"");
    }
}
