/*
 * Runs chat features end to end against the local backend and the IM SDK. Each test seeds members
 * straight into the backend's store and plays other members' actions through the SDK or
 * Members.post. It then logs in through the app and drives the screens with Ui, checking visible
 * texts, toasts and the stored balances. Ui.next follows screens opened by other screens, and
 * answer hands a finished screen's result back to the chat that asked for it. Every test uses its
 * own phone numbers, so members never collide in the shared store.
 */
package com.tt.qd.tim.qiqi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.chat.page.InviteActivity;
import com.nornenix.im.ui.chat.page.InviteApplyActivity;
import com.nornenix.im.ui.personal.page.RedEnvelopeDetailActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.LocalBackend;

/** Jobs of chats: what is sent and received in them, each from the login of a member past the gate. */
@RunWith(AppTestRunner.class)
public class ChatJobsTest {

    /**
     * Conversation id of the world group. Messages sent here with say show up in the chat that
     * home_chat_ll opens, which the first test relies on.
     */
    private static final String WORLD = "@TGS#2NA7BGSGI";

    /**
     * The backend starts once per class. Members.register also starts it before touching the
     * store.
     */
    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /**
     * Robolectric never destroys the screens a test opened, so the bus subscriptions of earlier tests' chats would
     * still answer this test's events: each test starts with the bus as a fresh app has it, and leaves it so.
     */
    @Before
    @After
    public void freshBus() {
        // Runs both before and after each test, so no test inherits another test's subscribers or
        // leaves its own behind.
        RxBusHelper.unregisterAll();
    }

