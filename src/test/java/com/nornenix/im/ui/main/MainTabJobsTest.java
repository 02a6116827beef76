/*
 * Robolectric tests drive the main screen's five tabs against a local backend that is started once
 * for the class. Each test seeds members, gifts or posts through Members and the backend store,
 * logs a member in, taps views by id name, and then waits for a screen or a text. The helpers
 * cover several steps: registering a member, reading and polling TextViews, publishing a post
 * through the API, finding a view inside a tab's fragment, faking a pull-up gesture, greeting a
 * match with a gift, and waiting for the next activity. The tests change the shared backend store,
 * so the ranking test undoes its gifts and launch page in a finally block.
 */
package com.nornenix.im.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.ui.chat.FriendJobsTest;
import com.nornenix.im.ui.home.page.FriendsMatchActivity;
import com.nornenix.im.ui.main.adapter.DynamicListAdapter;
import com.nornenix.im.ui.main.pages.FourthFragment;
import com.nornenix.im.ui.main.pages.SecondFragment;
import com.nornenix.im.ui.personal.page.DynamicDetailActiviy;
import com.nornenix.im.ui.personal.page.GiftListActivity;
import com.nornenix.im.ui.personal.page.RankingListActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import backend.LocalBackend;

/** Jobs of the main screen's tabs, each from the login of a member past the membership gate. */
@RunWith(AppTestRunner.class)
public class MainTabJobsTest {

    /**
     * Runs once before any test in the class; every request and store edit below goes to this
     * backend.
     */
    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /**
     * Registers the phone with the password that the later logins use and with the given sex, then
     * sets the nickname on the returned map.
     */
    public static Map<String, Object> member(String phone, String nickName, int sex) throws Exception {
        Map<String, Object> m = Members.register(phone, "123456", sex);
        m.put("nickName", nickName);
        return m;
    }

    /**
     * Resolves the view by its resource id name and casts it to TextView; any other view type
     * throws ClassCastException.
     */
    public static String text(Activity activity, String idName) {
        return ((TextView) Ui.view(activity, idName)).getText().toString();
    }

    /**
     * Polls for up to 10000 ms for an exact text match and returns false on timeout, so a failing
     * assert reports the mismatch instead of hanging.
     */
    public static boolean shows(Activity activity, String idName, String text) {
        return Ui.waitFor(() -> text(activity, idName).equals(text), 10000);
    }

    @Test
    public void homeTabPlaysTheLaunchVideoAndShowsWhoTopsEachRanking() throws Exception {
        // The giver tops the pride list and the taker tops the charm list once the gift below
        // lands.
        Map<String, Object> giver = member("13900000011", "豪气T1", 1);
        Map<String, Object> taker = member("13900000012", "魅力T1", 2);
        // Castles (20000 gold each) worth more than today's tops of both lists; taken back afterwards.
        int top = 0;
        // Asks each list for its single top entry (numberOfPeople 1) and keeps the larger sum of
        // the two.
        for (String list : new String[]{"member/prideList", "member/charmList"}) {
            for (JsonElement row : Members.post("13900000011", list, "{\"numberOfPeople\":1,\"type\":1}").getAsJsonArray("data")) {
                top = Math.max(top, row.getAsJsonObject().get("sum").getAsInt());
            }
        }
        // Integer division rounds down, so one extra castle always beats the top. For example, top
        // 45000 gives 45000/20000 = 2, plus 1 makes 3 castles and 60000 gold; top 0 still buys 1
        // castle.
        giver.put("gold", (top / 20000 + 1) * 20000);
        // Gift 6 is sent as many times as there are castles, so the gold set above covers it
        // exactly; the call must answer status 200.
        assertEquals(200, Members.post("13900000011", "gift/giveGift", "{\"sendMemberId\":" + giver.get("id")
                + ",\"giftId\":6,\"giftSize\":" + (top / 20000 + 1) + ",\"memberId\":" + taker.get("id") + "}").get("status").getAsInt());
        // The stored file's id becomes the launch page, and the cached copy checked later must
        // hold exactly these bytes.
        byte[] video = "launch video".getBytes(StandardCharsets.UTF_8);
        Map<String, Object> settings = LocalBackend.store().settings();
        settings.put("launchPage", LocalBackend.store().putFile("home.mp4", video));
        // A device keeps one external storage folder; Robolectric makes a new one for each test.
        Constants.filesPath = new File(Environment.getExternalStorageDirectory(), Constants.filesPath1).getPath() + "/";
        // The finally block undoes the launch page and the gifts, so later tests see neither.
        try {
            // A third member logs in; the home tab first shows the pride list's top name.
            Activity main = Members.main("13900000001");
            assertTrue(shows(main, "home_niname", "豪气T1"));
            // The launch video streams, is cached and then plays from the cache.
            File cached = new File(Constants.filesPath + Constants.homeName);
            ShadowVideoView player = shadowOf((VideoView) Ui.view(main, "test_surfaceView"));
            // Passes only once the player's path has become the cached file's path.
            assertTrue(Ui.waitFor(() -> cached.getPath().equals(player.getVideoPath()), 10000));
            assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
            // The switch flips the ranking to the charm list, whose label and top name are then
            // checked.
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
            // The removal runs while holding the backend state's monitor.
            synchronized (LocalBackend.state()) {
                // Drops every gift record sent by the giver, which takes the castles back out of
                // both rankings.
                LocalBackend.store().list("giftRecords").removeIf(gift -> giver.get("id").equals(gift.get("sendMemberId")));
            }
        }
    }

