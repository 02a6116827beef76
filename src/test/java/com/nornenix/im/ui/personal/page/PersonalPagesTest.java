package com.nornenix.im.ui.personal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.SystemNoticeActivity;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.main.pages.SecondFragment;
import com.nornenix.im.ui.start.page.Html1Activity;
import com.nornenix.im.ui.start.page.LoginPwActivity;
import com.nornenix.im.ui.start.page.SignUpPagesTest;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The pages of the "我的" tab a logged-in member opens: settings (and log out), feedback, notices, publishing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    private static final String PHONE = "13912340002";

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /** One request to the server replacement as the app sends it (JSON body, Lock-Token); the answer's envelope. */
    public static JsonObject api(String path, String json, String token) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("http://api.example/jiaoyou_app/" + path)
                .header("Lock-Token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        return JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A black-card member with this phone (password pass1234) and nickname, registered once; its id. */
    public static int member(String phone, String nickName) throws Exception {
        if (LocalBackend.store().member(phone) == null) {
            JsonObject answer = api("member/registrationBlack", "{\"phone\":\"" + phone + "\",\"password\":\"pass1234\",\"sex\":\"1\","
                    + "\"positivePhotoOfIDCard\":\"upload/id.png\",\"facePhoto\":\"upload/face.png\"}", null);
            assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        }
        Map<String, Object> m = LocalBackend.store().member(phone);
        m.put("isvip", 1);
        m.put("nickName", nickName);
        return (Integer) m.get("id");
    }

    /** Registers the member if need be and logs in on the login screen, as a person does; its id. */
    public static int login(String phone) throws Exception {
        int id = member(phone, "我" + phone.substring(7));
        // The permissions the login screen asks for at start, granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        LoginPwActivity login = Ui.start(LoginPwActivity.class, new Intent());
        Ui.type(login, "login_phone", phone);
        Ui.type(login, "login_pw", "pass1234");
        Ui.click(login, "login_bt");
        assertTrue("login", Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 8000));
        assertEquals(shadowOf(login).peekNextStartedActivity() + " " + ShadowToast.getTextOfLatestToast(), id + "", SPManager.getAccountId());
        return id;
    }

    /** A system notice (type 1) for the member, as the server keeps them. */
    private static void notice(int memberId, String title, String context) {
        List<Map<String, Object>> notices = LocalBackend.store().list("notices");
        Map<String, Object> n = new java.util.LinkedHashMap<>();
        n.put("id", 9000 + notices.size());
        n.put("memberId", memberId);
        n.put("type", 1);
        n.put("title", title);
        n.put("context", context);
        n.put("read", 0);
        n.put("time", System.currentTimeMillis());
        notices.add(n);
    }

    private static int rows(Activity activity, String list) {
        RecyclerView rv = (RecyclerView) Ui.view(activity, list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static Activity tapFirstRow(Activity activity, String list) throws Exception {
        assertTrue(Ui.screen(activity) + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> rows(activity, list) > 0, 5000));
        ((RecyclerView) Ui.view(activity, list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.next(activity);
    }

    private static Map<String, Object> last(String list) {
        List<Map<String, Object>> rows = LocalBackend.store().list(list);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    @Test
    public void settingsFromMyTabSwitchSecrecyAndLogOutToLogin() throws Exception {
        int me = login(PHONE);
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "tab_fifth");
        // The tab loads the stored switches: a new member keeps information secrecy off.
        assertTrue(Ui.waitFor(() -> !SPManager.confidentialityOfInformationState(), 5000));
        Ui.click(main, "personal_setting_rl");
        Activity settings = Ui.next(main);
        assertTrue(settings instanceof PersonalSettingActivity);
        assertTrue(Ui.screen(settings).contains("设置"));

        Ui.click(settings, "setting_secrecy_iv");
        assertTrue(Ui.waitFor(SPManager::confidentialityOfInformationState, 5000));
        assertEquals(1, ((Map<?, ?>) LocalBackend.store().member(me).get("settings")).get("confidentialityOfInformationState"));

        Ui.click(settings, "setting_logout");
        assertTrue(Ui.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 5000));
        assertTrue(Ui.next(settings) instanceof LoginForDevActivity);
        assertEquals("", SPUtil.get(Constants.TokenKey, ""));
        assertEquals("", SPManager.getAccountId());
        assertFalse(((Map<?, ?>) LocalBackend.state().get("tokens")).containsKey(token));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackFromSettingsSendsTextAndPicture() throws Exception {
        int me = login(PHONE);
        SignUpPagesTest.photoInGallery();
        Activity settings = Ui.start(PersonalSettingActivity.class, new Intent());
        Ui.click(settings, "setting_feedback");
        Activity feedback = Ui.next(settings);
        assertTrue(feedback instanceof PersonalFeedbackActivity);
        Ui.type(feedback, "personal_feedback_content", "聊天页面偶尔卡顿");
        Ui.type(feedback, "personal_feedback_contact_way", "13912340002");
        ((RecyclerView) Ui.view(feedback, "feedback_rlv")).getChildAt(0).performClick();
        SignUpPagesTest.pickPhoto(feedback);
        // Sending is refused until the picture's upload has come back.
        assertTrue(Ui.waitFor(() -> {
            Ui.click(feedback, "personal_editmobile_detail_sure");
            return feedback.isFinishing();
        }, 5000));
        Map<String, Object> sent = last("feedback");
        assertEquals(me, sent.get("memberId"));
        assertEquals("聊天页面偶尔卡顿", sent.get("context"));
        assertTrue(LocalBackend.store().file((String) sent.get("images")) != null);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemNoticeFromNoticeListShowsTheNoticeAndMarksItRead() throws Exception {
        int me = login(PHONE);
        notice(me, "聚会已完成", "聚会「周末烧烤」已完成，100金钻奖励已到账。");
        Activity list = Ui.start(NoticeListActivity.class, new Intent());
        // The list loads when pulled down.
        View refresh = Ui.view(list, "mRefreshLayout");
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        Activity page = tapFirstRow(list, "mRecyclerView");
        assertTrue(page instanceof SystemNoticeActivity);
        assertTrue(Ui.screen(page).contains("消息详情"));
        WebView web = (WebView) Ui.view(page, "web_view");
        assertTrue(Ui.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("100金钻奖励已到账"));
        assertEquals(1, last("notices").get("read"));
    }

    @Test
    public void messageListRowOpensItsContent() throws Exception {
        int me = login(PHONE);
        notice(me, "报名已通过", "<p>您报名的聚会「读书会」已通过审核。</p>");
        Activity list = Ui.start(MessageActivity.class, new Intent());
        Activity page = tapFirstRow(list, "mRecyclerView");
        assertTrue(page instanceof Html1Activity);
        assertTrue(Ui.screen(page).contains("消息详情"));
        assertEquals("<p>您报名的聚会「读书会」已通过审核。</p>",
                shadowOf((WebView) Ui.view(page, "web_view")).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void publishFromDynamicsTabPostsTheText() throws Exception {
        int me = login(PHONE);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "tab_second");
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SecondFragment) {
                ((SecondFragment) page).getToolbar().getRightLayout().performClick();
            }
        }
        Activity publish = Ui.next(main);
        assertTrue(publish instanceof PublishDynamicActivity);
        Ui.type(publish, "publish_dynamic_content", "今天去爬山了");
        Ui.click(publish, "publish_dynamic_rtv");
        assertTrue(Ui.waitFor(publish::isFinishing, 5000));
        assertEquals("今天去爬山了", last("dynamics").get("context"));
        assertEquals(me, last("dynamics").get("memerId"));
    }
}
