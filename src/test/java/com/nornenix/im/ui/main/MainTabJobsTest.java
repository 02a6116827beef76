package com.nornenix.im.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import com.nornenix.im.common.app.Constants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import backend.LocalBackend;

/** Jobs T1-T6 of the main screen's tabs, each from the login of a member past the membership gate. */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    static Map<String, Object> member(String phone, String nickName, int sex) throws Exception {
        Map<String, Object> m = Members.register(phone, "123456", sex);
        m.put("nickName", nickName);
        return m;
    }

    static String text(Activity activity, String idName) {
        return ((TextView) Ui.view(activity, idName)).getText().toString();
    }

    static boolean shows(Activity activity, String idName, String text) {
        return Ui.waitFor(() -> text(activity, idName).equals(text), 10000);
    }

    @Test
    public void homeTabPlaysTheLaunchVideoAndShowsWhoTopsEachRanking() throws Exception {
        Map<String, Object> giver = member("13900000011", "豪气T1", 1);
        Map<String, Object> taker = member("13900000012", "魅力T1", 2);
        giver.put("gold", 10_000_000);
        assertEquals(200, Members.post("13900000011", "gift/giveGift", "{\"sendMemberId\":" + giver.get("id")
                + ",\"giftId\":6,\"giftSize\":500,\"memberId\":" + taker.get("id") + "}").get("status").getAsInt());
        byte[] video = "launch video".getBytes(StandardCharsets.UTF_8);
        Map<String, Object> settings = LocalBackend.store().settings();
        settings.put("launchPage", LocalBackend.store().putFile("home.mp4", video));
        try {
            Activity main = Members.main("13900000001");
            assertTrue(shows(main, "home_niname", "豪气T1"));
            // The launch video streams, is cached and then plays from the cache.
            File cached = new File(Constants.filesPath + Constants.homeName);
            ShadowVideoView player = shadowOf((VideoView) Ui.view(main, "test_surfaceView"));
            assertTrue(Ui.waitFor(() -> cached.getPath().equals(player.getVideoPath()), 10000));
            assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
            Ui.click(main, "home_switch_ll");
            assertEquals("魅力榜", text(main, "home_switch_tv"));
            assertTrue(shows(main, "home_niname", "魅力T1"));
            // A tap hides the video overlay; choosing the home tab again shows it.
            Ui.click(main, "ll");
            assertFalse(Ui.view(main, "rl").isShown());
            Ui.click(main, "tab_first");
            assertTrue(Ui.view(main, "rl").isShown());
        } finally {
            settings.put("launchPage", "");
        }
    }

    @Test
    public void worldChatOpensFromHomeAndItsLastMessageShowsThere() throws Exception {
        Activity main = Members.main("13900000002");
        Ui.click(main, "home_chat_ll");
        Activity chat = Ui.next(main);
        assertTrue(chat instanceof ChatTimActivity);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("@TGS#2NA7BGSGI", info.getId());
        assertEquals("世界之窗", info.getChatName());
        ((TextView) chat.findViewById(android.R.id.input)).setText("世界你好 T2");
        chat.findViewById(android.R.id.button1).performClick();
        Ui.click(main, "tab_second");
        Ui.click(main, "tab_first");
        assertTrue(shows(main, "frist_tv", "世界你好 T2"));
    }
}
