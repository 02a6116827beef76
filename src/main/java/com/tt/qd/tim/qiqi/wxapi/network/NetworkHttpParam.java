/*
 * Wraps a name-to-value map of request parameters. The no-arg constructor starts with an empty
 * Android ArrayMap.
 */
package com.tt.qd.tim.qiqi.wxapi.network;

import android.util.ArrayMap;

import java.util.Map;

public class NetworkHttpParam {

    private Map<String, String> params;

    public NetworkHttpParam() {
        params = new ArrayMap<>();
    }

    public NetworkHttpParam(Map<String, String> params) {
        // The given map is stored, not copied, so later puts change the caller's map. A null map
        // makes put throw.
        this.params = params;
    }

    public Map<String, String> getPara() {
        return params;
    }

    public void put(String name, String value) {
        params.put(name, value);
    }
}
