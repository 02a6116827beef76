/*
 * Robolectric tests of pages a member opens from the "我的" tab: the secrecy switch and log out,
 * feedback with a picture, a system notice, the message list, and a new head that must pass the
 * face check. Most tests act as the member with PHONE, opening screens through SettingsJobsTest
 * helpers and checking both the screen and the local backend's stored records afterwards. notice()
 * seeds notices straight into the store; tapFirstRow(), shown() and last() open a list's first
 * row, read a WebView's loaded HTML and fetch the newest stored record.
 */
package com.nornenix.im.ui.personal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.SystemNoticeActivity;
import com.nornenix.im.ui.personal.adapter.ImageItemAdapter;
import com.nornenix.im.ui.start.page.Html1Activity;
import com.nornenix.im.ui.start.page.SignUpPagesTest;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Pages a logged-in member opens from the "我的" tab: settings (and log out), feedback, the face check of a new head, notices, messages. */
@RunWith(AppTestRunner.class)
public class PersonalPagesTest {

    /**
     * Shared by most tests, so records for this member pile up across tests in the one store.
     */
    private static final String PHONE = "13912340002";

    @BeforeClass
    public static void server() {
        // Once for the class; every test shares the store.
        LocalBackend.start();
    }

    /** Listeners of screens left open by earlier tests would take this test's events. */
    @Before
    public void noListenersLeftOver() {
        RxBusHelper.unregisterAll();
    }

