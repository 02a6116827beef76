/*
 * Exercises features about other members against LocalBackend and the IM SDK: opening a profile
 * from the feed, hidden profile data, greeting with gifts, listing and refusing or answering
 * greetings, editing a remark, deleting a friend, and reporting. Member records come from
 * MainTabJobsTest.member or Members as maps that the tests change and read back, and the backend
 * sees those changes, for example the gold balance after a gift. Screens are opened through
 * Ui.start or by clicks, next returns the activity started from another, and popup() reads the
 * latest popup window. Each test uses its own phone numbers so records don't collide inside the
 * shared backend.
 */
package com.nornenix.im.ui.chat;

import static com.nornenix.im.ui.main.MainTabJobsTest.member;
import static com.nornenix.im.ui.main.MainTabJobsTest.next;
import static com.nornenix.im.ui.main.MainTabJobsTest.shows;
import static com.nornenix.im.ui.main.MainTabJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.chat.page.NewFriendActivity;
import com.nornenix.im.ui.main.MainTabJobsTest;
import com.nornenix.im.ui.main.adapter.DynamicListAdapter;
import com.nornenix.im.ui.main.pages.SecondFragment;
import com.nornenix.im.ui.personal.bean.ReportItemBean;
import com.nornenix.im.ui.personal.page.DynamicDetailActiviy;
import com.nornenix.im.ui.personal.page.GiftListActivity;
import com.nornenix.im.ui.personal.page.ReportActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.LocalBackend;

