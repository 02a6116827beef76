/*
 * Drives login journeys through real activities under Robolectric, each starting from the launcher
 * against LocalBackend, the in-process server started once for the class. The static helpers build
 * the route. loginScreen clears the first-launch flag so the launcher opens the login screen, and
 * passwordScreen goes one tap further. after and toast poll for up to 10 seconds because server
 * answers arrive asynchronously. Tests keep the member maps returned by Members or the store and
 * assert on them after the app's requests, expecting the server's writes to show up in the same
 * map. RegisterJobsTest reuses loginScreen, after, toast and text.
 */
package com.nornenix.im.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.start.page.ForgetPwActivity;
import com.nornenix.im.ui.start.page.LoginPwActivity;
import com.nornenix.im.ui.start.page.RecommendFriendsActivity;
import com.nornenix.im.ui.start.page.RemberPriceActivity;
import com.tencent.imsdk.TIMManager;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.LocalBackend;
import cn.jpush.android.api.JPushInterface;

/** Jobs of login and what follows it, each from the app's launcher against the server replacement. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test here. Each test registers its own phone numbers, so members
        // made by one test do not meet another's.
        LocalBackend.start();
    }

    /** Where the device last knew itself to be (the launcher stores it, login uploads it). */
    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission comes first so that the app is allowed to read the location.
        // simulateLocation then sets the GPS fix the app gets.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The login screen a later launch of the app leads to. */
    static LoginForDevActivity loginScreen() throws Exception {
        // With the flag false the launcher skips the guide (StartUpTest covers the first launch).
        // The cast throws ClassCastException if the launcher opens anything else.
        BaseSPManager.setIsFirstLaunch(false);
        return (LoginForDevActivity) Ui.next(Ui.launch());
    }

    /** The password login screen, reached from the login screen. */
    static Activity passwordScreen() throws Exception {
        LoginForDevActivity root = loginScreen();
        // The view with id login_register_face is the one that opens the password screen;
        // emptyPasswordShowsTheFieldsHint checks that it lands on LoginPwActivity.
        Ui.click(root, "login_register_face");
        return Ui.next(root);
    }

    /** Waits until the screen starts another one (after a server answer) and starts that. */
    static Activity after(Activity from) {
        // A one-slot array lets the lambda hand back the activity it found, since a lambda can
        // only capture effectively final locals.
        Activity[] next = new Activity[1];
        assertTrue("nothing opened from " + from.getClass().getSimpleName(), Ui.waitFor(() -> {
            try {
                // Ui.next gives null while nothing new has started, so the poll repeats until the
                // server's answer makes the screen navigate. The checked ClassNotFoundException is
                // wrapped because the lambda cannot throw it.
                return (next[0] = Ui.next(from)) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        return next[0];
    }

    /** Waits for the toast with this text. */
    static void toast(String text) {
        // The result of waitFor is ignored on purpose. If the wait times out, the assertEquals
        // that follows fails and shows the latest toast's actual text.
        Ui.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static String text(Activity activity, String id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) Ui.view(activity, id)).getText().toString();
    }

    @Test
    public void smsCodeLoginOfAMemberReachesTheMainScreen() throws Exception {
        // The member is made a vip, so this login is not stopped by the membership pop-up that
        // membershipIsOfferedAtTheGateAndStaysUnpaid meets.
        Members.vip("13800001401");
        LoginForDevActivity login = loginScreen();
        Ui.type(login, "login_phone", "13800001401");
        // On this screen login_forget_pw sends the SMS code. Once a code is sent, its text becomes
        // a countdown that starts with the count_down string. The code typed next is the one the
        // backend recorded as last sent to this phone.
        Ui.click(login, "login_forget_pw");
        toast("验证码已发送");
        assertTrue(text(login, "login_forget_pw").startsWith(login.getString(R.string.count_down)));
        Ui.type(login, "login_pw", LocalBackend.lastCode("13800001401"));
        Ui.click(login, "login_bt");
        assertTrue(after(login) instanceof MainActivity);
        // Login finishes itself, so it is not left under the main screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void malformedPhoneIsRefusedBeforeAnyCodeIsSent() throws Exception {
        LoginForDevActivity login = loginScreen();
        // Ten digits, one fewer than the eleven-digit numbers used elsewhere.
        Ui.type(login, "login_phone", "1380000140");
        Ui.click(login, "login_forget_pw");
        // No wait is needed: the refusal is shown on the click itself. lastCode staying null
        // proves no send request reached the backend.
        assertEquals(login.getString(R.string.verity_login_account), ShadowToast.getTextOfLatestToast());
        assertNull(LocalBackend.lastCode("1380000140"));
    }

    /** Password login itself (right and wrong password) is LoginServerTest; here its own check of an empty password. */
    @Test
    public void emptyPasswordShowsTheFieldsHint() throws Exception {
        Activity login = passwordScreen();
        assertTrue(login instanceof LoginPwActivity);
        // Only the phone is filled in. The empty password is caught before any request, and
        // Ui.next returning null shows nothing was opened.
        Ui.type(login, "login_phone", "13800001402");
        Ui.click(login, "login_bt");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.next(login));
    }

    @Test
    public void firstLoginStoresTheSessionSignsInEverywhereAndOpensTheRecommendations() throws Exception {
        Map<String, Object> member = Members.register("13800001403", "123456", 2);
        member.put("registrationChannel", 1); // a woman registered by looks passes without membership
        // Set before launch so the launcher can store the fix and login can upload it; it is
        // asserted below as lat 30.52.
        deviceAt(30.52, 114.31);
        LoginForDevActivity root = loginScreen();
        Ui.click(root, "login_register_face");
        Activity login = Ui.next(root);
        Ui.type(login, "login_phone", "13800001403");
        Ui.type(login, "login_pw", "123456");
        Ui.click(login, "login_bt");
        // A first login lands on the recommendations, not on MainActivity.
        assertTrue(after(login) instanceof RecommendFriendsActivity);
        assertTrue(login.isFinishing() && root.isFinishing()); // no login screen left beneath
        // The token stored on the device must be one the backend's tokens table maps to this
        // member's id.
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        assertEquals(member.get("id"), ((Map<?, ?>) LocalBackend.state().get("tokens")).get(token));
        // The IM SDK must be logged in under the member id in string form.
        assertEquals(String.valueOf(member.get("id")), TIMManager.getInstance().getLoginUser());
        // Login uploads the push registration id and the stored latitude, and sets the member's
        // inGroup to 1.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), member.get("pushId"));
        assertEquals(30.52, member.get("lat"));
        assertEquals(1, member.get("inGroup"));
        // The phone is remembered locally as the account.
        assertEquals("13800001403", SPManager.getAccount());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Map<String, Object> member = Members.register("13800001404", "123456", 1);
        Activity login = passwordScreen();
        Ui.click(login, "login_forget_pw");
        // The forget link on the password screen opens ForgetPwActivity.
        Activity forget = Ui.next(login);
        assertTrue(forget instanceof ForgetPwActivity);
        Ui.type(forget, "forget_account", "13800001404");
        Ui.click(forget, "forget_send_code");
        toast("验证码已发送");
        Ui.type(forget, "forget_code", LocalBackend.lastCode("13800001404"));
        Ui.type(forget, "forget_pw", "654321");
        // The confirmation differs by its last digit. The form refuses it with
        // verity_register_pw_sure before any reset request, and the corrected value is then
        // accepted.
        Ui.type(forget, "forget_pw_sure", "654322");
        Ui.click(forget, "forget_bt");
        assertEquals(forget.getString(R.string.verity_register_pw_sure), ShadowToast.getTextOfLatestToast());
        Ui.type(forget, "forget_pw_sure", "654321");
        Ui.click(forget, "forget_bt");
        toast("密码重置成功，请重新登录");
        // On success the screen closes and the backend's member now holds the new password.
        assertTrue(forget.isFinishing());
        assertEquals("654321", member.get("password"));
    }

    @Test
    public void hotlineIsShownOnTheLoginScreenAndDialled() throws Exception {
        // The hotline is read from the backend settings, so the test follows whatever value the
        // store holds.
        String hotline = (String) LocalBackend.store().settings().get("consumerHotline");
        LoginForDevActivity login = loginScreen();
        // The text only arrives with the server's answer, hence the poll. It is the fixed prefix
        // followed by the number.
        assertTrue(Ui.waitFor(() -> text(login, "kfdh").equals("联系客服：" + hotline), 10000));
        Ui.click(login, "kfdh");
        // Tapping the line starts an ACTION_DIAL intent with a tel: URI. That intent only opens
        // the dialler, so no call permission is involved.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + hotline, dial.getDataString());
    }

    @Test
    public void membershipIsOfferedAtTheGateAndStaysUnpaid() throws Exception {
        // This member is not a vip and has sex value 1, so login is stopped at the membership
        // pop-up instead of leaving the screen.
        Map<String, Object> member = Members.register("13800001413", "123456", 1);
        Activity login = passwordScreen();
        Ui.type(login, "login_phone", "13800001413");
        Ui.type(login, "login_pw", "123456");
        Ui.click(login, "login_bt");
        // The pop-up appears only after the login answer, so the test polls for it.
        assertTrue(Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_open_rember_open).performClick();
        Activity price = Ui.next(login);
        assertTrue(price instanceof RemberPriceActivity);
        RecyclerView prices = (RecyclerView) Ui.view(price, "mRecyclerView");
        // The price rows come from the server, hence the wait before confirming.
        assertTrue(Ui.waitFor(() -> prices.getAdapter().getItemCount() > 0, 10000));
        Ui.click(price, "sure");
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView ways = pay.findViewById(R.id.pop_buy_rlv);
        // The payment pop-up lists two ways. Row 1 is the one the line below comments on.
        Ui.waitFor(() -> ways.getChildCount() == 2, 2000);
        ways.getChildAt(1).performClick(); // WeChat Pay
        pay.findViewById(R.id.sure).performClick();
        // No payment app is installed in the test environment, so payment stops at this toast.
        toast("请先安装微信");
        // Nothing moves on after the failed payment: the price screen stays, isvip stays 0, the IM
        // SDK is not logged in as this member, and the login screen is not finished.
        assertFalse(price.isFinishing());
        assertEquals(0, member.get("isvip"));
        assertFalse(String.valueOf(member.get("id")).equals(TIMManager.getInstance().getLoginUser()));
        assertFalse(login.isFinishing());
    }

    /** The page the recommendations show now. */
    static View shown(ViewPager2 pages) {
        // A ViewPager2's first child is its internal RecyclerView. The current page is looked up
        // through that RecyclerView's layout manager and is null until it has been laid out.
        RecyclerView.LayoutManager rows = ((RecyclerView) pages.getChildAt(0)).getLayoutManager();
        return rows == null ? null : rows.findViewByPosition(pages.getCurrentItem());
    }

    @Test
    public void firstLoginGreetsTheRecommendedPeopleOneByOne() throws Exception {
        Map<String, Object> me = Members.register("13800001414", "123456", 1);
        // The greeter is given vip status and a gold balance for the gifts sent below.
        me.put("isvip", 1);
        me.put("gold", 1000);
        deviceAt(31.2345, 121.4567);
        // Shown nearest first: the two here (the newer first), then the one 1 km off.
        String[][] near = {{"13800001424", "邻座1"}, {"13800001434", "邻座0"}, {"13800001444", "邻座2"}};
        for (int i = 0; i < near.length; i++) {
            // The first two members stand at the device's own position; the third stands 0.009
            // degrees of latitude north. 邻座1 is registered before 邻座0, so "newer first" puts 邻座0
            // on top. The expected order is therefore 邻座0, 邻座1, 邻座2, which is the "邻座" + i the
            // loop checks.
            Members.register(near[i][0], "123456", 2).putAll(Map.of("nickName", near[i][1], "lat", i < 2 ? 31.2345 : 31.2435, "lng", 121.4567));
        }
        Activity login = passwordScreen();
        Ui.type(login, "login_phone", "13800001414");
        Ui.type(login, "login_pw", "123456");
        Ui.click(login, "login_bt");
        Activity recommended = after(login);
        ViewPager2 pages = (ViewPager2) Ui.view(recommended, "recommend_friends_vp2");
        assertTrue(Ui.waitFor(() -> pages.getAdapter() != null && shown(pages) != null, 10000));
        // The number of recommendations is taken before any greeting, as the base for the counts
        // that follow.
        int count = pages.getAdapter().getItemCount();
        for (int i = 0; i < 2; i++) {
            View page = shown(pages);
            assertEquals("邻座" + i, ((TextView) page.findViewById(R.id.recommend_friends_niname_tv)).getText().toString());
            // Greeting opens a gift screen. Sending its first gift through the pop-up's pop_send
            // makes that screen finish.
            page.findViewById(R.id.recommend_friends_greet).performClick();
            Activity gifts = Ui.next(recommended);
            RecyclerView list = (RecyclerView) Ui.view(gifts, "mRecyclerView");
            assertTrue(Ui.waitFor(() -> list.getChildCount() > 0, 10000));
            list.getChildAt(0).findViewById(R.id.send_gift_rtv).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_send).performClick();
            assertTrue(Ui.waitFor(gifts::isFinishing, 10000));
            // Each greeting removes the person greeted. For example, if count is 3, left is 2
            // after i=0 and 1 after i=1.
            int left = count - i - 1;
            assertTrue(Ui.waitFor(() -> pages.getAdapter().getItemCount() == left && shown(pages) != null, 5000));
        }
        // Exactly two greetings were stored with this member as sender.
        assertEquals(2, LocalBackend.store().list("greetings").stream().filter(g -> me.get("id").equals(g.get("from"))).count());
        assertEquals("邻座2", ((TextView) shown(pages).findViewById(R.id.recommend_friends_niname_tv)).getText().toString());
        // Leaving the recommendations opens the main screen.
        Ui.click(recommended, "recommend_friends_back_rl");
        assertTrue(Ui.next(recommended) instanceof MainActivity);
    }
}