    /** One request to the server replacement as the app sends it (JSON body, Lock-Token); the answer's envelope. */
    public static JsonObject api(String path, String json, String token) throws Exception {
        // Each call fails after 5 seconds; a null token is sent as an empty Lock-Token header.
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("http://api.example/jiaoyou_app/" + path)
                .header("Lock-Token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // The whole response body is read and parsed; anything but a JSON object throws.
        return JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A system notice (type 1) for the member, kept as the server keeps the ones it sends. */
    private static void notice(String phone, String title, String context) {
        List<Map<String, Object>> notices = LocalBackend.store().list("notices");
        Map<String, Object> n = new LinkedHashMap<>();
        // Ids start at 9000 plus the number already stored; the notice starts unread.
        n.put("id", 9000 + notices.size());
        n.put("memberId", LocalBackend.store().member(phone).get("id"));
        n.put("type", 1);
        n.put("title", title);
        n.put("context", context);
        n.put("read", 0);
        n.put("time", System.currentTimeMillis());
        notices.add(n);
    }

    private static Activity tapFirstRow(Activity list) throws Exception {
        // Fails with the screen's text as message if no row loads within 5 seconds.
        assertTrue(Ui.screen(list), Ui.waitFor(() -> SettingsJobsTest.rows(list, "mRecyclerView") > 0, 5000));
        ((RecyclerView) Ui.view(list, "mRecyclerView")).getChildAt(0).performClick();
        // Runs the click's startActivity so Ui.next finds the opened page.
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.next(list);
    }

    private static String shown(Activity page) {
        WebView web = (WebView) Ui.view(page, "web_view");
        assertTrue(Ui.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        // The page's HTML as last passed to loadDataWithBaseURL, after waiting for it to be
        // loaded.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static Map<String, Object> last(String list) {
        List<Map<String, Object>> rows = LocalBackend.store().list(list);
        // Newest stored record of the named list; throws if the list is empty.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void settingsFromMyTabSwitchSecrecyAndLogOutToLogin() throws Exception {
        Activity settings = SettingsJobsTest.open(SettingsJobsTest.meTab(PHONE), "personal_setting_rl");
        assertTrue(settings instanceof PersonalSettingActivity);
        // The token is read before logging out so the server side can be checked for it
        // afterwards.
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        // The "我的" tab stored the member's switches: information secrecy starts off.
        assertFalse(SPManager.confidentialityOfInformationState());
        Ui.click(settings, "setting_secrecy_iv");
        assertTrue(Ui.waitFor(SPManager::confidentialityOfInformationState, 5000));
        // The switch is saved locally and on the server as 1.
        assertEquals(1, ((Map<?, ?>) LocalBackend.store().member(PHONE).get("settings")).get("confidentialityOfInformationState"));

        assertTrue(SettingsJobsTest.open(settings, "setting_logout") instanceof LoginForDevActivity);
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtil.get(Constants.TokenKey, ""));
        assertEquals("", SPManager.getAccountId());
        // Logging out also drops the token on the server.
        assertFalse(((Map<?, ?>) LocalBackend.state().get("tokens")).containsKey(token));
    }

    @Test
    public void feedbackFromSettingsSendsTextAndPicture() throws Exception {
        // A gallery photo is prepared before any pick is answered.
        SignUpPagesTest.photoInGallery();
        Activity settings = SettingsJobsTest.open(SettingsJobsTest.meTab(PHONE), "personal_setting_rl");
        Activity feedback = SettingsJobsTest.open(settings, "setting_feedback");
        assertTrue(feedback instanceof PersonalFeedbackActivity);
        Ui.type(feedback, "personal_feedback_content", "聊天页面偶尔卡顿");
        Ui.type(feedback, "personal_feedback_contact_way", "13912340002");
        ((RecyclerView) Ui.view(feedback, "feedback_rlv")).getChildAt(0).performClick();
        SignUpPagesTest.pickPhoto(feedback);
        // The grid shows the picked picture in place of the add-tile (one pick allowed).
        List<Object> tiles = ((ImageItemAdapter) ((RecyclerView) Ui.view(feedback, "feedback_rlv")).getAdapter()).getData();
        // After one pick the picture replaces the add-tile, so the grid holds a single File.
        assertEquals(1, tiles.size());
        assertTrue(tiles.get(0) instanceof File);
        // Its delete mark takes the picture away and brings the placeholder back, which picks it again.
        RecyclerView grid = (RecyclerView) Ui.view(feedback, "feedback_rlv");
        // Idling lets the grid lay out its new child before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.image_item_del).performClick();
        // tiles is the adapter's own data list, so it shows the deletion without being read again.
        assertEquals(Collections.singletonList((Object) R.mipmap.register_select_face_bg), tiles);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        SignUpPagesTest.pickPhoto(feedback);
        assertTrue(tiles.size() == 1 && tiles.get(0) instanceof File);
        // Sending is refused until the picture's upload has come back.
        assertTrue(Ui.waitFor(() -> {
            Ui.click(feedback, "personal_editmobile_detail_sure");
            return feedback.isFinishing();
        }, 5000));
        Map<String, Object> sent = last("feedback");
        assertEquals(LocalBackend.store().member(PHONE).get("id"), sent.get("memberId"));
        assertEquals("聊天页面偶尔卡顿", sent.get("context"));
        // The images field holds the key of the uploaded file, which the store can resolve.
        assertTrue(LocalBackend.store().file((String) sent.get("images")) != null);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemNoticeFromTheNoticeListShowsItsTextAndMarksItRead() throws Exception {
        Members.vip(PHONE);
        notice(PHONE, "聚会已完成", "聚会「周末烧烤」已完成，100金钻奖励已到账。");
        Activity list = SettingsJobsTest.open(SettingsJobsTest.meTab(PHONE), "friend_detail_title_more_rl");
        assertTrue(list instanceof NoticeListActivity);
        Activity page = tapFirstRow(list);
        assertTrue(page instanceof SystemNoticeActivity);
        assertTrue(Ui.screen(page).contains("消息详情"));
        String text = shown(page);
        assertTrue(text, text.contains("聚会已完成") && text.contains("100金钻奖励已到账"));
        // The seeded notice is the last stored one, so its flag shows the read.
        assertEquals(1, last("notices").get("read"));
    }

    @Test
    public void messageListRowOpensItsContent() throws Exception {
        Members.main(PHONE);
        notice(PHONE, "报名已通过", "<p>您报名的聚会「读书会」已通过审核。</p>");
        // MessageActivity is started straight, with an empty intent; its first row opens
        // Html1Activity with the raw HTML.
        Activity page = tapFirstRow(Ui.start(MessageActivity.class, new Intent()));
        assertTrue(page instanceof Html1Activity);
        assertTrue(Ui.screen(page).contains("消息详情"));
        assertEquals("<p>您报名的聚会「读书会」已通过审核。</p>", shown(page));
    }

    @Test
    public void newHeadOfALooksMemberPassesTheFaceCheckBeforeItIsKept() throws Exception {
        String phone = "13912340006";
        Members.vip(phone).put("registrationChannel", 1);
        SignUpPagesTest.photoInGallery();
        // Both permissions are granted so the head picker is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity edit = SettingsJobsTest.open(SettingsJobsTest.open(SettingsJobsTest.meTab(phone), "personal_setting_rl"), "setting_edit_info");
        Ui.click(edit, "editinfo_head_rl");
        SettingsJobsTest.tap(SettingsJobsTest.popup(), "从手机相册选择");
        SignUpPagesTest.pickPhoto(edit);
        // Waits for the pick's upload, after which the face check screen is started.
        assertTrue(Ui.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null, 5000));
        Activity face = Ui.next(edit);
        assertTrue(String.valueOf(face), face instanceof FaceOnlineVerifyActivity);
        // The "Data" extra carries the uploaded head's stored key.
        String head = face.getIntent().getStringExtra("Data");
        assertTrue(LocalBackend.store().file(head) != null);

        Ui.click(face, "face_verify_start");
        SignUpPagesTest.pickPhoto(face);
        // The face photo is picked, and the check screen closes once it passes.
        assertTrue(Ui.waitFor(face::isFinishing, 5000));
        // The check passed: the new head now counts as a change, which leaving offers to submit.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving with a changed head asks whether to submit; "是" sends the change.
        SettingsJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertTrue(Ui.waitFor(edit::isFinishing, 5000));
        // The member's stored head is now the key that went through the face check.
        assertEquals(head, LocalBackend.store().member(phone).get("head"));
    }
}
