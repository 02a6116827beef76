/*
 * Lets the user pick a place, either from nearby points of interest or from typed search
 * suggestions, and hands the chosen item back to the screen that opened it. On start,
 * SearchAddress runs a category keyword search bounded around the stored location, and
 * onPoiSearched loads the results into the adapter. Typing in the search box instead requests
 * input tips, which onGetInputtips turns into PoiItem rows for the same adapter. Tapping a row
 * records its position in the adapter. The toolbar's confirm action then delivers that row in the
 * way chosen by the type extra read in initParam.
 */
package com.nornenix.im.ui.chat.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.adapter.SelectAddressAdapter;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends RefreshActivity implements Inputtips.InputtipsListener {

    @BindView(R.id.select_address_et)
    EditText etSearch;

    private SelectAddressAdapter selectAddressAdapter;


    /**
     * Pipe-separated category keywords used as the query text of the nearby search started in
     * initView.
     */
    private String keys = "餐厅|酒吧|KTV|超市|广场|大厦|公园";
    ///1.发送位置2.选取位置
    private int flag;

    /**
     * Each SearchAddress call creates this anew from the query field, which nearbySearch fills in
     * just before, so the two fields must be set in that order.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;



    @Override

    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The search runs asynchronously, and its results are loaded into selectAddressAdapter,
        // which is created on the following line; action 0 asks for the search to be bounded
        // around the stored location.
        SearchAddress(PageIndex, keys, 0);
        selectAddressAdapter = new SelectAddressAdapter(new ArrayList<>());

        initRecyclerView();
        initRefreshLayout();
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
        mRecyclerView.setAdapter(selectAddressAdapter);
        autoRefresh();

    }

    @Override
    protected void initListener() {
        // Tapping a row stores its position as the adapter's selected item; the full
        // notifyDataSetChanged rebinds every row, so both the newly and the previously selected
        // rows redraw.
        selectAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectAddressAdapter.setOnClickItem(position);
            selectAddressAdapter.notifyDataSetChanged();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any refresh or load-more still in progress is closed first, since typed input
                // replaces the list through the input-tips path rather than through the refresh
                // layout.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }

                // Clearing the box sends no query, so the last list of results stays on screen.
                if (EmptyUtil.isEmpty(s.toString())) return;
                    InputSearch(PageIndex, s.toString());

            }
        });


    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_address;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // The values 1, 2 and 3 pick how the confirm action returns the selection; any other
        // value, including the default 0 when the extra is absent, makes confirm do nothing.
        flag = getIntent().getIntExtra("type", 0);

    }



    @Override
    public void loadData() {


    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("选择地址").addRightText("确定", view -> {

            // Nothing is returned while the list is empty; otherwise the item at the adapter's
            // selected position is delivered.
            if (EmptyUtil.isEmpty(selectAddressAdapter.getData())) return;
            // Type 1 returns the PoiItem as an activity result under the "Location" key with
            // result code 5003. Types 2 and 3 post it on the RxBus with request codes 100003 and
            // 100004, which subscribers match on. Each of these branches closes this screen.
            if (flag == 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Location", selectAddressAdapter.getData().get(selectAddressAdapter.getOnClickItem()));
                intent.putExtras(bundle);
                setResult(5003, intent);
                finish();
                L.e("发送位置-------------------发送");
            } else if (flag == 2) {
                RxBusHelper.post(new EventMsg("", selectAddressAdapter.getData().get(selectAddressAdapter.getOnClickItem()), 100003));
                finish();
            }else if (flag == 3) {
                RxBusHelper.post(new EventMsg("", selectAddressAdapter.getData().get(selectAddressAdapter.getOnClickItem()), 100004));
                finish();
            }
        });

    }

    ////周边搜索
    private void nearbySearch(int pageIndex, String keys) {
        // The keywords go in as the query text with an empty category and city; results come back
        // 20 per page, starting at pageIndex.
        query = new PoiSearch.Query(keys, "", "");
        query.setPageSize(20);
        query.setPageNum(pageIndex);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    ////输入搜索
    private void InputSearch(int pagerIndex, String keys) {

        // Asks the AMap input-tips service for suggestions that match the typed text; the answer
        // arrives in onGetInputtips, with this activity as the listener.
        InputtipsQuery inputquery = new InputtipsQuery(keys, null);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int i) {

        // Each tip becomes a PoiItem built from its id, point, name and district, so tips and
        // nearby results share one adapter row type.
        List<PoiItem> poiItemList = new ArrayList<>();
        for (int j = 0; j < tipList.size(); j++) {
            poiItemList.add(new PoiItem(tipList.get(j).getPoiID(),tipList.get(j).getPoint(),tipList.get(j).getName(),tipList.get(j).getDistrict()));
        }

        // With no tips, a toast is shown and the current list is left as it was.
        if (EmptyUtil.isEmpty(poiItemList)) {
            ToastUtil.s("未找到结果");
            return;
        }
        setLoadData(selectAddressAdapter, poiItemList, 0x0064);
    }

    ////周边搜索
    private void SearchAddress(int pageIndex, String key,int action) {
        // nearbySearch must run first, because the PoiSearch below is built from the query it
        // leaves in the field.
        nearbySearch(pageIndex, key);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(listener);

        // Only action 0 limits the search to a 1000 m radius around the stored location. When no
        // latitude is stored, the user is warned but the search still runs without a bound. A
        // stored coordinate that is not numeric makes Double.parseDouble throw
        // NumberFormatException.
        if(action == 0) {
            if (EmptyUtil.isEmpty(SPManager.latitude())) {
                ToastUtil.s("未获取定位信息，请打开GPS后重新再试！");
            } else {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(SPManager.latitude()), Double.parseDouble(SPManager.lontitude())), 1000));
            }
        }
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener listener = new PoiSearch.OnPoiSearchListener() {
        /**
         * POI信息查询回调方法
         */
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {


            // Ends any pull-to-refresh or load-more indicator, whether or not the search found
            // anything.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            } else if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
            }

            L.e("onPoiSearched:" + result + "   " + rCode);
            // A null result shows a toast and leaves the list unchanged.
            if (result == null) {

                L.e("高德检索未找到结果:lat:" + SPManager.latitude() + "   lon:" + SPManager.lontitude());
                ToastUtil.s("未找到结果");
                return;
            }

            // An empty POI list changes nothing and shows no message. The loop only logs each item
            // before the whole list is passed to setLoadData.
            if (!EmptyUtil.isEmpty(result.getPois())) {
                for (int i = 0; i < result.getPois().size(); i++) {
                    LatLonPoint latLonPoint = result.getPois().get(i).getLatLonPoint();
                    L.e(i + "   :" + result.getPois().get(i).toString());
                }

                setLoadData(selectAddressAdapter, result.getPois(), 0x0064);
            }







        }


        /**
         * POI详情查询回调方法
         */
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
            L.e("onPoiItemSearched:" + poiItem.toString() + "        "   + i);
        }
    };

}
