/*
 * Shows a four-image onboarding pager with no toolbar and a transparent immersive status bar. The
 * inner adapter builds an ImageView for each page from a fixed resource list. Every page is kept
 * alive because the off-screen limit equals the page count. On each page change the start button
 * is shown and enabled only for the last page, and tapping it opens LoginForDevActivity through
 * MyRouter.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

public class GuideActivity
        extends ToolbarActivity
        implements ViewPager.OnPageChangeListener {
    //==============================================================================================变量

    private ImagePagerAdapter adapter;

    //==============================================================================================控件
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvStart)
    RoundTextView rtvStart;

    //==============================================================================================Override
    @Override
    protected int getLayoutId() {
        return R.layout._activity_guide;
    }

    @Override
    protected void initView() {
        //隐藏状态栏
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        //创建适配器
        adapter = new ImagePagerAdapter();
        //设置缓存
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        //设置适配器
        mViewPager.setAdapter(adapter);
        //设置立即进入按钮
        CommonUtil.setViewM(getContext(), rtvStart, 0, 0.73, 0, 0);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the last index counts: with four pages, position 3 shows and enables the button,
        // while positions 0 to 2 hide and disable it. INVISIBLE keeps the button's layout space,
        // so nothing shifts. This runs only on a page change, so the first page's button state
        // comes from the layout.
        rtvStart.setEnabled(position == adapter.getCount() - 1);
        rtvStart.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tvStart})
    public void onViewClicked() {
        MyRouter.getInstance().navigation(getContext(), LoginForDevActivity.class, true);
    }

    //==============================================================================================类
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * The page count comes from this array's length, so adding an image here adds a page.
         */
        int[] resId = new int[]{R.mipmap._welcome_view1, R.mipmap._welcome_view2, R.mipmap._welcome_view3, R.mipmap._welcome_view4};

        @Override
        public int getCount() {
            return resId.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new centre-cropped ImageView that is added to the container and
            // returned as the page key.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadSrc(image, resId[position]);
            container.addView(image);
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }
    }
}
