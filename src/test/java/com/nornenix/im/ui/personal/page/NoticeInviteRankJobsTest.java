/*
 * Robolectric tests that drive the notice, invitation, poster and ranking screens reached from the
 * "我的" tab against the local backend. Records are seeded straight into the backend's in-memory
 * store (notices, gift records, invited members) before a screen opens. Each test then checks what
 * the screen shows and, where reading or clicking should change data, the stored record
 * afterwards. Tab, popup and row helpers come from SettingsJobsTest, and each test registers its
 * members under its own phone numbers.
 */
package com.nornenix.im.ui.personal.page;

import static com.nornenix.im.ui.personal.page.SettingsJobsTest.meTab;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.open;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.popup;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.rows;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nornenix.im.common.webview.SystemNoticeActivity;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.personal.adapter.CharmListAdapter;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.LocalBackend;

/** Area 10 and 11 jobs (notices; invitations, poster, rankings), from the "我的" tab. */
@RunWith(AppTestRunner.class)
public class NoticeInviteRankJobsTest {

    /**
     * Runs once before any test of the class, so every test reads and writes the same backend
     * store.
     */
    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /**
     * Resource id the drawable was inflated from, read through its Robolectric shadow, or 0 when
     * the view has no drawable, so it can be compared with R.mipmap ids.
     */
    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Registers the member and sets the nick name on the returned map; the tests later change this
     * map again and expect the screens to see it.
     */
    private static Map<String, Object> named(String phone, String nickName) throws Exception {
        Map<String, Object> m = Members.register(phone, "123456", 1);
        m.put("nickName", nickName);
        return m;
    }

    /** A gift record as the server keeps one (claimed), given at this time. */
    private static void gift(Map<String, Object> from, Map<String, Object> to, int value, long time) {
        // Each new record's revision is 99500 plus the count before adding, so records stay
        // distinct as the list grows: with 3 records already stored the next gets 99503.
        List<Map<String, Object>> records = LocalBackend.store().list("giftRecords");
        // Map.of gives an immutable map, so it is copied into a HashMap before time is put in.
        Map<String, Object> r = new HashMap<>(Map.of("revision", 99500 + records.size(), "giftId", 1, "giftName", "玫瑰",
                "giftSize", 1, "value", value, "sendMemberId", from.get("id"), "memberId", to.get("id"), "claimed", true));
        r.put("time", time);
        records.add(r);
    }

    /** The text a QR code image holds (drawn 4 times larger on a white border first). */
    private static String qr(Bitmap code) throws Exception {
        // Each code pixel becomes a 4x4 block inside a 16-pixel white margin on every side: a
        // 25x25 code becomes a 132x132 image, since 25·4+32 = 132.
        int w = code.getWidth() * 4 + 32, h = code.getHeight() * 4 + 32;
        int[] px = new int[w * h];
        Arrays.fill(px, Color.WHITE);
        // Only the inner (w-32) by (h-32) area is filled; x/4 and y/4 map each output pixel back
        // to its source pixel.
        for (int y = 0; y < h - 32; y++) {
            for (int x = 0; x < w - 32; x++) {
                px[(y + 16) * w + x + 16] = code.getPixel(x / 4, y / 4);
            }
        }
        // If no code is found the reader throws, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void n1n2UnreadNoticeMarksTheTabUntilOpenedFromTheList() throws Exception {
        String phone = "13600000401";
        // The notice is unread (read 0) and gets an id of 99400 plus the number already stored, so
        // it differs from earlier seeded ones.
        Object me = Members.vip(phone).get("id");
        List<Map<String, Object>> notices = LocalBackend.store().list("notices");
        Map<String, Object> n = new HashMap<>(Map.of("id", 99400 + notices.size(), "memberId", me, "type", 1,
                "title", "系统维护通知", "context", "<p>今晚0点至2点系统维护。</p>", "read", 0));
        n.put("time", System.currentTimeMillis());
        notices.add(n);
        Activity main = meTab(phone);
        ImageView more = (ImageView) Ui.view(main, "me_more_iv");
        // While an unread notice exists the tab's top-right icon shows the unread mark; polled for
        // up to 5 seconds because the tab learns it from a request.
        assertTrue(Ui.waitFor(() -> icon(more) == R.mipmap.notread, 5000));
        // The list loads on opening, without a pull.
        Activity list = open(main, "friend_detail_title_more_rl");
        assertTrue(Ui.waitFor(() -> rows(list, "mRecyclerView") == 1, 5000));
        assertTrue(Ui.screen(list).contains("系统维护通知"));
        ((RecyclerView) Ui.view(list, "mRecyclerView")).getChildAt(0).performClick();
        // Idling the main looper runs the click's startActivity, so Ui.next can find the started
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = Ui.next(list);
        assertTrue(page instanceof SystemNoticeActivity);
        // Reading it tells the tab, which asks again and shows the plain icon.
        assertTrue(Ui.waitFor(() -> icon(more) == R.mipmap.notice, 5000));
        // Opening the notice changed the stored record itself.
        assertEquals(1, n.get("read"));
    }