    @Test
    public void worldChatOpensFromHomeAndItsLastMessageShowsThere() throws Exception {
        Activity main = Members.main("13900000002");
        Ui.click(main, "home_chat_ll");
        Activity chat = Ui.next(main);
        assertTrue(chat instanceof ChatTimActivity);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        // The chat must open on this exact group id and name.
        assertEquals("@TGS#2NA7BGSGI", info.getId());
        assertEquals("世界之窗", info.getChatName());
        ((TextView) chat.findViewById(android.R.id.input)).setText("世界你好 T2");
        chat.findViewById(android.R.id.button1).performClick();
        // The test switches to the second tab and back before the home tab's last-message text is
        // checked.
        Ui.click(main, "tab_second");
        Ui.click(main, "tab_first");
        assertTrue(shows(main, "frist_tv", "世界你好 T2"));
    }

    @Test
    public void riderMatchShowsTheNearestRidersDropsEachGreetedOneAndLoadsMoreAtTheEnd() throws Exception {
        // The VIP member sits at lat 30, lng 104 with 1000 gold, which pays for the two greeting
        // gifts below.
        Map<String, Object> me = Members.vip("13900000003");
        me.putAll(Map.of("lat", 30.0, "lng", 104.0, "gold", 1000));
        // Rider n sits at lat 30 + n/100, so 骑士0 is the nearest and 骑士10 the farthest; the format
        // gives phones 13900000300 to 13900000310.
        for (int n = 0; n < 11; n++) {
            member(String.format("139000003%02d", n), "骑士" + n, 2).putAll(Map.of("lat", 30.0 + n / 100.0, "lng", 104.0));
        }
        Activity main = Members.login("13900000003", "123456");
        Ui.click(main, "home_car_march_ll");
        Activity match = next(main);
        assertTrue(match instanceof FriendsMatchActivity);
        assertEquals("骑士0", text(match, "recommend_friends_niname_tv"));
        // Each greeted rider's page leaves, the one greeted second as well.
        greet(match);
        assertTrue(shows(match, "recommend_friends_niname_tv", "骑士1"));
        greet(match);
        assertTrue(shows(match, "recommend_friends_niname_tv", "骑士2"));
        ViewPager2 pages = (ViewPager2) Ui.view(match, "recommend_friends_vp2");
        // After two greetings the pager holds 8 pages, fewer than the 11 riders.
        assertEquals(8, pages.getAdapter().getItemCount());
        // Jumping without animation to the last loaded page must make the pager load more riders.
        pages.setCurrentItem(7, false);
        assertTrue(Ui.waitFor(() -> pages.getAdapter().getItemCount() > 8, 10000));
    }

