/*
 * Drives a one-to-one chat screen against the local backend, opened with the same ChatInfo extra
 * the app's screens pass. The first test sends a text as one member, then signs in as the peer and
 * follows the text into the conversation list and back into a chat. The second test waits for the
 * chat's three actions, answers the red envelope and place screens with prepared results, and
 * checks both bubbles, the envelope's detail link and the flag stored in the IM message. The
 * helpers register members over HTTP, keep a login the way the app does, and collect texts by view
 * id. signIn overwrites the shared account id, token and IM login, so whoever signed in last is
 * the current user.
 */
package com.tt.qd.tim.qiqi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.ChatRedMessageBean;
import com.nornenix.im.ui.chat.bean.SendRedBean;
import com.nornenix.im.ui.chat.page.GiveRedEnvelopeActivity;
import com.nornenix.im.ui.chat.page.SelectAddressActivity;
import com.nornenix.im.ui.personal.page.RedEnvelopeDetailActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.conversation.ConversationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import backend.LocalBackend;

/** A one-to-one chat opened as the app opens it: texts, red envelopes and places sent and drawn. */
@RunWith(AppTestRunner.class)
public class ChatTimActivityTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    @Test
    public void textSentShowsInTheChatAndAsThePeersLastMessage() throws Exception {
        JsonObject b = member();
        // Only the second member is signed in, so a sends and b only receives until b signs in
        // below.
        String a = signIn(member());
        ChatTimActivity chat = openChat(id(b));
        ((TextView) chat.findViewById(android.R.id.input)).setText("你好，在吗");
        chat.findViewById(android.R.id.button1).performClick();
        RecyclerView list = chat.findViewById(android.R.id.list);
        // singletonList means exactly one message text in the list, not just one that matches.
        assertTrue(Ui.waitFor(() -> texts(list, android.R.id.message).equals(Collections.singletonList("你好，在吗")), 5000));

        // The peer's conversation list shows the text as the chat's last message, and the row opens that chat.
        signIn(b);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its list exists when it is looked up on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ConversationFragment.newInstance()).commitNow();
        RecyclerView rows = host.findViewById(android.R.id.list);
        assertTrue(Ui.waitFor(() -> texts(rows, android.R.id.text2).equals(Collections.singletonList("你好，在吗")), 5000));
        // The row title is the sender's id, which is the value signIn returned for a.
        assertEquals(Collections.singletonList(a), texts(rows, android.R.id.text1));
        rows.getChildAt(0).performClick();
        Activity reply = Ui.next(host);
        RecyclerView replyList = reply.findViewById(android.R.id.list);
        assertTrue(Ui.waitFor(() -> texts(replyList, android.R.id.message).equals(Collections.singletonList("你好，在吗")), 5000));
    }

    @Test
    public void redEnvelopeAndPlaceFromTheChatsScreensAreDrawnByTheirControllers() throws Exception {
        String b = id(member());
        signIn(member());
        ChatTimActivity chat = openChat(b);
        ViewGroup actions = chat.findViewById(android.R.id.extractArea);
        // The gift list from the server sets up the chat's actions and its custom message drawing.
        assertTrue(Ui.waitFor(() -> actions.getChildCount() == 3, 5000));
        // Gson parses this leniently, so unquoted keys and single quotes are accepted;
        // redLogMemberId is the signed-in account, and redLogSex 2 is the value the stored message
        // must carry as isRed.
        SendRedBean.DataBean red = new Gson().fromJson("{redLogId:7,redLogMemberId:" + SPManager.getAccountId()
                + ",redLogGoldSize:6000,redLogRedSize:1,redLogSex:2,redLogRemarks:'恭喜发财'}", SendRedBean.DataBean.class);
        answer(chat, "红包", GiveRedEnvelopeActivity.class, ChatFragment.sendRed, new Intent().putExtra("Red", red));
        // The place bubble shows this snippet in red_content and the title in red_title, which is
        // why only one red_title text is found below.
        PoiItem place = new PoiItem("p1", new LatLonPoint(39.9087, 116.3975), "天安门", "东长安街");
        answer(chat, "位置", SelectAddressActivity.class, ChatFragment.sendLocation, new Intent().putExtra("Location", place));

        RecyclerView list = chat.findViewById(android.R.id.list);
        // Order follows the list: the envelope's remarks first, then the place's snippet.
        assertTrue(Ui.waitFor(() -> texts(list, R.id.red_content).equals(Arrays.asList("恭喜发财", "东长安街")), 5000));
        assertEquals(Collections.singletonList("天安门"), texts(list, R.id.red_title));
        // The envelope is read back under the names it was written with: its id (tap) and the sex flag.
        View bubble = list.findViewById(R.id.red_content);
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RedEnvelopeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "7" is redLogId from the envelope bean, passed on as a string.
        assertEquals("7", detail.getStringExtra("Data"));
        // Index 0 of the conversation with b is expected to be the envelope; its custom element's
        // bytes are UTF-8 JSON read back as ChatRedMessageBean.
        TIMCustomElem sent = (TIMCustomElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, b)
                .getMessages().get(0).getElement(0);
        assertEquals(2, new Gson().fromJson(new String(sent.getData(), StandardCharsets.UTF_8), ChatRedMessageBean.class).getIsRed());
    }

    /** Opens the chat with peer as the conversation list and the profile screens do. */
    private static ChatTimActivity openChat(String peer) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(peer);
        // The intent is built on the application instance as context, with ChatInfo under the key
        // "chatInfo".
        return Ui.start(ChatTimActivity.class, new Intent(DemoApplication.instance(), ChatTimActivity.class).putExtra("chatInfo", info));
    }

    /** Taps the chat's "+" action titled title, checks the screen it asks, and answers with that screen's result. */
    private static void answer(Activity chat, String title, Class<?> screen, int resultCode, Intent result) {
        // button2 opens the panel of actions; every child whose content description equals title
        // is clicked, so a title that matches none leaves no started activity and the .intent read
        // below fails.
        chat.findViewById(android.R.id.button2).performClick();
        ViewGroup actions = chat.findViewById(android.R.id.extractArea);
        for (int i = 0; i < actions.getChildCount(); i++) {
            // String.contentEquals throws on a null description, so each action checked before the
            // match needs one.
            if (title.contentEquals(actions.getChildAt(i).getContentDescription())) {
                actions.getChildAt(i).performClick();
            }
        }
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        // Delivers resultCode and result to the chat as if the asked screen had finished, then
        // idles the main looper so the chat handles it before returning.
        shadowOf(chat).receiveResult(asked, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Pre-order walk: a view is taken before its children, so the list follows layout order;
        // no match gives an empty list.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A new member of the server replacement (a car owner), logged in there: its login answer. */
    public static JsonObject member() throws IOException {
        // nextInt(90_000_000) plus 10_000_000 always has eight digits, so the phone is 11 digits
        // starting with 1, e.g. 5 gives 13910000005.
        String phone = "139" + (10_000_000 + new Random().nextInt(90_000_000));
        // The password is repeated as oldPassword for confirmation, and all three photo paths are
        // sent because this is the car-owner registration.
        post("member/registrationRiders", "phone", phone, "password", "pw1234", "oldPassword", "pw1234", "sex", "1",
                "positivePhotoOfIDCard", "upload/id.jpg", "facePhoto", "upload/face.jpg", "drivingLicensePhoto", "upload/car.jpg");
        return post("member/login", "phone", phone, "password", "pw1234");
    }

    /** Keeps the member's login as the login screens do (account id, token) and logs it in to the IM; its id. */
    public static String signIn(JsonObject login) {
        SPManager.setAccountId(id(login));
        // The token is stored under Constants.TokenKey as the login screens keep it; the IM login
        // uses data1 from the login reply as its signature.
        SPUtil.put(Constants.TokenKey, login.getAsJsonObject("data").get("token").getAsString());
        TUIKit.login(id(login), login.get("data1").getAsString(), null);
        // Idles the main looper so IM login work posted there runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return id(login);
    }

    private static String id(JsonObject login) {
        return login.getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * fields alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException;
     * every value is sent as a JSON string, e.g. "sex":"1".
     */
    private static JsonObject post(String path, String... fields) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/jiaoyou_app/" + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // The reply's own status field must be 200; the assertion message is the whole reply.
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 200, reply.get("status").getAsInt());
        return reply;
    }
}
