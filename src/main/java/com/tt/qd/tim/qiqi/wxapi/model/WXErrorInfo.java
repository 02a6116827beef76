/*
 * Plain holder for a WeChat API error: a numeric code and a message.
 */
package com.tt.qd.tim.qiqi.wxapi.model;

/**
 * 微信接口错误信息
 */
public class WXErrorInfo {
    public int errcode;
    public String errmsg;
}
