/*
 * Screen that shows the compare layout; onCreate sets the content view and then runs its view
 * setup step.
 */
package com.baidu.aip.fp;

import android.os.Bundle;

import com.tt.qd.tim.qiqi.R;

public class MyCompareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        initView();
    }

    private void initView() {

    }
}
