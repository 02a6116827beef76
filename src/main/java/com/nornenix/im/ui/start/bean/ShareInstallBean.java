package com.nornenix.im.ui.start.bean;

/**
 * Install parameters handed over by ShareInstall: the inviter's code.
 */
public class ShareInstallBean {

    private String code;

    public String getCode() {
        return code;
    }
}
