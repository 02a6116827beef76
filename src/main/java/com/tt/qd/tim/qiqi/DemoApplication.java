package com.tt.qd.tim.qiqi;

import com.nornenix.im.common.app.App;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The manifest's Application: App's set-up, then the IM kit, before the first screen.
 */
public class DemoApplication extends App {

    private static DemoApplication instance;

    public static DemoApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TUIKit.init(this);
    }
}
