/*
 * Draws a location card for a custom chat message and, on tap, offers the installed map apps for
 * navigation to that place. onDraw inflates the card, fills it from JSON carried in the message
 * element and sets a click listener. That listener stores the context, then calls initMap to find
 * which of three map apps are installed and to build the list adapter, and then sizes and shows
 * the popup. Picking an entry routes to goToBaidu, goToGaode or goToTencent, and each one builds a
 * scheme URI and starts it from the stored context. The list, adapter, popup and context are
 * static, so every card shares them and each tap replaces them.
 */
package com.tt.qd.tim.qiqi.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.utils.util;
import com.baidu.mapapi.model.LatLng;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.widget.PopSelectList;
import com.nornenix.im.ui.personal.bean.SendLocationBean;
import com.nornenix.im.ui.start.adapter.PopSelectListAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.utils.DemoLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationTIMUIController {
    private static final String TAG = LocationTIMUIController.class.getSimpleName();
    private static PopSelectListAdapter listAdapter;
    private static List<String> data;       //地图列表数据
    private static PopSelectList pop;
    /**
     * Kept so the item listener built in initMap can dismiss the popup after a choice; it is
     * assigned only after initMap returns.
     */
    private static CustomPopWindow popSelectList;
    /**
     * initMap and the three goTo methods call get() on this and use the result with no null check,
     * so they rely on the tapped context still being alive.
     */
    private static WeakReference<Context> contextRef;
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo msg, Context activity) {
        // Each tap keeps only a weak reference to the context of the bubble tapped, and the
        // map apps are started from it.
        View view =  LayoutInflater.from(DemoApplication.instance()).inflate(R.layout.message_adapter_content_location, null, false);
        parent.addMessageContentView(view);
        LinearLayout message_red_bg = view.findViewById(R.id.message_red_bg);
        TextView red_content = view.findViewById(R.id.red_content);
        TextView red_title = view.findViewById(R.id.red_title);
        ImageView content_image_iv = view.findViewById(R.id.content_image_iv);
        // The card is fixed at 213 by 80 dp whatever the length of its text.
        CommonUtil.setViewWidthAndHeight(TUIKitImpl.getAppContext(),message_red_bg, DensityUtil.dp2px(213), DensityUtil.dp2px(80));
        // Colours follow the sender: group messages and messages from others get black text and
        // the black icon, and only your own one-to-one messages get white.
        if(msg.isGroup()){
            GlideUtil.loadSrc(content_image_iv, R.mipmap.chat_location_black);
            red_title.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.black));
            red_content.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.black));
        }else{
            if(msg.isSelf()){
                red_title.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.white));
                red_content.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.white));
                GlideUtil.loadSrc(content_image_iv, R.mipmap.chat_location_white);
            }else{
                GlideUtil.loadSrc(content_image_iv, R.mipmap.chat_location_black);
                red_title.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.black));
                red_content.setTextColor(DemoApplication.getInstance().getResources().getColor(R.color.black));
            }
        }

        TIMCustomElem elem = (TIMCustomElem)msg.getElement();
        Gson gson = new Gson();
        // The element bytes are decoded with the platform default charset and parsed by Gson,
        // which returns null for empty input; then the texts stay unset and a tap only shows an
        // error toast.
        String customDataString = new String(elem.getData());
        SendLocationBean activityMessageBean = gson.fromJson(customDataString,SendLocationBean.class);
        if (activityMessageBean != null) {
            red_title.setText(activityMessageBean.getDataDic().getName());
            red_content.setText(activityMessageBean.getDataDic().getThoroughfare());
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == activityMessageBean) {
                    DemoLog.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("聚会消息为空");
                    return;
                }
                // This is set before initMap because initMap reads it at once to check which apps
                // are installed.
                contextRef = new WeakReference<>(activity);
                initMap(activityMessageBean.getDataDic().getLatitude(),activityMessageBean.getDataDic().getLongitude(),activityMessageBean.getDataDic().getName());
                if(null !=listAdapter){
                    // Height grows by 44 per entry from 86: one app gives 86, two give 130 and
                    // three give 174. initMap adds at most three entries, so zero is the only
                    // other size, and then no popup is shown.
                    int height = 0;
                    if(listAdapter.getData().size() == 1){
                        height = 86;
                    }else if (listAdapter.getData().size() == 2){
                        height = 130;
                    }else if(listAdapter.getData().size() == 3){
                        height = 174;
                    }else if(listAdapter.getData().size() == 0){
                        ToastUtil.toastLongMessage("您未安装百度、高德或腾讯地图，请安装后再使用该功能！");
                        return;
                    }
                    popSelectList = pop.initSelectListPop(activity, height, listAdapter, "地图导航");
                }else {
                    com.nornenix.baselibrary.utils.ToastUtil.s("正在加载数据，请稍后再试...");
                }
            }
        });
    }

    //百度地图 的应用本质上就是一个拼出 Uri 的过程
    private static void goToBaidu(String lat,String lon,String name){
        L.e("百度导航："+name);
            ArrayMap<String, String>  map = new ArrayMap< >();
            // The strings are parsed with Double.parseDouble, which throws on non-numeric text,
            // and passed through util.bd_encrypt; its "lat" and "lon" values become the
            // destination.
            Map<String,Double> amap = util.bd_encrypt(Double.parseDouble(lat), Double.parseDouble(lon));
             LatLng latLng = new LatLng(amap.get("lat"),amap.get("lon"));
        double lat_el = amap.get("lat");
        double lng_el = amap.get("lon");
        Context context = contextRef.get();
        Intent i1 = new Intent(Intent.ACTION_VIEW);
        i1.setPackage("com.baidu.BaiduMap");
        // The origin is the device's own position, and the destination carries the URL-encoded
        // name and the coordinates in driving mode. setPackage limits the intent to that app, so
        // startActivity throws ActivityNotFoundException if the app is absent.
        i1.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:"+Uri.encode(name)+"|latlng:"+lat_el+","+lng_el+"&mode=driving"));
        context.startActivity(i1);
    }

    private static void goToTencent(String lat,String lon,String name){
        ArrayMap<String, String>  map = new ArrayMap< >();
        Map<String,Double> amap = util.bd_encrypt(Double.parseDouble(lat), Double.parseDouble(lon));
        LatLng latLng = new LatLng(amap.get("lat"),amap.get("lon"));
        double lat_el = amap.get("lat");
        double lng_el = amap.get("lon");

        StringBuffer stringBuffer = new StringBuffer("baidumap://map/geocoder?location=")
                .append(lat_el)
                .append(",")
                .append(lng_el)
                .append("&type=TIME");
        Context context = contextRef.get();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This uses the same util.bd_encrypt coordinates as goToBaidu. No package is set, so
        // Android resolves the qqmap scheme to any app that handles it.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to="+Uri.encode(name)+"&tocoord="+lat_el+","+lng_el+"&policy=0&referer=myapp"));
        context.startActivity(intent);
    }

    private static void goToGaode(String lat,String lon,String name){
        // Unlike the other two methods, the raw lat and lon strings go into the URI unchanged;
        // only the name is URL-encoded.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("amap")
                .append("&dlat=")
                .append(lat)
                .append("&dlon=")
                .append(lon)
                .append("&dname=")
                .append(Uri.encode(name))
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        Context context = contextRef.get();
        context.startActivity(intent);
    }
    /**
     * Only apps whose packages are found are listed, in the fixed order Baidu, Gaode, Tencent, so
     * a given position means a different app depending on what is installed. For that reason the
     * listener matches the label text, not the position. lat, lng and name are captured by the
     * listener, so each rebuild binds the place of the tapped card.
     */
    private static void initMap(String lat,String lng,String name){
        Context context = contextRef.get();
        data = new ArrayList<>();
        if(util.checkApkExist(context, "com.baidu.BaiduMap")){
            data.add("百度地图");
        }
        if(util.checkApkExist(context, "com.autonavi.minimap")){
            data.add("高德地图");
        }
        if(util.checkApkExist(context, "com.tencent.map")){
            data.add("腾讯地图");
        }
        listAdapter = new PopSelectListAdapter(data);
        pop = new PopSelectList();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setOnClickItem(position);
            if (listAdapter.getData().get(position).equals("百度地图")) {
                goToBaidu(lat,lng,name);
            }
            if(listAdapter.getData().get(position).equals("高德地图")){
                goToGaode(lat,lng,name);
            }
            if(listAdapter.getData().get(position).equals("腾讯地图")){
                goToTencent(lat,lng,name);
            }
            // This null check guards a pick made before the popup window reference has been
            // stored.
            if (null != popSelectList)
                popSelectList.dissmiss();
        });
    }
}
