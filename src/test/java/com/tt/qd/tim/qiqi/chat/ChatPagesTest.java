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
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.util.Map;

import backend.LocalBackend;

/** The chat tab's "好友" page (ContactFragment): the greetings waiting for me, each opening the greeter's profile. */
@RunWith(AppTestRunner.class)
public class ChatPagesTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    @Test
    public void friendsPageListsGreetingsAndOpensTheGreetersProfile() throws Exception {
        Map<String, Object> friend = Members.register("13912340005", "123456", 2);
        friend.put("nickName", "小蓝");
        friend.put("gold", 1000);
        Map<String, Object> me = Members.vip("13912340003");
        JsonObject hello = Members.post("13912340005", "newFriend/sayHello", "{\"newFriendOneselfId\":" + friend.get("id")
                + ",\"newFriendOtherPartyId\":" + me.get("id") + ",\"newFriendOtherPartyGiftId\":1,\"newFriendOtherPartyGiftSize\":1}");
        assertEquals(hello.toString(), 200, hello.get("status").getAsInt());

        Activity main = Members.login("13912340003", "123456");
        Ui.click(main, "tab_third");
        ((ViewPager) Ui.view(main, "chat_vp")).setCurrentItem(1);
        RecyclerView list = (RecyclerView) Ui.view(main, "contact_rlv");
        assertTrue(Ui.waitFor(() -> list.getChildCount() > 0, 5000));
        assertTrue(Ui.screen(main).contains("小蓝"));
        assertEquals(1, SPManager.getNewFriendSize());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity profile = Ui.next(main);
        assertTrue(profile instanceof FriendDetailActivity);
        assertEquals(friend.get("id") + "", profile.getIntent().getStringExtra("Data"));
        assertTrue(Ui.waitFor(() -> Ui.screen(profile).contains("小蓝"), 5000));
    }
}
