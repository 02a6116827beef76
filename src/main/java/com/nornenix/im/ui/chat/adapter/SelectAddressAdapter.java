/*
 * Binds AMap PoiItem results into select_address_item rows, showing each point's title and
 * snippet. A marker icon appears on the one row whose adapter position equals onClickItem. Every
 * bind also passes a long dump of the item's fields to L.e.
 */
package com.nornenix.im.ui.chat.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.L;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * Position of the row that shows the marker. It is 0 until setOnClickItem stores another, and
     * a stored value takes effect only when rows are rebound.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public SelectAddressAdapter(List<PoiItem> data) {
        super(R.layout.select_address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Runs on each bind, so rows that scroll back into view repeat it. It reads every getter
        // listed, including getCityCode twice.
        L.e("name:" + item.getAdName() +
                "\nlatlon:" + item.getLatLonPoint() +
                "\ncode:" + item.getAdCode() +
                "\nBusinessArea:" + item.getBusinessArea() +
                "\nCityCode:" + item.getCityCode() +
                "\ngetCityName:" + item.getCityName() +
                "\ngetCityCode:" + item.getCityCode() +
                "\ngetDirection:" + item.getDirection() +
                "\ngetEmail:" + item.getEmail() +
                "\ngetParkingType:" + item.getParkingType() +
                "\ngetPoiId:" + item.getPoiId() +
                "\ngetPostcode:" + item.getPostcode() +
                "\ngetProvinceCode:" + item.getProvinceCode() +
                "\ngetProvinceName:" + item.getProvinceName() +
                "\ngetShopID:" + item.getShopID() +
                "\ngetSnippet:" + item.getSnippet() +
                "\ngetTel:" + item.getTel() +
                "\ngetTitle:" + item.getTitle() +
                "\ngetTypeCode:" + item.getTypeCode() +
                "\ngetDistance:" + item.getDistance());
        helper.setText(R.id.select_address_name, "" + item.getTitle());
        helper.setText(R.id.select_address, "" + item.getSnippet());

        // In this adapter library the flag of setGone means visible, so true shows the icon and
        // false hides it as GONE.
        if (onClickItem == helper.getAdapterPosition()) {
            helper.setGone(R.id.select_address_iv, true);
        } else {
            helper.setGone(R.id.select_address_iv, false);
        }
    }
}
