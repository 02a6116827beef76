package com.tt.qd.tim.qiqi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.FriendJobsTest;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.util.Map;

import backend.LocalBackend;

/** The chat tab's "好友" page (ContactFragment): my friends on the IM service, each opening the friend's profile. */
@RunWith(AppTestRunner.class)
public class ChatPagesTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    @Test
    public void friendsPageListsFriendsByNameAndOpensTheirProfile() throws Exception {
        Map<String, Object> friend = Members.register("13912340005", "123456", 2);
        friend.put("nickName", "小蓝");
        friend.put("gold", 1000);
        Map<String, Object> me = Members.vip("13912340003");
        Map<String, Object> greeter = Members.register("13912340006", "123456", 1);
        greeter.put("gold", 1000);
        // Sender and receiver are given by backend ids; the assertion message is the whole reply,
        // shown if the status is not 200.
        JsonObject hello = Members.post("13912340006", "newFriend/sayHello", "{\"newFriendOneselfId\":" + greeter.get("id")
                + ",\"newFriendOtherPartyId\":" + me.get("id") + ",\"newFriendOtherPartyGiftId\":1,\"newFriendOtherPartyGiftSize\":1}");
        assertEquals(hello.toString(), 200, hello.get("status").getAsInt());
        // The friend's own phone set their name on the IM service and made us friends.
        TUIKit.login(friend.get("id").toString(), "sig", null);
        // A failed profile change throws from the callback, so it fails the test instead of
        // passing unnoticed.
        TIMFriendshipManager.getInstance().modifySelfProfile(Map.of("Tag_Profile_IM_Nick", "小蓝"), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        FriendJobsTest.befriend(me);

        Activity main = Members.login("13912340003", "123456");
        Ui.click(main, "tab_third");
        ((ViewPager) Ui.view(main, "chat_vp")).setCurrentItem(1);
        RecyclerView list = (RecyclerView) Ui.view(main, "contact_rlv");
        assertTrue(Ui.waitFor(() -> list.getChildCount() > 0, 5000));
        // Exactly one row: the greeter, who only greeted me, must not be listed.
        assertEquals(1, list.getChildCount());
        assertTrue(Ui.screen(main).contains("小蓝"));
        // The greeting waiting for me is counted on the "新朋友" entry, not listed.
        assertEquals(1, SPManager.getNewFriendSize());
        list.getChildAt(0).performClick();
        // Runs what the click posted on the main thread before the next activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Activity profile = Ui.next(main);
        assertTrue(profile instanceof FriendDetailActivity);
        // The Data extra carries the friend's id as a string; appending an empty string turns
        // whatever type the map holds into one.
        assertEquals(friend.get("id") + "", profile.getIntent().getStringExtra("Data"));
        assertTrue(Ui.waitFor(() -> Ui.screen(profile).contains("小蓝"), 5000));
    }
}
