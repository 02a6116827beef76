/*
 * Tests the screens that sign-up opens before login. Each test starts a screen through Ui, clicks
 * a link by its view id name, and takes the screen that was started with Ui.next. It then checks
 * the page type, the visible title and what the page's WebView was asked to load. photoInGallery
 * and pickPhoto stage a picture and complete a gallery pick for tests that need one.
 */
package com.nornenix.im.ui.start.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.common.webview.WebView1Activity;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.LocalBackend;

/** The pages the sign-up screens open before login: privacy policy and agreement; the gallery the forms pick photos from. */
@RunWith(AppTestRunner.class)
public class SignUpPagesTest {

    /**
     * The local backend is started once for the class, before any test, so pages that fetch from
     * the server have something to answer them.
     */
    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /**
     * Ui.view throws IllegalArgumentException when the screen has no "web_view" id, and the cast
     * fails if that view is not a WebView.
     */
    static WebView web(Activity page) {
        return (WebView) Ui.view(page, "web_view");
    }

    /** Puts a photo in the device's Pictures folder, where the gallery pickers look. */
    public static void photoInGallery() throws IOException {
        // The public Pictures directory is where the gallery pickers look, and it may not exist
        // yet in a fresh Robolectric environment, hence mkdirs.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A new TYPE_INT_RGB image has all pixels zero, so this writes a 16x16 black PNG named
        // me.png. Running the test again overwrites the same file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "me.png"));
    }

    /** Opens the gallery the screen started, confirms the preselected photo and hands the result back. */
    public static void pickPhoto(Activity from) throws Exception {
        // Ui.next starts the activity that the screen launched last, or returns null if it
        // launched none, so this call must follow the screen's request for the gallery.
        Activity gallery = Ui.next(from);
        // button1 is the gallery's confirm control, and the photo must already be selected there.
        gallery.findViewById(android.R.id.button1).performClick();
        // The two screens run under separate controllers, so the gallery's result code and data
        // are passed back by hand. The gallery's own starting intent tells the screen which
        // request is being answered.
        shadowOf(from).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void loginPrivacyLinkLoadsThePolicyPage() throws Exception {
        // A fresh Intent with no extras is enough for the login screen to start.
        Activity login = Ui.start(LoginForDevActivity.class, new Intent());
        // "yhys" is the view id name of the privacy link on the login screen.
        Ui.click(login, "yhys");
        Activity page = Ui.next(login);
        assertTrue(page instanceof WebView1Activity);
        // The title text is checked in the screen dump, which lists only visible text views.
        assertTrue(Ui.screen(page).contains("隐私政策"));
        // The shadow records the last URL that was loaded, so the policy page must load by URL and
        // not from data.
        assertEquals("http://media.example/agreement/registrationAgreement", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void carOwnerAgreementShowsTheServersText() throws Exception {
        // The screen used here is the car owner registration screen.
        Activity register = Ui.start(RegisterCarActivity.class, new Intent());
        Ui.click(register, "register_protocol_tv");
        // The agreement text is fetched from the server before the page opens, so the test polls
        // for up to 5000 ms. peekNextStartedActivity leaves the intent queued, so Ui.next can
        // still take it.
        assertTrue(Ui.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null, 5000));
        Activity page = Ui.next(register);
        // This page is an HtmlActivity, unlike the WebView1Activity that the policy link opens.
        assertTrue(page instanceof HtmlActivity);
        assertTrue(Ui.screen(page).contains("注册协议"));
        // The page is expected to render the server's "registrationAgreement" setting as HTML data
        // through loadDataWithBaseURL, exactly as the store holds it.
        assertEquals(LocalBackend.store().settings().get("registrationAgreement"),
                shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
    }
}
