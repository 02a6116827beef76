/*
 * Checks password login against LocalBackend with a member created by the app's own registration
 * request, not put into the store by the test. registerThroughTheApp returns at once when the
 * phone already exists. Whichever test runs first therefore registers the member, and the other
 * reuses it, whatever order JUnit picks.
 */
package com.nornenix.im.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.page.LoginPwActivity;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.LocalBackend;

/** Logging in against the server replacement, with a member registered through the app's own request. */
@RunWith(AppTestRunner.class)
public class LoginServerTest {

    private static final String PHONE = "13800001301";

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    private static void registerThroughTheApp() {
        // The guard keeps a second call from registering the same phone twice.
        if (LocalBackend.store().member(PHONE) != null) {
            return;
        }
        // The face step is started with type 2 and its presenter's RegisterCar is called directly,
        // skipping the form. The upload paths and password are passed as literals.
        FaceOnlineVerifyActivity face = Ui.start(FaceOnlineVerifyActivity.class, new Intent().putExtra("type", 2));
        face.getPresenter().RegisterCar("upload/face.png", "", "pass1234", "pass1234", PHONE,
                "upload/id.png", "1", "upload/licence.png");
        // The request is asynchronous, so the test polls the store for the new member.
        assertTrue(Ui.waitFor(() -> LocalBackend.store().member(PHONE) != null, 10000));
    }

    @Test
    public void rightPasswordReachesTheNextScreenAndStoresTheToken() throws Exception {
        registerThroughTheApp();
        Map<String, Object> member = LocalBackend.store().member(PHONE);
        // Marked vip so that login gets past the membership gate and leaves the password screen.
        member.put("isvip", 1);
        Activity next = Members.login(PHONE, "pass1234");
        assertFalse(next instanceof LoginPwActivity);
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        assertEquals(member.get("id"), ((Map<?, ?>) LocalBackend.state().get("tokens")).get(token));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        registerThroughTheApp();
        LoginPwActivity login = Ui.start(LoginPwActivity.class, new Intent());
        Ui.type(login, "login_phone", PHONE);
        Ui.type(login, "login_pw", "wrong-one");
        Ui.click(login, "login_bt");
        // The toast carries the server's error text. No screen opens and the login screen stays
        // open.
        assertTrue(Ui.waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertNull(Ui.next(login));
        assertFalse(login.isFinishing());
    }
}
