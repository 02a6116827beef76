/*
 * Tests of parties, set up through the same API calls the app makes (DynamicJobsTest.api) as
 * organiser and applicant, then viewed and acted on from the "我的" tab. party() creates a one-place
 * party and optionally signs up and accepts an applicant. parties(), row(), status() and open()
 * find a tab's list, bring a row into view, read its state text and open its screen. Each button
 * tap is checked by its toast and by the stored party or application fields it changes (closed,
 * state, gold).
 */
package com.nornenix.im.ui.personal.page;

import static com.nornenix.im.ui.personal.page.DynamicJobsTest.api;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.fromMeTab;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.tapRow;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.text;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.LocalBackend;

/** Jobs of parties: my parties, the organiser's and the participant's steps, accepting an applicant from a notice. */
@RunWith(AppTestRunner.class)
public class PartyJobsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; all tests share the store.
        LocalBackend.start();
    }

    /** Earlier tests' screens are never destroyed here: their bus subscriptions would answer this test's events. */
    @Before
    public void earlierScreensAreGone() {
        // Runs before every test rather than once, since each test leaves its own screens behind.
        RxBusHelper.unregisterAll();
    }

    /** The organiser's new party (one place); the applicant signs up and, if accepted, is let in. */
    private static Map<String, Object> party(Map<String, Object> organiser, String theme, Map<String, Object> applicant, boolean accepted) throws Exception {
        // The organiser's gold is set to 12000, the same as averageDiamondsSize for its one place
        // (perSize 1).
        organiser.put("gold", 12000);
        // The theme is inserted into the JSON unescaped, so it must not contain a double quote or
        // backslash.
        api(organiser, "sendOfflineActivities/startAParty", "{\"sendMemberId\":" + organiser.get("id") + ",\"activityTheme\":\"" + theme
                + "\",\"startTimeStr\":\"2030-05-01 19:00\",\"address\":\"三里屯\",\"averageDiamondsSize\":12000,\"perSize\":1,\"lable\":\"聚餐\"}");
        List<Map<String, Object>> parties = LocalBackend.store().list("parties");
        // The new party is taken as the last one stored, so nothing else may add a party between
        // the call and this read.
        Map<String, Object> party = parties.get(parties.size() - 1);
        // With no applicant the party stays without sign-ups; an applicant signs up at 18:50,
        // before the 19:00 start.
        if (applicant != null) {
            api(applicant, "sendOfflineActivities/enterFor", "{\"acceptMemberId\":" + applicant.get("id") + ",\"sendOfflineActivities\":"
                    + party.get("id") + ",\"keepAnAppointmentTimeStr\":\"2030-05-01 18:50\"}");
            if (accepted) {
                // The organiser accepts the single application returned by application().
                api(organiser, "sendOfflineActivities/beInFor", "{\"id\":" + application(party).get("id") + ",\"type\":\"2\"}");
            }
        }
        return party;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> application(Map<String, Object> party) {
        // First application in the party's "apps" list; throws if nobody has signed up yet.
        return ((List<Map<String, Object>>) party.get("apps")).get(0);
    }

    /** My parties from the Me tab, on the tab "我发起的" (0) or "我收到的" (1); that tab's list. */
    private static RecyclerView parties(Activity list, int tab) {
        ((ViewPager) Ui.view(list, "my_activity_list_title_vp2")).setCurrentItem(tab);
        // Tab 0 holds started parties, tab 1 the ones the member signed up for.
        Class<?> type = tab == 0 ? StartedActivityFragment.class : ReceivedActivityFragment.class;
        // get() throws if the page's fragment is not attached yet, so the pager must have built it
        // by now.
        Fragment page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        RecyclerView rows = page.getView().findViewById(R.id.mRecyclerView);
        // Waits until the list has drawn at least one row, since its data arrives from a request.
        assertTrue(Ui.waitFor(() -> rows.getChildCount() > 0, 5000));
        return rows;
    }

    /** Row n of the list (scrolled to), once drawn. */
    private static View row(RecyclerView rows, int n) {
        // findViewHolderForAdapterPosition gives null for positions not laid out, so the list is
        // scrolled there first and then polled.
        rows.scrollToPosition(n);
        assertTrue(Ui.waitFor(() -> rows.findViewHolderForAdapterPosition(n) != null, 5000));
        return rows.findViewHolderForAdapterPosition(n).itemView;
    }

    private static String status(RecyclerView rows, int n) {
        return ((TextView) row(rows, n).findViewById(R.id.activity_item_status)).getText().toString();
    }

    private static Activity open(RecyclerView rows, int n) throws Exception {
        row(rows, n).performClick();
        // The next screen is the one started from the list's own activity, the RecyclerView's
        // context.
        return Ui.next((Activity) rows.getContext());
    }

    @Test
    public void myStartedAndJoinedPartiesWithTheirStates() throws Exception {
        Map<String, Object> me = Members.vip("13700000201");
        Map<String, Object> other = Members.vip("13700000202");
        // A party of my own with no applicant shows "待报名"; signing up to another member's party,
        // not yet accepted, shows "已报名" on the received tab.
        party(me, "读书会", null, false);
        party(other, "周末烧烤", me, false);
        Activity list = fromMeTab("13700000201", "personal_offline_rl");
        RecyclerView started = parties(list, 0);
        assertEquals(1, started.getAdapter().getItemCount());
        assertEquals("读书会", ((TextView) row(started, 0).findViewById(R.id.activity_item_name)).getText().toString());
        assertEquals("待报名", status(started, 0));
        RecyclerView joined = parties(list, 1);
        assertEquals(1, joined.getAdapter().getItemCount());
        assertEquals("已报名", status(joined, 0));
    }

    @Test
    public void organiserSeesThePartyAndConfirmsItsCompletion() throws Exception {
        Map<String, Object> me = Members.vip("13700000211");
        Map<String, Object> guest = Members.vip("13700000212");
        guest.put("nickName", "小周");
        Map<String, Object> party = party(me, "登山", guest, true);
        // The accepted guest confirms first, which leaves the organiser's row at "待自己确认".
        api(guest, "sendOfflineActivities/clickOK", "{\"acceptMemberId\":" + guest.get("id") + ",\"sendOfflineActivities\":" + party.get("id") + "}");
        Activity list = fromMeTab("13700000211", "personal_offline_rl");
        RecyclerView started = parties(list, 0);
        assertEquals("待自己确认", status(started, 0));
        Activity detail = open(started, 0);
        assertTrue(detail instanceof ActivityDetailActivity);
        assertTrue(Ui.waitFor(() -> text(detail, "activity_item_name").equals("登山"), 5000));
        assertEquals("聚会地点：三里屯", text(detail, "activity_item_meeting_place"));
        assertTrue(Ui.screen(detail), Ui.screen(detail).contains("小周"));
        assertEquals(View.VISIBLE, Ui.view(detail, "my_activity_detail_sure").getVisibility());

        Ui.click(detail, "my_activity_detail_sure");
        assertTrue(Ui.waitFor(detail::isFinishing, 5000));
        assertTrue(toast("聚会已完成，奖励已发放"));
        // Confirming completion sets the party's closed field to 5 and pays the guest: 12000 gold
        // afterwards.
        assertEquals(5, party.get("closed"));
        assertEquals(12000, guest.get("gold"));
        assertTrue(Ui.waitFor(() -> status(started, 0).equals("已完成"), 5000));
    }

    @Test
    public void organiserCancelsAConfirmedPartyAndNoRewardIsPaid() throws Exception {
        Map<String, Object> me = Members.vip("13700000213");
        Map<String, Object> guest = Members.vip("13700000214");
        Map<String, Object> party = party(me, "划船", guest, true);
        api(guest, "sendOfflineActivities/clickOK", "{\"acceptMemberId\":" + guest.get("id") + ",\"sendOfflineActivities\":" + party.get("id") + "}");
        Object gold = guest.get("gold");
        Activity list = fromMeTab("13700000213", "personal_offline_rl");
        Activity detail = open(parties(list, 0), 0);
        assertTrue(Ui.waitFor(() -> text(detail, "activity_item_name").equals("划船"), 5000));
        Ui.click(detail, "my_activity_detail_cancle");
        assertTrue(Ui.waitFor(detail::isFinishing, 5000));
        assertTrue(toast("聚会已关闭"));
        // Cancelling instead sets closed to 7 and leaves the guest's gold as it was before.
        assertEquals(7, party.get("closed"));
        assertEquals(gold, guest.get("gold"));
    }

    @Test
    public void participantConfirmsCancelsAsksToCancelAndForcesACancel() throws Exception {
        Map<String, Object> host = Members.vip("13700000221");
        Map<String, Object> me = Members.vip("13700000222");
        // Created oldest first, so the newest-first list puts them in reverse: row 0 "喝茶", 1 "唱歌",
        // 2 "打球", 3 "看电影".
        Map<String, Object> forced = party(host, "看电影", me, true);
        Map<String, Object> asked = party(host, "打球", me, true);
        Map<String, Object> confirmed = party(host, "唱歌", me, true);
        Map<String, Object> signedUp = party(host, "喝茶", me, false);
        Activity list = fromMeTab("13700000222", "personal_offline_rl");
        RecyclerView joined = parties(list, 1);
        // Newest first: each row opens the participant's screen, whose button answers as its state allows.
        Object[][] steps = {{signedUp, "my_activity_detail_sure", "已报名", "已取消报名", 5},
                {confirmed, "my_activity_detail_sure", "待自己确认", "确认成功，等待对方确认", 3},
                {asked, "my_activity_sqqxcj", "待自己确认", "已提交取消申请，等待审核", 4},
                {forced, "my_activity_qzqxcj", "待自己确认", "已取消报名", 5}};
        // Each row in turn: party, button to tap, status shown before, toast expected, application
        // state after.
        for (int n = 0; n < steps.length; n++) {
            Activity detail = open(joined, n);
            assertTrue(detail instanceof ActivityDetailAppointActivity);
            assertEquals(steps[n][2], text(detail, "my_activity_detail_appoint_status"));
            String theme = (String) ((Map<?, ?>) steps[n][0]).get("activityTheme");
            assertTrue(Ui.waitFor(() -> text(detail, "activity_item_name").equals(theme), 5000));
            Ui.click(detail, (String) steps[n][1]);
            assertTrue(ShadowToast.getTextOfLatestToast(), Ui.waitFor(detail::isFinishing, 5000));
            assertTrue(toast((String) steps[n][3]));
            // The unchecked cast is needed because steps is an Object array.
            assertEquals(steps[n][4], application((Map<String, Object>) steps[n][0]).get("state"));
        }
        // The rows stay in the list with new states: the confirmed one waits for the other side,
        // the cancel request is under review.
        assertTrue(Ui.waitFor(() -> status(joined, 1).equals("待对方确认") && status(joined, 2).equals("审核中"), 5000));
    }

    @Test
    public void organiserAcceptsAnApplicantFromTheNotice() throws Exception {
        Map<String, Object> me = Members.vip("13700000231");
        Map<String, Object> applicant = Members.vip("13700000232");
        applicant.put("nickName", "阿杰");
        Map<String, Object> party = party(me, "骑行", applicant, false);
        // The applicant's sign-up reaches the organiser as the first row of the notice list.
        Activity notices = fromMeTab("13700000231", "friend_detail_title_more_rl");
        assertTrue(notices instanceof NoticeListActivity);
        Activity notice = tapRow(notices, "mRecyclerView", 0);
        assertTrue(notice instanceof NoticeDetailActivity);
        assertTrue(Ui.waitFor(() -> text(notice, "notice_detail_niname").equals("阿杰"), 5000));
        assertEquals("骑行", text(notice, "notice_detail_jhzt"));
        assertEquals("2030-05-01 18:50", text(notice, "notice_detail_dcsj"));

        Ui.click(notice, "notice_detail_agree");
        assertTrue(Ui.waitFor(notice::isFinishing, 5000));
        assertTrue(toast("已同意"));
        // Agreeing from the notice sets the application's state to 2.
        assertEquals(2, application(party).get("state"));
    }
}
