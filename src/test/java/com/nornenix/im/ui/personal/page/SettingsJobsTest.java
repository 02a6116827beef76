/*
 * Runs the settings and profile flows of a logged-in member end to end under Robolectric, against
 * the in-process LocalBackend. Each test creates a member with Members.vip, reaches the "我的" tab
 * through meTab and moves between screens with open, tap and the Ui helpers. It then checks both
 * what the screen shows and the member map held by the backend. Each test uses its own phone
 * number, so members never share state inside the one backend. The static helpers are public so
 * other job tests can reuse them, and WithdrawJobsTest imports meTab, open and rows. Server
 * answers arrive after the action that asks for them, so most checks poll with Ui.waitFor under a
 * limit such as 5000.
 */
package com.nornenix.im.ui.personal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.start.page.SignUpPagesTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.LocalBackend;

/** Area 8 jobs (settings and profile), each from the "我的" tab a logged-in member reaches. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs once, before any test of the class, so every login and request below finds the backend
     * running.
     */
    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /** Logs the member in through the app (permissions granted) and opens the "我的" tab once it has loaded the profile. */
    public static Activity meTab(String phone) throws Exception {
        // The permissions are granted on the shadow application before login, so screens that
        // check them, such as photo picking, go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        Activity main = Members.main(phone);
        // The wait that follows ends only when SPManager holds this member's mobile, which is the
        // sign that the profile answer has been stored. Its limit of 10000 is twice the 5000 used
        // elsewhere.
        Ui.click(main, "tab_fifth");
        assertTrue("me tab", Ui.waitFor(() -> phone.equals(SPManager.getMobile()), 10000));
        return main;
    }

    /** Clicks a menu entry and returns the screen it opened. */
    public static Activity open(Activity from, String idName) throws Exception {
        Ui.click(from, idName);
        // A one-element array lets the lambda store the screen it found, since a lambda cannot
        // assign a local variable.
        Activity[] next = new Activity[1];
        assertTrue(idName, Ui.waitFor(() -> {
            try {
                // The checked ClassNotFoundException from Ui.next is rethrown unchecked, so it can
                // leave the lambda and fail the test.
                return (next[0] = Ui.next(from)) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
        // This is never null here, because the assertTrue above fails first.
        return next[0];
    }

    /** Taps the shown view with this text under root (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        // The search is depth-first and returns the first visible match in child order, so with
        // duplicate texts the earlier view wins.
        View v = find(root, text);
        assertNotNull("no \"" + text + "\"", v);
        // Texts inside rows are often not clickable themselves, so the walk climbs to the nearest
        // clickable parent. If none is clickable, it stops at the top view and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling the main looper runs the work the click posted, such as dismissals and started
        // screens, before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An INVISIBLE or GONE view drops its whole subtree from the search. Only a TextView whose
     * text equals the argument exactly counts as a match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition means a leaf view never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Pulls the list's refresh layout down, as a person does. */
    public static void pull(Activity activity, String idName) {
        // These events make a synthetic drag from y=10 through 300 to 400, at event times 0, 10
        // and 20. The drag is large enough for the refresh layout to start a refresh, and callers
        // then wait for refreshing to stop.
        View refresh = Ui.view(activity, idName);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int rows(Activity activity, String list) {
        RecyclerView rv = (RecyclerView) Ui.view(activity, list);
        // A list with no adapter yet counts as 0 rows, so waits can start polling before the
        // screen has set its list up.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    public static int id(Activity activity, String name) {
        // The id is looked up by name at run time, and the lookup returns 0 when the name has no
        // such id.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so equality checks fail with a
        // message instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static int files() {
        // This is the number of entries in the backend's "files" map, taken before and after an
        // upload.
        return ((Map<?, ?>) LocalBackend.state().get("files")).size();
    }

    /** Waits until a new file reached the server and the screen has its answer (its "加载中" dialog is gone). */
    private static void uploaded(int filesBefore) {
        // The wait needs both conditions, because a raised file count alone does not mean the
        // screen has handled the server's answer.
        assertTrue(Ui.waitFor(() -> files() > filesBefore && !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    @Test
    public void editProfileFromSettingsSubmitsOnLeaving() throws Exception {
        String phone = "13600000101";
        Map<String, Object> member = Members.vip(phone);
        Activity settings = open(meTab(phone), "personal_setting_rl");
        Activity edit = open(settings, "setting_edit_info");
        // Waiting for the four list rows matters, because the tag row at position 3 is clicked
        // later.
        assertTrue(Ui.waitFor(() -> rows(edit, "editinfo_rlv") == 4, 5000));
        // An occupation alone is a change: leaving asks first.
        Ui.type(edit, "editinfo_occupation", "设计师");
        // Only a key-down event is sent. Together with the idle below, it is enough to bring up
        // the leave prompt.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的资料已被修改是否提交？"));
        // Dismissing the prompt keeps the edit screen open, so the remaining fields can be filled.
        ShadowDialog.getLatestDialog().dismiss();
        Ui.type(edit, "editinfo_niname", "山风");
        Ui.type(edit, "editinfo_name", "李四");
        Ui.type(edit, "editinfo_age", "28");
        // Head: from the device gallery, uploaded at once.
        SignUpPagesTest.photoInGallery();
        // The file count is taken before the click, so uploaded can tell when exactly one more
        // file has arrived.
        int before = files();
        Ui.click(edit, "editinfo_head_rl");
        tap(popup(), "从手机相册选择");
        SignUpPagesTest.pickPhoto(edit);
        uploaded(before);
        // City: province, city, district.
        assertTrue(Ui.waitFor(() -> {
            Ui.click(edit, "editinfo_city_rl");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 5000));
        // The three item clicks pick, in turn, from the dialog lists shown one after another. The
        // result checked later is the city stored on the member.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A label from its pick list.
        Ui.click(edit, "editinfo_trade_rl");
        tap(popup(), "金融");
        // Tags: pick one and create one on the tag screen.
        RecyclerView tags = (RecyclerView) Ui.view(edit, "editinfo_rlv");
        // The row at adapter position 3 opens the tag screen through its child with id "rl".
        tags.findViewHolderForAdapterPosition(3).itemView.findViewById(id(edit, "rl")).performClick();
        Activity tagScreen = Ui.next(edit);
        assertTrue(Ui.screen(tagScreen).contains("兴趣爱好"));
        View window = tagScreen.getWindow().getDecorView();
        tap(window, "旅行");
        tap(window, "添加标签");
        ((TextView) popup().findViewById(id(tagScreen, "pop_editinfo_create_flag_et"))).setText("滑雪");
        tap(popup(), "创建");
        tap(window, "滑雪");
        tap(window, "保存");
        // Robolectric does not pass a finished screen's result back by itself. This line hands the
        // tag screen's result code and intent to the edit screen.
        shadowOf(edit).receiveResult(tagScreen.getIntent(), shadowOf(tagScreen).getResultCode(), shadowOf(tagScreen).getResultIntent());
        // Leaving asks whether to submit.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "您的资料已被修改是否提交？"));
        tap(dialog, "是");
        // If the wait fails, the message is the latest toast, which shows why the submit did not
        // finish.
        assertTrue(toast(), Ui.waitFor(edit::isFinishing, 5000));
        assertEquals("山风", member.get("nickName"));
        assertEquals("李四", member.get("name"));
        assertEquals(28, member.get("age"));
        assertEquals("成都市", member.get("city"));
        assertNotNull(LocalBackend.store().file((String) member.get("head")));
        Map<?, ?> lable = (Map<?, ?>) member.get("lable");
        assertEquals("金融", lable.get("lableIndustrySelect"));
        assertEquals("设计师", lable.get("lableOccupation"));
        // Selected hobbies are joined with commas in the order they were tapped. The created tag
        // is also appended to the default list.
        assertEquals("旅行,滑雪", lable.get("labelHobbySelect"));
        assertTrue(String.valueOf(lable.get("labelHobbyDefault")).endsWith(",滑雪"));
    }

    @Test
    public void bindCarFromMyCarSubmitsForReviewAndShowsTheReview() throws Exception {
        String phone = "13600000102";
        Map<String, Object> member = Members.vip(phone);
        Activity main = meTab(phone);
        Activity bind = open(main, "personal_my_car_rl");
        Ui.click(bind, "my_car_bt");
        // Submitting with an empty brand stops at the brand prompt before any photo is needed.
        assertEquals("请输入车辆品牌", toast());
        SignUpPagesTest.photoInGallery();
        Ui.type(bind, "my_car_brand", "宝马X5");
        // Each slot is uploaded and waited for on its own, so the before/after file count covers
        // exactly one photo.
        for (String slot : new String[]{"my_car_clzp_ll", "my_car_xszzp_ll"}) {
            int before = files();
            Ui.click(bind, slot);
            SignUpPagesTest.pickPhoto(bind);
            uploaded(before);
        }
        Ui.click(bind, "my_car_bt");
        assertTrue(Ui.waitFor(bind::isFinishing, 5000));
        assertEquals("提交成功，请等待审核", toast());
        Map<?, ?> car = (Map<?, ?>) member.get("car");
        assertEquals("宝马X5", car.get("model"));
        assertNotNull(LocalBackend.store().file((String) car.get("images")));
        assertNotNull(LocalBackend.store().file((String) car.get("drivingLicensePhoto")));
        // Back on the tab, refreshed, the car row shows the review state.
        pull(main, "personal_center_smartRefresh");
        SmartRefreshLayout refresh = (SmartRefreshLayout) Ui.view(main, "personal_center_smartRefresh");
        assertTrue(Ui.waitFor(() -> !refresh.isRefreshing(), 5000));
        Activity again = open(main, "personal_my_car_rl");
        assertEquals("宝马X5", ((TextView) Ui.view(again, "my_car_brand")).getText().toString());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在审核中"));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        String phone = "13600000103";
        Members.vip(phone);
        Activity pw = open(open(meTab(phone), "personal_setting_rl"), "setting_edit_pw");
        // With only the original password filled in, the check stops at the new-password prompt.
        Ui.type(pw, "personal_editpw_original", "123456");
        Ui.click(pw, "personal_editpw_sure");
        assertEquals("请输入新密码", toast());
        Ui.type(pw, "personal_editpw_new_et", "abc789");
        Ui.click(pw, "personal_editpw_sure");
        assertTrue(Ui.waitFor(pw::isFinishing, 5000));
        assertEquals("密码修改成功", toast());
        // A fresh login with the new password must land on MainActivity, which shows that the
        // backend stored it.
        assertTrue(Members.login(phone, "abc789") instanceof MainActivity);
    }

    @Test
    public void changeMobileWithCodesToBothNumbers() throws Exception {
        String phone = "13600000104";
        String next = "13600000194";
        Map<String, Object> member = Members.vip(phone);
        Activity mobile = open(open(meTab(phone), "personal_setting_rl"), "setting_edit_mobile");
        // The number is masked to its first three and last four digits, so "136****0104" shows the
        // three and the four around the stars.
        assertEquals("136****0104", ((TextView) Ui.view(mobile, "personal_editmobile_tv")).getText().toString());
        Ui.click(mobile, "personal_editmobile_send_code");
        // lastCode gives the code the backend issued for that number, which stands in for reading
        // a text message.
        assertTrue(Ui.waitFor(() -> LocalBackend.lastCode(phone) != null, 5000));
        Ui.type(mobile, "personal_editmobile_code_et", LocalBackend.lastCode(phone));
        // The Enter key on the code field is what submits this step.
        Ui.view(mobile, "personal_editmobile_code_et").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // This step ends by starting the next screen, not by finishing, so the wait checks for a
        // started activity.
        assertTrue(toast(), Ui.waitFor(() -> shadowOf(mobile).peekNextStartedActivity() != null, 5000));
        Activity detail = Ui.next(mobile);
        // A ten-digit number is rejected before any code is sent.
        Ui.type(detail, "personal_editmobile_detail_mobile", "1360000019");
        Ui.click(detail, "personal_editmobile_detail_send_code");
        assertEquals("请输入正确的手机号码", toast());
        Ui.type(detail, "personal_editmobile_detail_mobile", next);
        Ui.click(detail, "personal_editmobile_detail_send_code");
        assertTrue(Ui.waitFor(() -> LocalBackend.lastCode(next) != null, 5000));
        Ui.type(detail, "personal_editmobile_detail_code_et", LocalBackend.lastCode(next));
        Ui.click(detail, "personal_editmobile_detail_sure");
        assertTrue(toast(), Ui.waitFor(detail::isFinishing, 5000));
        assertEquals("手机号修改成功", toast());
        assertEquals(next, member.get("phone"));
        // After success, the first mobile screen is finished as well.
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void systemNoticeSwitchTurnsOff() throws Exception {
        String phone = "13600000105";
        Map<String, Object> member = Members.vip(phone);
        Activity notice = open(open(meTab(phone), "personal_setting_rl"), "setting_notice");
        // The notice switch is on before the first click.
        assertTrue(SPManager.noticeState());
        Ui.click(notice, "personal_notice_system_cb");
        assertTrue(Ui.waitFor(() -> !SPManager.noticeState(), 5000));
        // The backend stores the off state as the value 2.
        assertEquals(2, ((Map<?, ?>) member.get("settings")).get("noticeState"));
    }

    @Test
    public void agreementFromSettingsShowsTheServersText() throws Exception {
        String phone = "13600000106";
        Members.vip(phone);
        Activity settings = open(meTab(phone), "personal_setting_rl");
        Activity page = open(settings, "setting_agreement");
        assertTrue(Ui.screen(page).contains("用户协议"));
        // The page's text comes from the data last loaded into the web view with a base URL, not
        // from the layout.
        assertTrue(shadowOf((WebView) Ui.view(page, "web_view")).getLastLoadDataWithBaseURL().data
                .contains("注册即表示您同意本协议"));
    }

    @Test
    public void feedbackWithoutContentShowsTheHint() throws Exception {
        String phone = "13600000107";
        Members.vip(phone);
        Activity feedback = open(open(meTab(phone), "personal_setting_rl"), "setting_feedback");
        // Only the contact field is filled, so submitting stops at the content hint and the screen
        // stays open.
        Ui.type(feedback, "personal_feedback_contact_way", phone);
        Ui.click(feedback, "personal_editmobile_detail_sure");
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void faqFromSettingsUnfoldsAnAnswer() throws Exception {
        String phone = "13600000108";
        Members.vip(phone);
        Activity faq = open(open(meTab(phone), "personal_setting_rl"), "setting_question");
        // Waiting for all 4 rows ensures the row at position 2 has been bound before it is read.
        assertTrue(Ui.waitFor(() -> rows(faq, "mRecyclerView") == 4, 5000));
        View row = ((RecyclerView) Ui.view(faq, "mRecyclerView")).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("如何提现？", ((TextView) row.findViewById(id(faq, "standard_question_item_title"))).getText().toString());
        assertEquals(View.GONE, row.findViewById(id(faq, "standard_question_item_content")).getVisibility());
        row.findViewById(id(faq, "standard_question_item_rl")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view holder is fetched again after idling, because the click may have rebound the
        // row.
        View unfolded = ((RecyclerView) Ui.view(faq, "mRecyclerView")).findViewHolderForAdapterPosition(2).itemView
                .findViewById(id(faq, "standard_question_item_content"));
        assertEquals(View.VISIBLE, unfolded.getVisibility());
        assertTrue(((TextView) unfolded).getText().toString().contains("10黑钻可提现1元"));
    }

    @Test
    public void customerServiceFromRechargeShowsHotlineAndOpensAChat() throws Exception {
        String phone = "13600000109";
        Members.vip(phone);
        Activity diamonds = open(meTab(phone), "personal_my_diamond_rl");
        // WalletJobsTest.recharge waits for the prices, then opens the recharge pop-up, whose
        // customer-service entry is tapped next.
        WalletJobsTest.recharge(diamonds);
        tap(popup(), "联系客服");
        Activity service = Ui.next(diamonds);
        assertTrue(Ui.waitFor(() -> Ui.screen(service).contains("客服电话：400-800-1234"), 5000));
        Activity select = open(service, "contact_service_rtv");
        assertTrue(Ui.waitFor(() -> rows(select, "mRecyclerView") > 0, 5000));
        assertTrue(Ui.screen(select).contains("在线客服"));
        ((RecyclerView) Ui.view(select, "mRecyclerView")).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity chat = Ui.next(select);
        assertTrue(chat instanceof ChatTimActivity);
        // The agent is the first stored member whose isCustomer is 1. The chat screen must have
        // been opened with that member's id as a string.
        Object agent = LocalBackend.store().members().stream().filter(m -> Integer.valueOf(1).equals(m.get("isCustomer")))
                .findFirst().get().get("id");
        assertEquals(agent + "", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
    }
}
