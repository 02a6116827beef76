package com.tt.qd.tim.qiqi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.personal.page.PersonalPagesTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;

/** The chat tab's two pages: a conversation row opens that chat, the friends page lists greetings and opens profiles. */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest {

    private static final String ME = "13912340003";

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Activity tapFirstRow(Activity from, RecyclerView list) throws Exception {
        assertTrue(Ui.screen(from), Ui.waitFor(() -> rows(list) > 0 && list.getChildCount() > 0, 5000));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.next(from);
    }

    @Test
    public void conversationRowOpensThatChat() throws Exception {
        int friend = PersonalPagesTest.member("13912340004", "小红");
        PersonalPagesTest.login(ME);
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("周末一起去看电影吗");
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend + "").sendMessage(message, null);

        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "tab_third");
        Activity chat = tapFirstRow(main, main.findViewById(android.R.id.list));
        assertTrue(chat instanceof ChatTimActivity);
        assertEquals(friend + "", SPManager.getOtherId());
        String screen = Ui.screen(chat);
        assertTrue(screen, screen.contains("周末一起去看电影吗"));
        assertTrue(screen, screen.contains(friend + ""));
    }

    @Test
    public void friendsPageListsGreetingsAndOpensTheGreetersProfile() throws Exception {
        int friend = PersonalPagesTest.member("13912340005", "小蓝");
        LocalBackend.store().member(friend).put("gold", 1000);
        int me = PersonalPagesTest.login(ME);
        JsonObject login = PersonalPagesTest.api("member/login", "{\"phone\":\"13912340005\",\"password\":\"pass1234\"}", null);
        JsonObject hello = PersonalPagesTest.api("newFriend/sayHello", "{\"newFriendOneselfId\":" + friend + ",\"newFriendOtherPartyId\":" + me
                + ",\"newFriendOtherPartyGiftId\":1,\"newFriendOtherPartyGiftSize\":1}",
                login.getAsJsonObject("data").get("token").getAsString());
        assertEquals(hello.toString(), 200, hello.get("status").getAsInt());

        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "tab_third");
        ((ViewPager) Ui.view(main, "chat_vp")).setCurrentItem(1);
        RecyclerView list = (RecyclerView) Ui.view(main, "contact_rlv");
        Activity profile = tapFirstRow(main, list);
        assertEquals(1, SPManager.getNewFriendSize());
        assertTrue(profile instanceof FriendDetailActivity);
        assertEquals(friend + "", profile.getIntent().getStringExtra("Data"));
        assertTrue(Ui.waitFor(() -> Ui.screen(profile).contains("小蓝"), 5000));
    }
}
