/*
 * Public fields for a WeChat login access-token result: the token, its lifetime, refresh token,
 * openid and scope.
 */
package com.tt.qd.tim.qiqi.wxapi.model;

/**
 * 微信登录-AccessToken
 */
public class WXAccessTokenInfo {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