    @Test
    public void ridersFeedShowsTheNewestPostsLoadsOlderOnesAndDeletesOwnPost() throws Exception {
        Map<String, Object> star = member("13900000041", "大咖T4", 2);
        Map<String, Object> me = Members.vip("13900000004");
        // Both the star and the viewer get the same spent amount before any post is made.
        star.put("spent", 200_000);
        me.put("spent", 200_000);
        // The star posts ten times and the viewer posts last, so the viewer's post is the newest.
        for (int n = 0; n < 10; n++) {
            publish(star, "大咖秀 " + n, 1);
        }
        publish(me, "我的大咖秀", 1);
        Activity main = Members.login("13900000004", "123456");
        Ui.click(main, "tab_second");
        RecyclerView feed = on(main, SecondFragment.class, "mRecyclerView");
        DynamicListAdapter rows = (DynamicListAdapter) feed.getAdapter();
        // 11 posts with a first page of 10 rows: row 0 is the viewer's post, rows 1 to 9 are 大咖秀 9
        // down to 大咖秀 1, and 大咖秀 0 is left for the next page.
        assertTrue(Ui.waitFor(() -> rows.getData().size() == 10, 10000));
        assertEquals("我的大咖秀", rows.getData().get(0).getContext());
        assertEquals("大咖秀 9", rows.getData().get(1).getContext());
        // The pull must fetch the older page, putting 大咖秀 0 at index 10.
        pullUpAtTheEnd(feed);
        assertTrue(Ui.waitFor(() -> rows.getData().size() > 10, 10000));
        assertEquals("大咖秀 0", rows.getData().get(10).getContext());
        feed.scrollToPosition(0);
        // The view holder for row 1 exists only once the list has laid out after the scroll.
        Ui.waitFor(() -> feed.findViewHolderForAdapterPosition(1) != null, 1000);
        // Another member's post shows no delete button; only the viewer's own post at row 0 has
        // one.
        assertFalse(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamic_comment_delete).isShown());
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_comment_delete).performClick();
        // Deleting row 0 moves 大咖秀 9 up into its place.
        assertTrue(Ui.waitFor(() -> "大咖秀 9".equals(rows.getData().get(0).getContext()), 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsCircleShowsOwnAndFriendsPostsOpensOneAndDeletesOwn() throws Exception {
        Map<String, Object> me = Members.vip("13900000005");
        Map<String, Object> friend = member("13900000051", "好友T5", 2);
        Map<String, Object> stranger = member("13900000052", "路人T5", 2);
        // The friend greets the viewer, and the viewer accepts through the id of the first pending
        // greeting.
        FriendJobsTest.hello(friend, me);
        Members.post("13900000005", "newFriend/agreeFriend", "{\"newFriendId\":"
                + FriendJobsTest.greetings(me).get(0).getAsJsonObject().get("newFriendId") + "}");
        // All three posts go to the friends circle (citySynchronization 2), and only the viewer's
        // own post and the friend's post may appear.
        publish(me, "我的朋友圈", 2);
        publish(friend, "好友的朋友圈", 2);
        publish(stranger, "路人的朋友圈", 2);
        Activity main = Members.login("13900000005", "123456");
        Ui.click(main, "tab_fourth");
        RecyclerView list = on(main, FourthFragment.class, "mRecyclerView");
        DynamicListAdapter rows = (DynamicListAdapter) list.getAdapter();
        assertTrue(Ui.waitFor(() -> rows.getData().size() == 2, 10000));
        // The friend posted after the viewer, so the friend's post comes first.
        assertEquals("好友的朋友圈", rows.getData().get(0).getContext());
        assertEquals("我的朋友圈", rows.getData().get(1).getContext());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof DynamicDetailActiviy);
        assertTrue(shows(detail, "dynamic_content", "好友的朋友圈"));
        // The viewer's own post is at row 1 here, and deleting it leaves one row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamic_comment_delete).performClick();
        assertTrue(Ui.waitFor(() -> rows.getData().size() == 1, 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabSumsUpTheProfileSyncsItToImAndOpensItsMenu() throws Exception {
        Map<String, Object> me = Members.vip("13900000006");
        // These fields feed the Me tab's header and its gold and silver counters.
        me.putAll(Map.of("nickName", "我T6", "name", "张三", "age", 28, "city", "成都", "gold", 123, "oldSilver", 45));
        Activity main = Members.login("13900000006", "123456");
        Ui.click(main, "tab_fifth");
        assertTrue(shows(main, "personal_head_niname", "我T6"));
        // The line is made of name, sex, age and city, separated by spaces.
        assertEquals("张三 男 28岁 成都", text(main, "personal_head_name_mobile"));
        assertEquals("V1", text(main, "personal_grade_rtv"));
        assertTrue(shows(main, "personal_jz_tv", "123"));
        assertEquals("45", text(main, "personal_yz_tv"));
        // The IM profile for the member's id must carry the same nickname after the tab opens.
        assertEquals("我T6", TIMFriendshipManager.getInstance().queryUserProfile(String.valueOf(me.get("id"))).getNickName());
        Ui.click(main, "personal_ranking_list_rl");
        assertTrue(next(main) instanceof RankingListActivity);
        Ui.click(main, "personal_grade_detail_tv");
        Activity grades = next(main);
        assertTrue(grades instanceof HtmlActivity);
        assertEquals("等级说明", grades.getIntent().getStringExtra("title"));
    }

    public static void publish(Map<String, Object> member, String text, int riders) throws Exception {
        // The text is spliced into the JSON as it is, so it must hold no quote or backslash;
        // riders is the citySynchronization value, and the call must answer 200.
        assertEquals(200, Members.post((String) member.get("phone"), "circleOfFriends/dynamicPublishing", "{\"memerId\":" + member.get("id")
                + ",\"context\":\"" + text + "\",\"citySynchronization\":" + riders + "}").get("status").getAsInt());
    }

    /** A view of the main screen's page of that class. */
    public static <T extends View> T on(Activity main, Class<? extends Fragment> page, String idName) {
        // Returns from the first fragment that is an instance of the page class; getView() is null
        // if that fragment has no view yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The id name is turned into a resource id at runtime, and the result is cast to T
                // without a check.
                return f.getView().findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
            }
        }
        // Thrown when no fragment of the class is attached.
        throw new IllegalArgumentException("no page " + page.getSimpleName());
    }

    /** Scrolls the list to its end and pulls it up, as a finger does to load more. */
    static void pullUpAtTheEnd(RecyclerView list) {
        // Jumping to the last row first makes the pull count as one that happens at the end of the
        // list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits up to 1000 ms until the list cannot scroll down; a timeout is not asserted.
        Ui.waitFor(() -> !list.canScrollVertically(1), 1000);
        // The touches go to the list's parent rather than to the list.
        View layout = (View) list.getParent();
        long time = SystemClock.uptimeMillis();
        // Starts at the horizontal centre and 80% of the height, so there is room to move up.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        // Sends down at y, move to y-100 and up at y-200, which is an upward drag of 200 px; all
        // three events share one timestamp.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 200}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, move[0], x, y - move[1], 0));
        }
    }

    /** Greets the match shown with the first gift of the list. */
    static void greet(Activity match) {
        // The greet button opens the gift list, and the first gift (indexes 0, 0) is sent from it.
        Ui.click(match, "recommend_friends_greet");
        Activity gifts = next(match);
        assertTrue(gifts instanceof GiftListActivity);
        FriendJobsTest.sendGift(gifts, 0, 0);
        // The gift screen closing, followed by the success toast, means the greeting went through.
        assertTrue(Ui.waitFor(gifts::isFinishing, 10000));
        assertEquals("打招呼成功，等待对方回复", ShadowToast.getTextOfLatestToast());
    }

    public static Activity next(Activity from) {
        // A one-element array lets the lambda hand the activity it finds back out.
        Activity[] next = new Activity[1];
        assertTrue("nothing started from " + from, Ui.waitFor(() -> {
            try {
                // Ui.next returns null until an activity has been started from the given one.
                return (next[0] = Ui.next(from)) != null;
            } catch (ClassNotFoundException e) {
                // The lambda cannot throw a checked exception, so ClassNotFoundException is
                // wrapped in an unchecked one.
                throw new IllegalStateException(e);
            }
        }, 10000));
        return next[0];
    }
}
