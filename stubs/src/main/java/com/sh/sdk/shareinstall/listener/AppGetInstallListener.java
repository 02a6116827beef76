package com.sh.sdk.shareinstall.listener;

/**
 * Stand-in for the ShareInstall SDK's AppGetInstallListener (install attribution service, not
 * served here): receives the install parameters as a JSON object string.
 */
public interface AppGetInstallListener {
    void onGetInstallFinish(String params);
}
