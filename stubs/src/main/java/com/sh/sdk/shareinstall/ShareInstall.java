package com.sh.sdk.shareinstall;

import android.content.Context;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;

/**
 * Stand-in for the ShareInstall SDK (install attribution service, not served here). No
 * attribution server exists, so every install is one that came without a share link: the install
 * parameters are an empty JSON object (no invitation code).
 */
public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    // Nothing to register with: there is no attribution server.
    public void init(Context context) {
    }

    public void getInstallParams(AppGetInstallListener listener) {
        if (listener != null) listener.onGetInstallFinish("{}");
    }
}
