/*
 * Lets the user pick tags from a comma-separated list passed in the extras, showing them in a
 * TagFlowLayout with the positions from a second comma-separated string selected. Tapping the last
 * tag opens a popup that inserts a new tag before it. The toolbar's save action joins the selected
 * tags and all tags back into comma-separated strings and returns them with result code 110.
 * initParam must fill items before initView builds the adapter over it.
 */
package com.nornenix.im.ui.personal.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArraySet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * @instructions  标签选择设置
 */
public class SettingInfoActivity extends ToolbarTimActivity {
    @BindView(R.id.editinfo_item_flowlayout)
    TagFlowLayout mFlowLayout;
    private String title;
    private String content;
    private String select;
    /**
     * Mutable list behind the adapter; new tags are inserted into it directly.
     */
    private List<String> items;
    private List<String> itemsSelect;
    /**
     * Positions of the selected tags in items.
     */
    private Set<Integer> set;
    private CustomPopWindow popCreateFlag;
    private EditText etCreateFlag;

    @Override
    protected void initParam(Bundle data) {
        // Reads "title" for the toolbar, "Data" for all tags and "Content" for the preselected
        // tags; both tag strings must be non-null because split is called on them.
        title=data.getString("title");
        content=data.getString("Data");
        select=data.getString("Content");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
        // handleLogic inserts into items.
        items=new ArrayList<String>(Arrays.asList(content.split(",")));
        itemsSelect=new ArrayList<String>(Arrays.asList(select.split(",")));
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        mFlowLayout.setAdapter(new TagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv= (TextView) LayoutInflater.from(getContext()).inflate(R.layout.editinfo_flag_tv,mFlowLayout,false);
                tv.setText(s);
                return tv;
            }
        });
        set=new ArraySet<>();
        // Marks every position whose text equals any preselected string: items "a,b,c" with select
        // "c,a" gives {0, 2}, and preselected strings not found in items are ignored.
        for (int i = 0; i <items.size() ; i++) {
            for (int j = 0; j <itemsSelect.size() ; j++) {
                if(itemsSelect.get(j).equals(items.get(i))){
                    set.add(i);
                }
            }
        }
        mFlowLayout.getAdapter().setSelectedList(set);
        mFlowLayout.setOnTagClickListener((view, position, parent) ->
        {
            // the last tag opens the dialog for creating a new tag
            if(position==mFlowLayout.getAdapter().getCount()-1){
                mFlowLayout.getAdapter().notifyDataChanged();
                initFriendSettigPop();
            } else {
                // The field is replaced with the layout's current selection, which is then handed
                // back to the adapter.
                set.clear();
                set = mFlowLayout.getSelectedList();
                mFlowLayout.getAdapter().setSelectedList(set);
            }
            return true; }
        );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_info;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(title)
                .addRightText("保存",getRes().getColor(R.color.color_999), 13, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions are copied in the set's iteration order, and that order sets
                        // the order of the joined result.
                        List<Integer>list=new ArrayList<Integer>(mFlowLayout.getSelectedList());
                        String choice="";
                        for (int i = 0; i <list.size() ; i++) {
                            // A single selection gives just that tag, while more than one gives
                            // each tag followed by a comma, which is trimmed at 298: positions {0,
                            // 2} over "a,b,c" give "a,c", and no selection gives "".
                            if (list.size()==1)
                            {
                                choice= (String) mFlowLayout.getAdapter().getItem(list.get(i));
                            }
                            else {
                                choice+= ( mFlowLayout.getAdapter().getItem(list.get(i))+",");
                            }
                        }
                        if (!EmptyUtil.isEmpty(choice)&&choice.endsWith(",")){
                            choice=choice.substring(0,choice.length()-1);
                        }
                        // Joins every tag in the same way, including tags added through the popup
                        // and the last, popup-opening entry.
                        String fullChoice="";
                        for (int i = 0; i <items.size() ; i++) {
                            if (items.size()==1){
                                fullChoice=items.get(i);
                            }
                            else {
                                fullChoice+= (items.get(i)+",");
                            }
                        }
                        if (!EmptyUtil.isEmpty(fullChoice)&&fullChoice.endsWith(",")){
                            fullChoice=fullChoice.substring(0,fullChoice.length()-1);
                        }
                        Intent intent=new Intent();
                        intent.putExtra("select",choice);
                        intent.putExtra("data",fullChoice);
                        // The caller receives the selected tags under "select" and all tags under
                        // "data".
                        setResult(110,intent);
                        finish();
                    }
                });
    }

    private void initFriendSettigPop() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_editinfo_create_flag, null);
        handleLogic(popView);
        // The popup is 269 by 181 dp, converted to pixels, and dims the background while it is
        // shown.
        popCreateFlag = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .setAnimationStyle(R.style.dialogCenterAnim)
                .size(DisplayUtil.dip2px(getContext(), 269), DisplayUtil.dip2px(getContext(), 181))
                .enableBackgroundDark(true)
                .create();
        if (popCreateFlag != null) {
            popCreateFlag.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }

    private void handleLogic(View popView) {
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_editinfo_create_flag_close:
                    popCreateFlag.dissmiss();
                    break;
                case R.id.pop_editinfo_create_flag:
                {
                    if (!EmptyUtil.isEmpty(etCreateFlag.getText().toString())){
                        // The new tag goes before the last item so the popup-opening entry stays
                        // last; empty text shows the field's hint as a toast and leaves the popup
                        // open.
                        items.add(items.size()-1,etCreateFlag.getText().toString());
                    }else {
                        ToastUtil.s(etCreateFlag.getHint().toString());
                        break;
                    }
                    popCreateFlag.dissmiss();
                    mFlowLayout.getAdapter().notifyDataChanged();
                }
                break;
            }
        };
        popView.findViewById(R.id.pop_editinfo_create_flag_close).setOnClickListener(listener);
        popView.findViewById(R.id.pop_editinfo_create_flag).setOnClickListener(listener);
        // etCreateFlag is read only when the button is clicked, which happens after this
        // assignment.
        etCreateFlag = popView.findViewById(R.id.pop_editinfo_create_flag_et);
    }
}
