package com.nornenix.baselibrary.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.nornenix.baselibrary.network.model.ApiException;
import com.tt.qd.tim.qiqi.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The view a presenter talks to through mView. Hiding must be harmless when nothing is showing,
 * and showing again while shown keeps the one dialog.
 */
public interface IBaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showError(Throwable e);

    static Dialog newProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The text shown for a failed request: the server's message for an ApiException, otherwise
     * the kind of failure.
     */
    static String errorText(Context context, Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof ConnectException) {
            return context.getString(R.string.base_connect_failed);
        } else if (e instanceof UnknownHostException) {
            return context.getString(R.string.base_request_serve_failed);
        } else if (e instanceof SocketTimeoutException) {
            return context.getString(R.string.base_socket_timeout);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return context.getString(R.string.base_parse_failed);
        }
        return "未知错误，请重试！";
    }
}