/** Jobs about other members: profile, greeting with a gift, new-friend greetings, remark, delete, report. */
@RunWith(AppTestRunner.class)
public class FriendJobsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; every test below talks to this same backend.
        LocalBackend.start();
    }

    @Test
    public void profileOpensFromTheRidersFeedWithTheMembersDataAndMoments() throws Exception {
        Map<String, Object> owner = member("13900000071", "车主F1", 2);
        // Extra fields are written into the record before the profile reads it; with this record
        // the profile is expected to show the grade V7.
        owner.putAll(Map.of("name", "李四", "age", 30, "city", "上海", "spent", 200_000));
        // Two posts; the feed's first item has to be the one published last, and on the profile
        // that same order puts the earlier post at position 1.
        MainTabJobsTest.publish(owner, "车主的朋友圈", 2);
        MainTabJobsTest.publish(owner, "车主的大咖秀", 1);
        Activity main = Members.main("13900000007");
        Ui.click(main, "tab_second");
        RecyclerView feed = MainTabJobsTest.on(main, SecondFragment.class, "mRecyclerView");
        // The feed loads asynchronously, so the wait needs both a bound view holder and the
        // expected first item before the avatar is clicked.
        assertTrue(Ui.waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null
                && "车主的大咖秀".equals(((DynamicListAdapter) feed.getAdapter()).getData().get(0).getContext()), 10000));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_user_head_civ).performClick();
        Activity profile = next(main);
        assertTrue(profile instanceof FriendDetailActivity);
        assertTrue(shows(profile, "friend_detail_niname", "车主F1"));
        // Name, sex word, age and city are expected joined by spaces into one line.
        assertEquals("李四 女 30岁 上海", text(profile, "friend_detail_info"));
        assertEquals("V7", text(profile, "friend_detail_grade"));
        RecyclerView moments = (RecyclerView) Ui.view(profile, "mRecyclerView");
        // The moments list must hold both posts, and position 1 must be laid out, before it can be
        // clicked.
        assertTrue(Ui.waitFor(() -> ((BaseQuickAdapter<?, ?>) moments.getAdapter()).getData().size() == 2
                && moments.findViewHolderForAdapterPosition(1) != null, 10000));
        moments.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity moment = next(profile);
        assertTrue(moment instanceof DynamicDetailActiviy);
        assertTrue(shows(moment, "dynamic_content", "车主的朋友圈"));
    }

    @Test
    public void profileOfAMemberWhoKeepsTheirDataSecretShowsNone() throws Exception {
        Map<String, Object> owner = member("13900000072", "保密F1", 2);
        owner.put("name", "王五");
        ((Map<String, Object>) owner.get("settings")).put("confidentialityOfInformationState", 1);
        Members.main("13900000007");
        // The profile is opened directly by id; the viewer signed in on the line above.
        Activity profile = profile(owner);
        assertTrue(shows(profile, "friend_detail_info", "未显示"));
        assertEquals("保密F1", text(profile, "friend_detail_niname"));
        assertEquals("V0", text(profile, "friend_detail_grade"));
    }

    @Test
    public void greetingAStrangerSendsTheChosenGiftsOnlyOnce() throws Exception {
        Map<String, Object> other = member("13900000081", "陌生F2", 2);
        Map<String, Object> me = Members.vip("13900000008");
        // Gold is set on the live record so the gift's cost can be read back from the same map
        // afterwards.
        me.put("gold", 1000);
        Members.login("13900000008", "123456");
        Activity profile = profile(other);
        Ui.click(profile, "friend_detail_send_message");
        Activity gifts = next(profile);
        assertTrue(gifts instanceof GiftListActivity);
        // Row 1's gift with its count raised once to 2; the balance going from 1000 to 900 means
        // the two gifts cost 100 together.
        sendGift(gifts, 1, 1);
        assertTrue(Ui.waitFor(gifts::isFinishing, 10000));
        assertEquals("打招呼成功，等待对方回复", ShadowToast.getTextOfLatestToast());
        assertEquals(900, me.get("gold"));
        // Greetings are listed newest first, so index 0 is the one just sent.
        JsonObject greeting = greetings(other).get(0).getAsJsonObject();
        assertEquals(me.get("id").toString(), greeting.get("newFriendOneselfId").getAsString());
        assertEquals("棒棒糖", greeting.get("newFriendOtherPartyGiftName").getAsString());
        assertEquals(2, greeting.get("newFriendOtherPartyGiftSize").getAsInt());
        // A second greeting before the answer gets the server's message; the gift list stays.
        Ui.click(profile, "friend_detail_send_message");
        Activity again = next(profile);
        // A second greeting with row 0's gift at its starting count; the server refuses it because
        // the first greeting has not been answered yet.
        sendGift(again, 0, 0);
        assertTrue(Ui.waitFor(() -> "您已经和TA打过招呼了，请等待回复".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refusal the gift screen stays open instead of finishing.
        assertFalse(again.isFinishing());
    }

    @Test
    public void newFriendGreetingsAreListedAndRefusedOrAnsweredInChat() throws Exception {
        Map<String, Object> me = Members.vip("13900000009");
        Map<String, Object> first = member("13900000091", "甲F3", 2);
        Map<String, Object> second = member("13900000092", "乙F3", 2);
        // first greets before second, so in the newest-first list second is at index 0 and first
        // at index 1; that id is compared with SPManager later.
        hello(first, me);
        hello(second, me);
        int firstGreeting = greetings(me).get(1).getAsJsonObject().get("newFriendId").getAsInt();
        Activity main = Members.login("13900000009", "123456");
        Ui.click(main, "tab_third");
        ((ViewGroup) ((ViewGroup) Ui.view(main, "chat_title_stl")).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(shows(main, "contact_new_friend_count", "2"));
        // Greetings are not friends yet: the page lists neither greeter.
        assertTrue(friendIds(main).isEmpty());
        assertTrue(Ui.screen(main).contains("暂无好友"));
        Ui.click(main, "contact_new_friend_ll");
        Activity list = next(main);
        assertTrue(list instanceof NewFriendActivity);
        ListView rows = (ListView) Ui.view(list, "new_friend_list");
        assertTrue(Ui.waitFor(() -> rows.getChildCount() == 2, 10000));
        // Row 0 is the newer greeting; its gift label shows the gift name and the count 1 sent by
        // hello.
        assertEquals("乙F3", row(rows, 0, R.id.new_friend_swipe_item_niname));
        assertEquals("玫瑰x1", row(rows, 0, R.id.new_friend_swipe_item_gift_num));
        // The swipe delete action refuses that greeting, and the row leaves the list.
        rows.getChildAt(0).findViewById(R.id.swipe_delete).performClick();
        assertTrue(Ui.waitFor(() -> rows.getChildCount() == 1, 10000));
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals("甲F3", row(rows, 0, R.id.new_friend_swipe_item_niname));
        // Tapping the remaining row opens a chat with its greeter and stores that greeting's
        // newFriendId in SPManager.
        rows.getChildAt(0).findViewById(R.id.swipe).performClick();
        Activity chat = next(list);
        assertTrue(chat instanceof ChatTimActivity);
        assertEquals(first.get("id").toString(), ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
        assertEquals(firstGreeting, SPManager.getNewFriendId());
        // A reply accepts the greeting; back on the page the greeter is listed as a friend.
        ((TextView) chat.findViewById(android.R.id.input)).setText("谢谢 F3");
        chat.findViewById(android.R.id.button1).performClick();
        assertTrue(Ui.waitFor(() -> "成功添加好友".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Resuming the main screen reloads the friend list, which now holds only the greeter who
        // was answered.
        Ui.resume(main);
        assertEquals(List.of(first.get("id").toString()), friendIds(main));
    }

    /** The ids of the friends the chat tab's "好友" page lists. */
    @SuppressWarnings("unchecked")
    static List<String> friendIds(Activity main) {
        // The contacts adapter holds TIMFriend items; their identifiers are the member ids as
        // strings.
        return ((BaseQuickAdapter<TIMFriend, ?>) ((RecyclerView) Ui.view(main, "contact_rlv")).getAdapter()).getData()
                .stream().map(TIMFriend::getIdentifier).collect(Collectors.toList());
    }

    @Test
    public void friendsRemarkIsChangedFromTheirProfile() throws Exception {
        Map<String, Object> friend = member("13900000131", "好友F4", 2);
        Members.main("13900000013");
        // Makes the friendship on the IM service directly, with no greeting step.
        befriend(friend);
        Activity profile = profile(friend);
        Ui.click(profile, "friend_detail_title_more_rl");
        popup().findViewById(R.id.pop_friend_modify_remark).performClick();
        Activity remark = next(profile);
        // Sending with an empty remark only gives a prompt toast, and the screen stays open.
        Ui.click(remark, "modify_remark_rtv");
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        Ui.type(remark, "modify_remark_et", "老同学");
        Ui.click(remark, "modify_remark_rtv");
        assertTrue(Ui.waitFor(remark::isFinishing, 5000));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The new remark is read back from the IM SDK's friend entry, not from the screen.
        assertEquals("老同学", TIMFriendshipManager.getInstance().queryFriend(friend.get("id").toString()).getRemark());
    }

    @Test
    public void deletingAFriendEndsTheFriendshipAndTheirConversation() throws Exception {
        Map<String, Object> friend = member("13900000141", "好友F5", 2);
        Members.main("13900000014");
        befriend(friend);
        String id = friend.get("id").toString();
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("在吗");
        message.addElement(text);
        // Sending with a null callback is enough to create the conversation; the wait confirms
        // that it is listed before the deletion.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendMessage(message, null);
        assertTrue(Ui.waitFor(() -> chatsWith(id), 1000));
        Activity profile = profile(friend);
        Ui.click(profile, "friend_detail_title_more_rl");
        popup().findViewById(R.id.pop_friend_delete).performClick();
        assertTrue(Ui.waitFor(profile::isFinishing, 5000));
        // After deletion both the friend entry and the conversation with that peer are gone.
        assertNull(TIMFriendshipManager.getInstance().queryFriend(id));
        assertFalse(chatsWith(id));
    }

    static boolean chatsWith(String id) {
        // True if any conversation in the SDK's list has this id as its peer.
        return TIMManager.getInstance().getConversationList().stream().anyMatch(conversation -> id.equals(conversation.getPeer()));
    }

    @Test
    public void reportingAStrangerFromTheirProfile() throws Exception {
        Map<String, Object> other = member("13900000151", "路人F6", 2);
        Members.main("13900000015");
        Activity profile = profile(other);
        Ui.click(profile, "friend_detail_title_more_rl");
        // Not a friend: only report and cancel are offered.
        assertEquals(View.GONE, popup().findViewById(R.id.pop_friend_modify_remark).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.pop_friend_delete).getVisibility());
        popup().findViewById(R.id.pop_friend_report).performClick();
        Activity report = next(profile);
        assertTrue(report instanceof ReportActivity);
        RecyclerView reasons = (RecyclerView) Ui.view(report, "report_rlv");
        // Clicking the third reason sets isSelect on the bean at the same adapter position.
        reasons.getChildAt(2).performClick();
        assertTrue(((ReportItemBean) ((BaseQuickAdapter<?, ?>) reasons.getAdapter()).getData().get(2)).isSelect());
        Ui.type(report, "report_et", "发广告");
        Ui.click(report, "report_rtv");
        // Submitting the report is expected to end with this toast text.
        assertEquals("提交", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the gift in that row, adds `more` to its count and sends it. */
    public static void sendGift(Activity gifts, int row, int more) {
        RecyclerView rows = (RecyclerView) Ui.view(gifts, "mRecyclerView");
        // Gift rows load asynchronously; the wait needs the requested row to exist as a child
        // view.
        assertTrue(Ui.waitFor(() -> rows.getChildCount() > row, 10000));
        rows.getChildAt(row).findViewById(R.id.send_gift_rtv).performClick();
        View pop = popup();
        // Each click on the count's add button raises the count by one, so more = 0 sends the
        // gift's starting count.
        for (int n = 0; n < more; n++) {
            pop.findViewById(R.id.pop_num_add).performClick();
        }
        pop.findViewById(R.id.pop_send).performClick();
    }

    /** The member greets the other with one rose, on the server (as the greeting screen does). */
    public static void hello(Map<String, Object> from, Map<String, Object> to) throws Exception {
        // The greeter's gold is set to a fixed 10 on its record before the request.
        from.put("gold", 10);
        // Posts as the greeter's phone, with both ids taken from the records, gift id 1 and count
        // 1, and requires status 200.
        assertEquals(200, Members.post((String) from.get("phone"), "newFriend/sayHello", "{\"newFriendOneselfId\":" + from.get("id")
                + ",\"newFriendOtherPartyId\":" + to.get("id") + ",\"newFriendOtherPartyGiftId\":1,\"newFriendOtherPartyGiftSize\":1}")
                .get("status").getAsInt());
    }

    /** The greetings waiting for the member, newest first, as the server lists them. */
    public static com.google.gson.JsonArray greetings(Map<String, Object> member) throws Exception {
        // The data array of the answer, newest first; callers read newFriendId and the gift fields
        // from its items.
        return Members.post((String) member.get("phone"), "newFriend/friendList", "{\"newFriendOneselfId\":" + member.get("id") + "}")
                .getAsJsonArray("data");
    }

    static Activity profile(Map<String, Object> member) {
        // The profile screen gets the member id as a string under "Data" together with type 1.
        return Ui.start(FriendDetailActivity.class, new Intent().putExtra("Data", member.get("id").toString()).putExtra("type", 1));
    }

    static View popup() {
        // The latest popup window shown anywhere in the application, so it has to be read after
        // the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String row(ListView rows, int position, int id) {
        // Works only for rows that are currently laid out as children of the ListView.
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Friends on the IM service both ways, as the app makes them once a greeting is answered. */
    public static void befriend(Map<String, Object> member) {
        TIMFriendRequest request = new TIMFriendRequest(member.get("id").toString());
        // TIM_FRIEND_TYPE_BOTH makes each side a friend of the other.
        request.setAddType(TIMFriendRequest.TIM_FRIEND_TYPE_BOTH);
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Throws on the SDK's callback thread if the add is refused.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
            }
        });
        // Waits up to one second for the friend to become queryable; the result of the wait is not
        // checked here, and later queries depend on it.
        Ui.waitFor(() -> TIMFriendshipManager.getInstance().queryFriend(member.get("id").toString()) != null, 1000);
    }
}
