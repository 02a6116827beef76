package com.nornenix.im.ui.start;

import android.app.Activity;
import android.content.Intent;

import com.nornenix.im.ui.start.page.RegisterCheckActivity;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchI14Test {
    @Test
    public void look() throws Exception {
        String t = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 90000000L));
        Activity a = Ui.start(RegisterCheckActivity.class, new Intent().putExtra("Data", t));
        Ui.waitFor(() -> false, 2500);
        System.out.println("SCRATCH " + t + "\n" + Ui.screen(a));
    }
}
