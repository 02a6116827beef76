package com.nornenix.im.ui.start.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.common.webview.WebView1Activity;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.LocalBackend;

/** The pages the sign-up screens open before login: privacy policy, agreement, face verification. */
@RunWith(RobolectricTestRunner.class)
public class SignUpPagesTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    static WebView web(Activity page) {
        return (WebView) Ui.view(page, "web_view");
    }

    /** Puts a photo in the device's Pictures folder, where the gallery pickers look. */
    public static void photoInGallery() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "me.png"));
    }

    /** Opens the gallery the screen started, confirms the preselected photo and hands the result back. */
    public static void pickPhoto(Activity from) throws Exception {
        Activity gallery = Ui.next(from);
        gallery.findViewById(android.R.id.button1).performClick();
        shadowOf(from).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void loginPrivacyLinkLoadsThePolicyPage() throws Exception {
        Activity login = Ui.start(LoginForDevActivity.class, new Intent());
        Ui.click(login, "yhys");
        Activity page = Ui.next(login);
        assertTrue(page instanceof WebView1Activity);
        assertTrue(Ui.screen(page).contains("隐私政策"));
        assertEquals("http://media.example/agreement/registrationAgreement", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void carOwnerAgreementShowsTheServersText() throws Exception {
        Activity register = Ui.start(RegisterCarActivity.class, new Intent());
        Ui.click(register, "register_protocol_tv");
        assertTrue(Ui.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null, 5000));
        Activity page = Ui.next(register);
        assertTrue(page instanceof HtmlActivity);
        assertTrue(Ui.screen(page).contains("注册协议"));
        assertEquals(LocalBackend.store().settings().get("registrationAgreement"),
                shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void blackCardFaceStepUploadsTheFaceAndHandsEverythingOn() throws Exception {
        photoInGallery();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BlackCardActivity form = Ui.start(BlackCardActivity.class, new Intent());
        Ui.type(form, "register_phone", "13912340001");
        Ui.type(form, "register_pw", "pass1234");
        Ui.type(form, "register_sure_pw", "pass1234");
        Ui.type(form, "register_sex", "女");
        Ui.click(form, "register_protocol_cb");
        Ui.click(form, "register_car_idcard_riv");
        pickPhoto(form);
        // The face step opens once the ID card's upload has come back.
        assertTrue(Ui.waitFor(() -> {
            Ui.click(form, "register_face");
            return shadowOf(form).peekNextStartedActivity() != null;
        }, 5000));
        Activity face = Ui.next(form);
        assertTrue(face instanceof FaceOnlineVerifyActivity);
        assertTrue(Ui.screen(face).contains("人脸识别"));

        Ui.click(face, "face_verify_start");
        pickPhoto(face);
        assertTrue(Ui.waitFor(() -> shadowOf(face).peekNextStartedActivity() != null, 5000));
        Intent detail = Ui.next(face).getIntent();
        assertEquals("13912340001", detail.getStringExtra("phone"));
        assertEquals("女", detail.getStringExtra("sex"));
        assertNotNull(LocalBackend.store().file(detail.getStringExtra("positivePhotoOfIDCard")));
        assertNotNull(LocalBackend.store().file(detail.getStringExtra("facePhoto")));
        assertTrue(face.isFinishing());
    }
}
