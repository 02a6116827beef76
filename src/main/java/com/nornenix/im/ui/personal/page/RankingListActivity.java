/*
 * Shows a two-tab ranking screen, with a charm list on page 0 and a rich list on page 1 inside a
 * ViewPager2. Tapping a title and swiping pages both end in setTextViewStyles. It gives the
 * selected title a gradient text shader, draws the other title in a flat color, and shows only the
 * selected title's underline. The toolbar content is hidden, and a back row in the layout closes
 * the screen.
 */
package com.nornenix.im.ui.personal.page;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class RankingListActivity extends ToolbarTimActivity {


    @BindView(R.id.charm_list_title_charm_tv)
    TextView tvTitleCharm;
    @BindView(R.id.charm_list_title_rich_tv)
    TextView tvTitleRich;
    @BindView(R.id.charm_list_title_charm_line)
    View vLineCharm;
    @BindView(R.id.charm_list_title_rich_line)
    View vLineRich;
    @BindView(R.id.charm_list_vp2)
    ViewPager2 vp2;
    /**
     * Holds the two page fragments in tab order. Index 0 is the charm list and index 1 the rich
     * list, matching the positions used in onClick and onPageSelected.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void initParam(Bundle bundle) {


    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        //隐藏TitleBar
        getToolbar().hideToolBarContent();

        // Marks the charm title as selected before any page event arrives, which matches the
        // pager's first page.
        setTextViewStyles(tvTitleCharm, tvTitleRich);


        mFragments = new ArrayList<>();
        mFragments.add(CharmListFragment.newInstance());
        mFragments.add(CharmListFragment1.newInstance());

        // The adapter returns the stored fragment instances rather than building new ones. Its
        // item count is the list size, which is two.
        vp2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
    }

    @Override
    protected void initListener() {

        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any position other than 0 is styled as the rich tab, since that is the only
                // other page.
                if (position == 0) {
                    setTextViewStyles(tvTitleCharm, tvTitleRich);
                } else {
                    setTextViewStyles(tvTitleRich, tvTitleCharm);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initData() {


    }


    @OnClick({R.id.charm_list_back_rl, R.id.charm_list_title_charm_rl, R.id.charm_list_title_rich_rl})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.charm_list_back_rl:
                finish();
                break;
            case R.id.charm_list_title_charm_rl:
                // When the page actually changes, onPageSelected applies the same styling again.
                // Setting the same shader and visibility a second time leaves the display as it
                // is.
                setTextViewStyles(tvTitleCharm, tvTitleRich);
                vp2.setCurrentItem(0);
                break;
            case R.id.charm_list_title_rich_rl:
                setTextViewStyles(tvTitleRich, tvTitleCharm);
                vp2.setCurrentItem(1);
                break;
        }
    }

    /**
     * Highlights tvLevel1, resets tvLevel2, then shows the underline of whichever title is
     * tvLevel1. Callers therefore pass the selected title first.
     */
    private void setTextViewStyles(TextView tvLevel1, TextView tvLevel2) {
        //字体渐变
        LinearGradient mLinearGradient = new LinearGradient(0, 0,
                tvLevel1.getPaint().getTextSize() * tvLevel1.getText().length(), 0, Color.parseColor("#cfa050"),
                Color.parseColor("#f7e287"), Shader.TileMode.CLAMP);

        tvLevel1.getPaint().setShader(mLinearGradient);
        // invalidate forces a redraw, because changing the paint's shader alone does not repaint
        // the TextView.
        tvLevel1.invalidate();

        // Both stops are #ffffff, so the unselected title is drawn in one flat color whatever the
        // gradient width is.
        LinearGradient mLinearGradient1 = new LinearGradient(0, 0,
                tvLevel2.getPaint().getTextSize() * tvLevel1.getText().length(), 0, Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"), Shader.TileMode.CLAMP);
        tvLevel2.getPaint().setShader(mLinearGradient1);
        tvLevel2.invalidate();

        // The underline is chosen by reference comparison: only when tvTitleCharm is the first
        // argument is the charm line shown.
        if (tvLevel1 == tvTitleCharm) {
            vLineCharm.setVisibility(View.VISIBLE);
            vLineRich.setVisibility(View.GONE);
        } else {
            vLineCharm.setVisibility(View.GONE);
            vLineRich.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.personal_ranking_list;
    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

}
