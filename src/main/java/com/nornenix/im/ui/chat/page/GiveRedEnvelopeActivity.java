/*
 * Screen for sending a red envelope for a typed amount, either to the single current chat partner
 * or, when the intent's type extra is non-zero, to several people with a chosen restriction.
 * initParam reads the mode, initView builds the three restriction options and shows or hides their
 * section, initListener wires the presenter callback and input filters, and initData attaches the
 * option grid. The send button validates input and passes amount, count, remark and two code
 * strings to the presenter. On success the presenter calls back here, which posts an RxBus event
 * and returns the sent data before finishing.
 */
package com.nornenix.im.ui.chat.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.adapter.GiveRedEnvelopeItemAdapter;
import com.nornenix.im.ui.chat.bean.GiveRedEnvelopeItemBean;
import com.nornenix.im.ui.chat.bean.SendRedBean;
import com.nornenix.im.ui.chat.presenter.GiveRedEnvelopePresenter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;
import java.util.List;

public class GiveRedEnvelopeActivity extends ToolbarTimActivity<GiveRedEnvelopePresenter> implements GiveRedEnvelopePresenter.CallBack {
    @BindView(R.id.give_red_envelope_rlv)
    RecyclerView mRecyclerView;
    /**
     * Shown only when flag is non-zero and hidden when it is 0.
     */
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.give_red_envelope_amount_et)
    EditText etAmount;
    @BindView(R.id.give_red_envelope_remark_et)
    EditText etRemark;
    @BindView(R.id.give_red_envelope_people_num_et)
    EditText etNum;
    /**
     * Shows how many remark characters are left out of 30.
     */
    @BindView(R.id.give_red_envelope_remark_num_tv)
    TextView tvRemarkNum;

    /**
     * Built in initView over itemBeans; the position it stores as selected decides the restriction
     * code in onClick.
     */
    private GiveRedEnvelopeItemAdapter itemAdapter;
    private List<GiveRedEnvelopeItemBean> itemBeans;
    private int flag;//0单人红包 其他为多人红包

    @Override
    protected int getLayoutId() {
        return R.layout.give_red_envelope;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The order of these options matters: onClick turns selected position 0 into "1", 1 into
        // "2" and anything else into "3".
        itemBeans = new ArrayList<>();
        itemBeans.add(new GiveRedEnvelopeItemBean("仅限男性"));
        itemBeans.add(new GiveRedEnvelopeItemBean("仅限女性"));
        itemBeans.add(new GiveRedEnvelopeItemBean("不限"));
        itemAdapter = new GiveRedEnvelopeItemAdapter(itemBeans);
        // Relies on initParam having set flag before this runs; a flag still at 0 hides the
        // section.
        if (flag == 0) {
            llXz.setVisibility(View.GONE);
        } else {
            llXz.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initListener() {
        // Registers this activity with the presenter so it receives
        // sendARedEnvelopeOneToOneSuccess.
        getPresenter().onCallBack(this);
        // Needs itemAdapter from initView. Stores the tapped position as the selection and redraws
        // every item so each one reflects the new selection.
        itemAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            itemAdapter.setOnClickItem(i);
            itemAdapter.notifyDataSetChanged();
        });

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // A text such as "0" or "05" is wiped, so the count can't start with zero; the
                // setText call runs this watcher again with "", which does not start with "0", so
                // it stops there.
                if (s.startsWith("0")) {
                    etNum.setText("");
                }
            }
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Same leading-zero rule as the count: "0" or "012" empties the field, so a parsed
                // amount never has a leading zero.
                if (s.startsWith("0")) {
                    etAmount.setText("");
                }
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Example: 12 characters shows 18. At 30 or more only the toast appears, and the
                // counter keeps whatever it showed last.
                if (length < 30) {
                    tvRemarkNum.setText("" + (30 - length));
                } else {
                    ToastUtil.s("最多30个");
                }
            }
        });
    }

    @Override
    protected void initData() {
        RecyclerViewUtil.setGridNoScrollLayout(mRecyclerView, getContext(), 2, 0, R.color.white, R.color.white);
        // Uses the adapter made in initView, so initView must run before this.
        mRecyclerView.setAdapter(itemAdapter);
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        // A missing "type" extra gives 0, the single-recipient mode.
        flag = getIntent().getIntExtra("type", 0);
    }

    /**
     * Callers choose a fallback that fails their check: -1 for the amount, which is below 6000,
     * and Integer.MAX_VALUE for the count, which is over 20. Text such as "12.5" or "9999999999"
     * gets the fallback.
     */
    private static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Checks run in order: amount present, amount at least 6000, then the single or multi rules.
     * Text that isn't a whole number within int range fails the check it is read for.
     */
    @OnClick({R.id.give_red_envelope_rtv})
    public void onClick(View view) {
        if (view.getId() == R.id.give_red_envelope_rtv) {
            if (!EmptyUtil.isEmpty(etAmount.getText().toString())) {
                if (flag == 0) {
                    // Example: "5999" parses to 5999 and gets the minimum toast; "abc" parses to
                    // -1 and gets it too.
                    if (parseIntOr(etAmount.getText().toString(), -1) >= 6000) {
                        String otherId = BaseSPManager.getOtherId();
                        // Sending to the logged-in account itself is refused before any IM call.
                        if (otherId.equals(BaseSPManager.getAccountId())) {
                            com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastLongMessage("无法跟自己聊天");
                        } else {
                            // When getService() is 1 the profile lookup is skipped and the
                            // envelope is sent at once.
                            if (BaseSPManager.getService() != 1) {
                                List<String> list = new ArrayList<>();
                                list.add(otherId);
                                // The profile comes back asynchronously, so the amount and remark
                                // used in onSuccess are read from the fields when the callback
                                // runs, not when the button was tapped.
                                TIMFriendshipManager.getInstance().getUsersProfile(list, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        // On error the code is logged and shown, and nothing is
                                        // sent.
                                        TUIKitLog.e("获取好友信息", "loadUserProfile err code = " + i + ", desc = " + s);
                                        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("Error code = " + i + ", desc = " + s);
                                    }

                                    @Override
                                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                        // Unless the list holds exactly one profile, nothing is
                                        // sent and no message is shown.
                                        if (timUserProfiles != null && timUserProfiles.size() == 1) {
                                            // A profile language of 1 sends without the friend
                                            // check; any other value needs SPManager.IsFriend() to
                                            // be true.
                                            if (timUserProfiles.get(0).getLanguage() == 1) {
                                                // Single sends pass null for the count, use the
                                                // remark hint when the remark is empty, and pass
                                                // codes "3" and "1".
                                                getPresenter().sendARedEnvelopeOneToOne(etAmount.getText().toString(), null, EmptyUtil.isEmpty(etRemark.getText().toString()) ? etRemark.getHint().toString() : etRemark.getText().toString(), "3", "1");
                                            } else {
                                                if (SPManager.IsFriend()) {
                                                    getPresenter().sendARedEnvelopeOneToOne(etAmount.getText().toString(), null, EmptyUtil.isEmpty(etRemark.getText().toString()) ? etRemark.getHint().toString() : etRemark.getText().toString(), "3", "1");
                                                } else {
                                                    ToastUtil.s("对方不是你的好友!");
                                                    // Closes the screen without setting a result.
                                                    finish();
                                                }
                                            }

                                        }
                                    }
                                });
                            } else {
                                getPresenter().sendARedEnvelopeOneToOne(etAmount.getText().toString(), null, EmptyUtil.isEmpty(etRemark.getText().toString()) ? etRemark.getHint().toString() : etRemark.getText().toString(), "3", "1");
                            }
                        }

                    } else {
                        ToastUtil.s("最低6000钻石");
                    }
                } else {
                    if (parseIntOr(etAmount.getText().toString(), -1) >= 6000) {
                        if (EmptyUtil.isEmpty(etNum.getText().toString())) {
                            ToastUtil.s("请输入红包人数");
                        } else {
                            // An empty count was caught above; non-numeric text maps to
                            // Integer.MAX_VALUE and is refused as over 20. Example: "25" is
                            // refused and "20" goes on.
                            if (parseIntOr(etNum.getText().toString(), Integer.MAX_VALUE) > 20) {
                                ToastUtil.s("最多20人");
                            } else {
                                // This local string hides the int field flag; it holds the code
                                // for the selected option, so selection 1 gives "2".
                                String flag = "";
                                if (itemAdapter.getOnClickItem() == 0) {
                                    flag = "1";
                                } else if (itemAdapter.getOnClickItem() == 1) {
                                    flag = "2";
                                } else {
                                    flag = "3";
                                }
                                // Multi sends pass the count and the chosen code, with "2" as the
                                // last argument where single sends pass "1".
                                getPresenter().sendARedEnvelopeOneToOne(etAmount.getText().toString(), etNum.getText().toString(), EmptyUtil.isEmpty(etRemark.getText().toString()) ? etRemark.getHint().toString() : etRemark.getText().toString(), flag, "2");
                            }
                        }


                    } else {
                        ToastUtil.s("最低6000钻石");
                    }

                }

            } else {
                ToastUtil.s("请输入总金额");
            }

        }

    }

    @Override
    public void sendARedEnvelopeOneToOneSuccess(SendRedBean bean) {
        // Posts an RxBus event tagged RxBusContants.Message, then returns bean.getData() under the
        // key "Red" with result code 5001 to whoever started this screen for a result.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.Message));
        L.e("红包发送成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Red", bean.getData());
        intent.putExtras(bundle);    //发送数据
        setResult(5001, intent);   //返回数据

        finish();
    }
}