    /**
     * Covers a group message, the sender's profile opened from it, and a one-to-one chat opened
     * from that profile.
     */
    @Test
    public void chatInTheWorldGroupThenOneToOneWithAFriendMetThere() throws Exception {
        // The returned id is the member's IM user id, used by friends and say.
        String b = member("13900001012", "小北", 0);
        friends(b, member("13900001011", "小安", 0));
        // The message is posted before the member logs in, so the group chat must show messages
        // sent earlier.
        say(b, TIMConversationType.Group, WORLD, "有人一起自驾吗 C1");

        // Members.main makes the member a VIP and logs in with password 123456, returning the
        // screen the app goes to after login.
        Activity main = Members.main("13900001011");
        Ui.click(main, "home_chat_ll");
        Activity group = Ui.next(main);
        send(group, "我去 C1");
        // Sending goes through the SDK and the main looper, so the bubble is polled for up to 5000
        // ms.
        assertTrue(Ui.waitFor(() -> texts(group, android.R.id.message).contains("我去 C1"), 5000));

        // The avatar of the one who asked opens the profile, whose "send message" opens the one-to-one chat.
        ((View) find(group, android.R.id.message, "有人一起自驾吗 C1").getParent().getParent()).findViewById(android.R.id.icon1).performClick();
        // The avatar was reached by climbing two parents from the bubble's text view, which
        // depends on the message row layout.
        Activity profile = Ui.next(group);
        assertTrue(profile instanceof FriendDetailActivity);
        Ui.click(profile, "friend_detail_send_message");
        Activity chat = Ui.next(profile);
        assertTrue(chat instanceof ChatTimActivity);
        send(chat, "你好小北 C1");
        // equals, not contains: the new one-to-one chat must show only this message and nothing
        // from the group.
        assertTrue(Ui.waitFor(() -> texts(chat, android.R.id.message).equals(List.of("你好小北 C1")), 5000));
        // The SDK's own C2C conversation with the friend must hold the text as its last message.
        assertEquals("你好小北 C1", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, b)
                .getLastMsg().getElement(0)).getText());
    }

    /**
     * Covers sending a gift and the receiver claiming it, checking the balances on both sides.
     */
    @Test
    public void giftSentInAChatIsClaimedByItsReceiver() throws Exception {
        // The sender has 1000 gold, which is enough for the gift priced below.
        String a = member("13900001021", "小安", 1000);
        String b = member("13900001022", "小北", 0);
        friends(a, b);
        // The incoming message makes the chat with the friend row 0 of the sender's conversation
        // list.
        say(b, TIMConversationType.C2C, a, "在吗 C2");

        Activity chat = conversation(Members.main("13900001021"), 0);
        action(chat, "礼物");
        // The gift picker is a PopupWindow, so it is taken from the application shadow rather than
        // from the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each gift of the catalogue is offered once; picking another one prices the count at it.
        RecyclerView gifts = pop.findViewById(R.id.pop_rlv);
        // Idling lets the gift list fill before its item count is compared with the store's
        // catalogue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalBackend.store().list("gifts").size(), gifts.getAdapter().getItemCount());
        pop.findViewById(R.id.pop_num_add).performClick();
        // Clicking the second gift after the add button shows 100 in pop_num, and clicking the
        // first gift shows 20.
        gifts.getChildAt(1).performClick();
        assertEquals("100", ((TextView) pop.findViewById(R.id.pop_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        gifts.getChildAt(0).performClick();
        assertEquals("20", ((TextView) pop.findViewById(R.id.pop_num)).getText().toString());
        pop.findViewById(R.id.pop_send).performClick();
        assertTrue(Ui.waitFor(() -> texts(chat, R.id.red_content).contains("玫瑰X2"), 5000));
        // The sender's gold goes from 1000 to 980, a drop of 20, the value pop_num showed before
        // sending.
        assertEquals(980, LocalBackend.store().member("13900001021").get("gold"));

        // The receiver taps the gift in the same chat: it is claimed as silver and thanked for.
        Activity received = conversation(Members.main("13900001022"), 0);
        // The receiver logs in on a second main screen in the same process, and the sender's
        // screens stay open until the test ends.
        assertTrue(Ui.waitFor(() -> texts(received, R.id.red_content).contains("玫瑰X2"), 5000));
        tap(received, R.id.red_content, "玫瑰X2");
        assertTrue(Ui.waitFor(() -> texts(received, android.R.id.message).contains("谢谢你送我的礼物"), 5000));
        // The toast reports the claim of 20 silver, and the store records the same 20.
        assertEquals("领取成功，获得20银钻", ShadowToast.getTextOfLatestToast());
        assertEquals(20, LocalBackend.store().member("13900001022").get("silver"));
    }

    /**
     * Covers the red envelope form's limits, sending a valid envelope, and another member grabbing
     * one share.
     */
    @Test
    public void redEnvelopeSentInTheWorldGroupIsGrabbedAndShowsWhoGotWhat() throws Exception {
        // 10000 gold leaves enough for the 6000 minimum checked below.
        member("13900001031", "小安", 10000);
        Activity main = Members.main("13900001031");
        Ui.click(main, "home_chat_ll");
        Activity group = Ui.next(main);
        action(group, "红包");
        Activity red = Ui.next(group);
        // Numbers too long for the checks are refused like any other out of range.
        Ui.type(red, "give_red_envelope_amount_et", "6000");
        Ui.type(red, "give_red_envelope_people_num_et", "20000000000");
        Ui.click(red, "give_red_envelope_rtv");
        assertEquals("最多20人", ShadowToast.getTextOfLatestToast());
        Ui.type(red, "give_red_envelope_amount_et", "60000000000");
        Ui.click(red, "give_red_envelope_rtv");
        assertEquals("最低6000钻石", ShadowToast.getTextOfLatestToast());
        // 5999 together with 2 people still gets the minimum toast, so 6000 is the lowest amount
        // accepted.
        Ui.type(red, "give_red_envelope_amount_et", "5999");
        Ui.type(red, "give_red_envelope_people_num_et", "2");
        Ui.click(red, "give_red_envelope_rtv");
        assertEquals("最低6000钻石", ShadowToast.getTextOfLatestToast());
        // The 2 people typed above stay in the form, so this send is 6000 split across 2.
        Ui.type(red, "give_red_envelope_amount_et", "6000");
        Ui.type(red, "give_red_envelope_remark_et", "C3红包");
        Ui.click(red, "give_red_envelope_rtv");
        // The form finishes with a result, and the group chat posts the envelope only once it
        // receives that result.
        answer(group, red);
        assertTrue(Ui.waitFor(() -> texts(group, R.id.red_content).contains("C3红包"), 5000));
        // 10000 − 6000 = 4000, so the whole amount is charged on sending.
        assertEquals(4000, LocalBackend.store().member("13900001031").get("gold"));

        // Someone else in the group taps it: the share is theirs and the detail lists it.
        Activity otherGroup = bubbleInWorldChat("13900001032", "C3红包");
        // Tapping the bubble starts the detail screen, which Ui.next takes from the other member's
        // group chat.
        Activity detail = Ui.next(otherGroup);
        assertTrue(detail instanceof RedEnvelopeDetailActivity);
        // The screen dump is the assertion message, so a failure shows what the detail actually
        // displayed.
        assertTrue(Ui.screen(detail), Ui.waitFor(() -> texts(detail, R.id.red_envelope_detail_tv).contains("2个红包，剩余1个"), 5000));
        assertEquals("6000", ((TextView) Ui.view(detail, "red_envelope_detail_amount")).getText().toString());
        // Only the grabber appears in the list, because bubbleInWorldChat gives that member the
        // nickname checked here.
        assertEquals(List.of("小北"), texts(detail, R.id.red_envelope_detail_item_niname));
        // The grabber started with 0 gold, so their whole stored gold equals the share shown in
        // the list.
        assertEquals(List.of(String.valueOf(LocalBackend.store().member("13900001032").get("gold"))),
                texts(detail, R.id.red_envelope_detail_item_num));
    }

    /**
     * Covers sending a searched place and opening it in a map app, both with and without one
     * installed.
     */
    @Test
    public void placeSentInAChatOpensInAnInstalledMapApp() throws Exception {
        member("13900001041", "小安", 0);
        Activity main = Members.main("13900001041");
        Ui.click(main, "home_chat_ll");
        Activity group = Ui.next(main);
        action(group, "位置");
        Activity select = Ui.next(group);
        // The chat asks the place screen for mode 1, and 0 is the default if the extra is missing.
        assertEquals(1, select.getIntent().getIntExtra("type", 0));
        Ui.type(select, "select_address_et", "天安门");
        // Id 0 makes texts read every visible text view, since the search rows have no single id
        // to match.
        assertTrue(Ui.waitFor(() -> texts(select, 0).contains("天安门广场"), 5000));
        // The confirm control is found by its text anywhere on the screen and tapped through its
        // clickable parent.
        tap(select, 0, "确定");
        answer(group, select);
        assertTrue(Ui.waitFor(() -> texts(group, R.id.red_title).contains("天安门广场"), 5000));

        // With no map package installed, the tap only shows a toast.
        tap(group, R.id.red_title, "天安门广场");
        assertEquals("您未安装百度、高德或腾讯地图，请安装后再使用该功能！", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under a map app's name is enough for the chat to offer that app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(group, R.id.red_title, "天安门广场");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) pop.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        // The navigation intent is read from the shadow without starting it, so no foreign
        // activity has to exist.
        Intent navigate = shadowOf(group).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The data string carries the place's destination coordinates and name, and
        // getQueryParameter decodes the name back to the place text.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("dlat=39.9032&dlon=116.3976&dname="));
        assertEquals("天安门广场", navigate.getData().getQueryParameter("dname"));
    }

    /**
     * Covers publishing a party with a minimum award check, then another member applying with an
     * arrival time.
     */
    @Test
    public void partyStartedInTheWorldGroupIsAppliedForFromItsInvitation() throws Exception {
        // 30000 gold covers the 12000 award charged below.
        member("13900001051", "小安", 30000);
        Activity main = Members.main("13900001051");
        Ui.click(main, "home_chat_ll");
        Activity group = Ui.next(main);
        action(group, "聚会");
        Activity party = Ui.next(group);
        Ui.type(party, "send_activity_title_et", "C6自驾游");
        Ui.click(party, "send_activity_time_rl");
        // The time picker is a chain of six list dialogs, and pickTime answers them in order.
        pickTime();
        Ui.click(party, "send_activity_address");
        Activity place = Ui.next(party);
        assertTrue(Ui.waitFor(() -> texts(place, 0).contains("人民广场"), 5000));
        tap(place, 0, "确定");
        // The chosen place reaches the party form directly after confirming, with no answer call
        // in between.
        assertEquals("人民广场", ((TextView) Ui.view(party, "send_activity_address")).getText().toString());
        // 11999 is one below the minimum, so the form refuses it with a toast.
        Ui.type(party, "send_activity_award_et", "11999");
        Ui.type(party, "send_activity_et", "自驾 烧烤");
        Ui.click(party, "send_activity_send");
        assertEquals("最低每人12000钻石/个人", ShadowToast.getTextOfLatestToast());
        Ui.type(party, "send_activity_award_et", "12000");
        Ui.click(party, "send_activity_send");
        // The party form closes with a result that the group chat needs before it posts the
        // invitation.
        answer(group, party);
        assertTrue(Ui.waitFor(() -> texts(group, R.id.red_content).contains("C6自驾游"), 5000));
        // 30000 − 12000 = 18000, so the award is charged as soon as the party is published.
        assertEquals(18000, LocalBackend.store().member("13900001051").get("gold"));

        // Another member opens the invitation from the group and applies with an arrival time.
        Activity otherGroup = bubbleInWorldChat("13900001052", "C6自驾游");
        Activity invite = Ui.next(otherGroup);
        assertTrue(invite instanceof InviteActivity);
        String screen = Ui.screen(invite);
        // The invitation screen must show the place, the award and part of the description typed
        // earlier.
        assertTrue(screen, screen.contains("人民广场") && screen.contains("12000") && screen.contains("烧烤"));
        Ui.click(invite, "activity_invite_apply");
        Activity apply = Ui.next(invite);
        assertTrue(apply instanceof InviteApplyActivity);
        Ui.click(apply, "activity_apply_sure");
        // Confirming without an arrival time is refused and leaves the screen open.
        assertEquals("请选择到场时间！", ShadowToast.getTextOfLatestToast());
        Ui.click(apply, "activity_go_time");
        pickTime();
        Ui.click(apply, "activity_apply_sure");
        // A successful application finishes the apply screen, which is the signal to read the
        // toast.
        assertTrue(Ui.waitFor(apply::isFinishing, 5000));
        assertEquals("报名成功，请等待对方同意", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers horns being spent on world chat posts, and a reply to a greeting making the two
     * members friends.
     */
    @Test
    public void worldChatPostUsesAHornAndAReplyToAGreetingMakesFriends() throws Exception {
        String a = member("13900001061", "小安", 0);
        String b = member("13900001062", "小北", 100);
        // The greeting is sent from the other member's session on the server with gift id 1 and
        // size 1, before this member logs in.
        JsonObject hello = Members.post("13900001062", "newFriend/sayHello", "{\"newFriendOneselfId\":" + b
                + ",\"newFriendOtherPartyId\":" + a + ",\"newFriendOtherPartyGiftId\":1,\"newFriendOtherPartyGiftSize\":1}");
        // On failure, the whole answer becomes the assertion message.
        assertEquals(hello.toString(), 200, hello.get("status").getAsInt());
        Map<String, Object> me = LocalBackend.store().member("13900001061");
        // The member map is the store's live state, so setting 3 horns here is what the server
        // reports after login.
        me.put("horns", 3);

        // A post in the world chat spends one of the member's horns, on the phone and on the server.
        Activity main = Members.main("13900001061");
        Ui.click(main, "home_chat_ll");
        Activity group = Ui.next(main);
        // The phone's horn count is copied from the server after login, so the test waits for it
        // before posting.
        assertTrue(Ui.waitFor(() -> SPManager.memberhornSize() == 3, 5000));
        send(group, "大家好 C9");
        // The server's count falls from 3 to 2 for one post, and the phone's copy must agree.
        assertTrue(Ui.waitFor(() -> me.get("horns").equals(2), 5000));
        assertEquals(2, SPManager.memberhornSize());

        // A reply in the chat opened from the greeting accepts it: the two are friends and thanked.
        Ui.click(main, "tab_third");
        ((ViewPager) Ui.view(main, "chat_vp")).setCurrentItem(1);
        // Idling lets the contacts page built for the pager item attach before its views are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(main, "contact_new_friend_ll");
        Activity greetings = Ui.next(main);
        ListView rows = (ListView) Ui.view(greetings, "new_friend_list");
        // Exactly one greeting row is expected, the one sent above.
        assertTrue(Ui.waitFor(() -> rows.getChildCount() == 1, 5000));
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        Activity chat = Ui.next(greetings);
        send(chat, "谢谢你的玫瑰 C9");
        // Replying accepts the greeting, and the chat then shows the thank-you message.
        assertTrue(Ui.waitFor(() -> texts(chat, android.R.id.message).contains("谢谢你送我的礼物，现在可以开始跟我聊天了"), 5000));
        assertEquals("成功添加好友", ShadowToast.getTextOfLatestToast());
        // The SDK's friend list must now hold the greeter.
        assertNotNull(TIMFriendshipManager.getInstance().queryFriend(b));
    }

    /**
     * Covers the conversation list's order and last messages, opening a profile from a row, and
     * deleting a row.
     */
    @Test
    public void conversationListShowsEachChatsLastMessageAndDeletesOne() throws Exception {
        String a = member("13900001071", "小安", 0);
        String b = member("13900001072", "小北", 0);
        String c = member("13900001073", "小西", 0);
        say(b, TIMConversationType.C2C, a, "早上好 C10");
        // The second message is sent after the first, so its conversation is expected to be the
        // newer one.
        say(c, TIMConversationType.C2C, a, "晚上好 C10");

        Activity main = Members.main("13900001071");
        Ui.click(main, "tab_third");
        RecyclerView list = main.findViewById(android.R.id.list);
        assertTrue(Ui.waitFor(() -> list.getChildCount() >= 2, 5000));
        // Rows show peer ids newest first, so the later sender comes before the earlier one. Only
        // the first two rows are compared.
        assertEquals(List.of(c, b), texts(main, android.R.id.text1).subList(0, 2));
        assertEquals(List.of("晚上好 C10", "早上好 C10"), texts(main, android.R.id.text2).subList(0, 2));
        list.getChildAt(0).findViewById(android.R.id.icon1).performClick();
        // The profile intent is read without starting it, so the list screen stays on top.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the peer's id through the "Data" extra.
        assertEquals(c, profile.getStringExtra("Data"));
        // The second row belongs to the earlier sender, and its close button deletes that
        // conversation.
        list.getChildAt(1).findViewById(android.R.id.closeButton).performClick();
        assertTrue(Ui.waitFor(() -> !texts(main, android.R.id.text1).contains(b), 5000));
        assertTrue(texts(main, android.R.id.text1).contains(c));
        // The deletion reaches the SDK as well, not just the list on screen.
        assertFalse(TIMManager.getInstance().getConversationList().stream().anyMatch(x -> x.getPeer().equals(b)));
    }

    // ---- helpers

    /** A member past the membership gate with this nickname and gold; its id. */
    private static String member(String phone, String nickName, int gold) throws Exception {
        // Members.vip registers the phone or reuses the existing member, and returns the store's
        // live map, so these writes are the server's state.
        Map<String, Object> m = Members.vip(phone);
        m.put("nickName", nickName);
        m.put("gold", gold);
        // The id is returned as a string because the SDK uses it as the user id.
        return String.valueOf(m.get("id"));
    }

    /** The two are IM friends, as after an accepted greeting. */
    private static void friends(String a, String b) {
        // Logging in as the first member makes the SDK act for them. A later login, or the app's
        // own login, switches it again.
        TUIKit.login(a, "sig", null);
        // The outcome is not checked here, and a failure surfaces later when the chat depends on
        // the friendship.
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(b), new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
            }
        });
        // Idling lets the SDK's callbacks on the main looper run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member says text in the conversation, as from their own phone. */
    private static void say(String from, TIMConversationType type, String to, String text) {
        // Logging in first makes the message come from the given member, with no callback for the
        // login.
        TUIKit.login(from, "sig", null);
        // The message is built the way the chat UI builds text messages, and sent with no
        // callback.
        TIMManager.getInstance().getConversation(type, to).sendMessage(MessageInfoUtil.buildTextMessage(text).getTIMMessage(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat tab's conversation row at index, opened. */
    private static Activity conversation(Activity main, int index) throws Exception {
        // tab_third shows the conversation list that the row index refers to.
        Ui.click(main, "tab_third");
        RecyclerView list = main.findViewById(android.R.id.list);
        // The screen dump is the assertion message, so a timeout shows what the list held.
        assertTrue(Ui.screen(main), Ui.waitFor(() -> list.getChildCount() > index, 5000));
        list.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clicked row starts the chat, which Ui.next then starts and returns.
        return Ui.next(main);
    }

    /** Types the text into the chat's input and taps send. */
    private static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(android.R.id.input)).setText(text);
        // button1 is the chat's send control. Idling runs the send and the input update.
        chat.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the chat's "+" and then its action with this title, once the chat has set its actions up. */
    private static void action(Activity chat, String title) {
        // The action panel in extractArea gets its entries after the chat has started.
        ViewGroup actions = chat.findViewById(android.R.id.extractArea);
        // Clicking before all three actions exist would miss the title being looked for.
        assertTrue(Ui.waitFor(() -> actions.getChildCount() == 3, 5000));
        // button2 is the "+" that shows the action panel.
        chat.findViewById(android.R.id.button2).performClick();
        for (int i = 0; i < actions.getChildCount(); i++) {
            // Titles are matched on the content description, and every child with an equal one is
            // clicked.
            if (title.contentEquals(actions.getChildAt(i).getContentDescription())) {
                actions.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of the screen the chat asked for, once it closes, back to the chat. */
    private static void answer(Activity chat, Activity screen) {
        // The screen sets its result before finishing, so finishing signals that the result can be
        // read.
        assertTrue(Ui.waitFor(screen::isFinishing, 5000));
        // The screen's own starting intent identifies which request of the chat is being answered.
        shadowOf(chat).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a time early next year on the time picker's dialogs (year, month, day, hour, minute, second). */
    private static void pickTime() {
        // One pass per dialog: year, month, day, hour, minute and second.
        for (int level = 0; level < 6; level++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The first dialog takes item 1 and each later dialog takes item 0. Each click must
            // open the next dialog, since the next pass reads the latest dialog shown.
            shadowOf(dialog).clickOnItem(level == 0 ? 1 : 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the text view with this id (0: any) showing this text, where a finger would: it or its nearest clickable parent. */
    private static void tap(Activity activity, int id, String text) {
        // The search is depth first over visible views, and the first exact match wins.
        View view = find(activity, id, text);
        while (!view.hasOnClickListeners()) {
            // This climbs until a view has a click listener, as a touch on the text would reach
            // its clickable parent.
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view with this id (0: any) showing exactly this text. */
    private static TextView find(Activity activity, int id, String text) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        // Matching is on the whole text, not a part of it. On failure, the assertion message
        // carries the whole screen dump.
        return out.stream().filter(t -> text.contentEquals(t.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no \"" + text + "\" on " + Ui.screen(activity)));
    }

    /** The texts of the shown views with this id (0: any), in order. */
    private static List<String> texts(Activity activity, int id) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, views);
        List<String> out = new ArrayList<>();
        // The texts come in the order collect found the views, depth first from the window's decor
        // view.
        views.forEach(t -> out.add(t.getText().toString()));
        return out;
    }

    private static void collect(View root, int id, List<TextView> out) {
        // A view that is not VISIBLE is skipped together with all its children, so text inside
        // hidden containers is never collected.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        // Id 0 matches every TextView, which includes buttons and input fields.
        if ((id == 0 || root.getId() == id) && root instanceof TextView) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
    }

    /** Another member ("小北") opens the world chat from home and taps the bubble showing text; the chat. */
    private static Activity bubbleInWorldChat(String phone, String text) throws Exception {
        // The nickname and 0 gold are forced each time, so any gold the member later holds came
        // from what they tapped.
        member(phone, "小北", 0);
        Activity other = Members.main(phone);
        Ui.click(other, "home_chat_ll");
        Activity group = Ui.next(other);
        // The bubble arrives through the SDK, so the test waits up to 5000 ms before tapping it.
        assertTrue(Ui.waitFor(() -> texts(group, R.id.red_content).contains(text), 5000));
        // Whatever screen the tap starts is left queued for the caller to take with Ui.next.
        tap(group, R.id.red_content, text);
        return group;
    }
}
