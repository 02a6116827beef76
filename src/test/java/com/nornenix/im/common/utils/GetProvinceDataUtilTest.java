/*
 * Checks GetProvinceDataUtil.getData against the asset it reads. The callback gets three parallel
 * lists: provinces, the cities per province index, and the districts per province and city index.
 * The test flattens them into "province/city/district" paths, builds the same paths from the
 * asset's data.list with its nested childList arrays, and requires both lists to be equal in
 * content and order. The callback also has to run on the main thread.
 */
package com.nornenix.im.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.tt.qd.tim.qiqi.Ui;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class GetProvinceDataUtilTest {

    /** The address picker gets every shipped district under its city and province, on the main thread. */
    @Test
    public void deliversTheShippedProvincesCitiesAndDistricts() throws Exception {
        List<String> got = new ArrayList<>();
        // getData returns before the data is ready; the callback fills got in one pass, so a
        // non-empty list is already complete.
        GetProvinceDataUtil.getData((provinces, cities, districts) -> {
            // The assertion runs inside the callback, so a delivery off the main looper throws
            // there.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            for (int i = 0; i < provinces.size(); i++) {
                // cities.get(i) and districts.get(i).get(j) are indexed by the same i and j as the
                // province and city they belong to.
                for (int j = 0; j < cities.get(i).size(); j++) {
                    for (int k = 0; k < districts.get(i).get(j).size(); k++) {
                        got.add(provinces.get(i).getPickerViewText() + "/" + cities.get(i).get(j).getPickerViewText()
                                + "/" + districts.get(i).get(j).get(k).getPickerViewText());
                    }
                }
            }
        });
        assertTrue(Ui.waitFor(() -> !got.isEmpty(), 5000));

        List<String> shipped = new ArrayList<>();
        // Opens the same asset through FILE_NAME, so the expected paths come from exactly what the
        // utility reads.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GetProvinceDataUtil.FILE_NAME)) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONArray cityList = list.getJSONObject(i).getJSONArray("childList");
                for (int j = 0; j < cityList.length(); j++) {
                    JSONArray districtList = cityList.getJSONObject(j).getJSONArray("childList");
                    for (int k = 0; k < districtList.length(); k++) {
                        shipped.add(list.getJSONObject(i).getString("name") + "/" + cityList.getJSONObject(j).getString("name")
                                + "/" + districtList.getJSONObject(k).getString("name"));
                    }
                }
            }
        }
        // A known path must be present, so an empty asset cannot make the equality below pass
        // trivially.
        assertTrue(shipped.contains("广东省/深圳市/南山区"));
        // List equality checks count and order as well as content.
        assertEquals(shipped, got);
    }
}