    @Test
    public void invitePageShowsRulesInviteesAndAwards() throws Exception {
        String phone = "13600000411";
        Map<String, Object> me = Members.vip(phone);
        // The invitee's record points back at me through invitedBy, which makes it count as one
        // successful invitation.
        named("13600000412", "新朋友").put("invitedBy", me.get("id"));
        Activity invite = open(meTab(phone), "personal_share_rl");
        assertTrue(Ui.waitFor(() -> Ui.screen(invite).contains("成功邀请1人"), 5000));
        assertEquals(1, rows(invite, "invite_friend_rlv"));
        // The award figures come from the backend's answer, not from the test.
        assertEquals("100", ((TextView) Ui.view(invite, "invite_friend_golden_award_tv")).getText().toString());
        assertEquals("100", ((TextView) Ui.view(invite, "invite_friend_silver_award_tv")).getText().toString());
        WebView rules = (WebView) Ui.view(invite, "invite_rule_tv");
        // The rules arrive as HTML loaded with loadDataWithBaseURL; the shadow records the last
        // such call, which stays null until the page loads them.
        assertTrue(Ui.waitFor(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("分享规则"));
    }

    @Test
    public void posterCarriesMyInvitationQrAndOffersSharing() throws Exception {
        String phone = "13600000421";
        Map<String, Object> me = Members.vip(phone);
        me.put("nickName", "海报主人");
        Activity poster = open(open(meTab(phone), "personal_share_rl"), "invite_friend_tv");
        assertEquals("海报主人", ((TextView) Ui.view(poster, "poster_niname")).getText().toString());
        // The QR image is expected to be a BitmapDrawable; any other drawable fails the cast.
        Bitmap code = ((BitmapDrawable) ((ImageView) Ui.view(poster, "poster_code")).getDrawable()).getBitmap();
        // The decoded text must carry this member's own invitation code.
        assertEquals("http://app.example/invitation?code=" + me.get("invitationCode"), qr(code));
        // No WeChat on this device: the share says so.
        Ui.click(poster, "poster_share_send_rl");
        tap(popup(), "微信");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> gridNames(RecyclerView grid) {
        // Nick names in the adapter's data order, which is the ranking order below the top places.
        return ((CharmListAdapter) grid.getAdapter()).getData().stream().map(CharmListBean.DataBean::getNickName)
                .collect(Collectors.toList());
    }

    @Test
    public void rankingsByPeriodAndSide() throws Exception {
        String phone = "13600000431";
        Members.vip(phone);
        Map<String, Object> giver = named("13600000432", "豪气哥");
        Map<String, Object> today = named("13600000433", "今日之星");
        Map<String, Object> earlier = named("13600000434", "月度之星");
        long now = System.currentTimeMillis();
        // Yesterday at noon local time, in epoch milliseconds; on the 1st of a month this falls in
        // the previous month.
        long yesterday = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Today only one gift exists (50,000,000), so the daily charm list has "今日之星" first.
        gift(giver, today, 50_000_000, now);
        gift(giver, earlier, 90_000_000, yesterday);
        // Four more of yesterday's receivers get 81, 72, 63 and 54 million (90M minus n·9M), all
        // still above today's 50M, so in a monthly list "往日之星4" ranks above "今日之星".
        for (int n = 1; n <= 4; n++) {
            gift(giver, named("1360000044" + n, "往日之星" + n), 90_000_000 - n * 9_000_000, yesterday);
        }
        Activity ranking = open(meTab(phone), "personal_ranking_list_rl");
        Map<Class<?>, View> pages = new HashMap<>();
        // Each poll refreshes the class-to-view map from the attached fragments until the charm
        // page exists, since fragments attach after the activity opens.
        assertTrue(Ui.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) ranking).getSupportFragmentManager().getFragments()) {
                pages.put(f.getClass(), f.getView());
            }
            return pages.containsKey(CharmListFragment.class);
        }, 5000));
        View charm = pages.get(CharmListFragment.class);
        TextView first = charm.findViewById(R.id.charm_item_niname_frist);
        assertTrue(Ui.waitFor(() -> "今日之星".equals(first.getText().toString()), 5000));
        // This month: yesterday's bigger gift counts too (unless today is the 1st).
        charm.findViewById(R.id.charm_list_select_rl).performClick();
        tap(popup(), "每月");
        // By month the 90M gift to "月度之星" leads, unless yesterday was last month, when only
        // today's gift counts.
        String monthTop = LocalDate.now().getDayOfMonth() > 1 ? "月度之星" : "今日之星";
        assertTrue(Ui.waitFor(() -> monthTop.equals(first.getText().toString()), 5000));
        RecyclerView grid = charm.findViewById(R.id.mRecyclerView);
        // The grid holds the lower places, so yesterday's smallest gift appears in it only when
        // yesterday is in the month.
        assertEquals(monthTop.equals("月度之星"), gridNames(grid).contains("往日之星4"));
        charm.findViewById(R.id.rank_frist_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity friend = Ui.next(ranking);
        assertTrue(friend instanceof FriendDetailActivity);
        // Tapping first place opens that member's detail with its id as a string in the "Data"
        // extra; the + "" turns the id into that string.
        assertEquals((monthTop.equals("月度之星") ? earlier : today).get("id") + "", friend.getIntent().getStringExtra("Data"));
        // Back to the day: the grid keeps none of the month's rows.
        charm.findViewById(R.id.charm_list_select_rl).performClick();
        tap(popup(), "每日");
        assertTrue(Ui.waitFor(() -> "今日之星".equals(first.getText().toString()), 5000));
        // The grid's names are the assertion message, so a failure shows which rows stayed.
        assertTrue(gridNames(grid).toString(), gridNames(grid).stream().noneMatch(name -> name.startsWith("往日之星")));
        // The pride list ranks by gifts given.
        Ui.click(ranking, "charm_list_title_rich_rl");
        // The giving-side list is a different fragment class; "豪气哥" tops it because he gave every
        // gift.
        assertTrue(Ui.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) ranking).getSupportFragmentManager().getFragments()) {
                pages.put(f.getClass(), f.getView());
            }
            View pride = pages.get(CharmListFragment1.class);
            return pride != null && "豪气哥".equals(((TextView) pride.findViewById(R.id.charm_item_niname_frist)).getText().toString());
        }, 5000));
    }
}
