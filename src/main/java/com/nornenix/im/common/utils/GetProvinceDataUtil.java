/*
 * Each call reads the bundled province tree on a new background thread, parses it with Gson into
 * myProvinceJsonBean, and flattens it into three parallel lists indexed by province and city for a
 * three-column picker. The result reaches OnDataListener on the main looper, so callers can touch
 * views directly; nothing is cached between calls.
 */
package com.nornenix.im.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.nornenix.baselibrary.BaseApplication;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.im.common.ui.bean.myProvinceJsonBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district lists for the address picker, read from the asset province.json
 * ({"data":{"list":[{"name":..,"childList":[{"name":..,"childList":[{"name":..}]}]}]}}).
 */
public class GetProvinceDataUtil {
    public static final String FILE_NAME = "province.json";

    public interface OnDataListener {
        void onData(List<myProvinceJsonBean.DataBean.ListBean> provinces,
                    List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX>> cities,
                    List<List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX.ChildListBean>>> districts);
    }

    /**
     * Parses the file off the main thread and hands the three picker lists to listener on the
     * main thread: cities.get(i) belongs to provinces.get(i), districts.get(i).get(j) to
     * cities.get(i).get(j). If the file can't be read the listener is not called.
     */
    public static void getData(OnDataListener listener) {
        new Thread(() -> {
            myProvinceJsonBean bean;
            // try-with-resources closes the asset stream; any failure, including a malformed file,
            // is logged and the thread ends without calling the listener.
            try (Reader reader = new InputStreamReader(BaseApplication.getInstance().getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
                bean = new Gson().fromJson(reader, myProvinceJsonBean.class);
            } catch (Exception e) {
                L.e("读取省市数据失败：" + e.getMessage());
                return;
            }
            // An empty file parses to null, and a file without data or list also ends here,
            // leaving the callback uncalled.
            if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                return;
            }
            List<myProvinceJsonBean.DataBean.ListBean> provinces = bean.getData().getList();
            List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX>> cities = new ArrayList<>();
            List<List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX.ChildListBean>>> districts = new ArrayList<>();
            for (myProvinceJsonBean.DataBean.ListBean province : provinces) {
                // A missing childList becomes an empty list so index i in cities still lines up
                // with province i; e.g. a province with no cities gets an empty cities.get(i) and
                // an empty districts.get(i).
                List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX> cityList = province.getChildList() == null ? new ArrayList<>() : province.getChildList();
                List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX.ChildListBean>> districtLists = new ArrayList<>();
                for (myProvinceJsonBean.DataBean.ListBean.ChildListBeanX city : cityList) {
                    districtLists.add(city.getChildList() == null ? new ArrayList<>() : city.getChildList());
                }
                cities.add(cityList);
                districts.add(districtLists);
            }
            // The listener runs on the main thread only after all three lists are built; this
            // thread does not touch them afterwards.
            new Handler(Looper.getMainLooper()).post(() -> listener.onData(provinces, cities, districts));
        }).start();
    }
}
