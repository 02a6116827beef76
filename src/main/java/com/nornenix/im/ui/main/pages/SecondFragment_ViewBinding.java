/*
 * Butter Knife binding for SecondFragment that binds nothing: its constructors and unbind do no
 * work.
 */
package com.nornenix.im.ui.main.pages;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class SecondFragment_ViewBinding implements Unbinder {

    @Deprecated
    public SecondFragment_ViewBinding(SecondFragment target, View source) {
        this(target, source.getContext());
    }

    public SecondFragment_ViewBinding(SecondFragment target, Context context) {
    }

    @Override
    public void unbind() {
    }
}
