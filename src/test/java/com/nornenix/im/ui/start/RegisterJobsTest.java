/*
 * Walks each registration channel from the login screen. The path runs through RegisterActivity,
 * the channel's form, its image and video pickers, the face step and the server request, and ends
 * by checking the member LocalBackend stored. gallery seeds the Pictures folder the pickers read,
 * and SignUpPagesTest.pickPhoto makes the pick. nextSays and loaded wait for asynchronous uploads
 * before a test goes on. The LoginJobsTest helpers supply the login screen, waits and toasts.
 */
package com.nornenix.im.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.nornenix.im.ui.start.page.BlackCardActivity;
import com.nornenix.im.ui.start.page.BlackCardDetailActivity;
import com.nornenix.im.ui.start.page.RegisterActivity;
import com.nornenix.im.ui.start.page.RegisterCarActivity;
import com.nornenix.im.ui.start.page.RegisterFaceActivity;
import com.nornenix.im.ui.start.page.SignUpPagesTest;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.LocalBackend;

/** Jobs of registration, each from the app's launcher against the server replacement. */
@RunWith(AppTestRunner.class)
public class RegisterJobsTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /** Puts small images (and a video, by its .mp4 name) in the device's Pictures folder, where the pickers look. */
    static void gallery(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            // A video is a short stub file, not a real clip. Images are 16x16 RGB PNGs whose
            // pixels are all zero.
            if (name.endsWith(".mp4")) {
                Files.write(new File(dir, name).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } else {
                ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
            }
        }
        // Storage and camera permissions are granted so the pickers can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The registration screen of one channel, from the launcher's login screen. */
    static Activity channel(String button) throws Exception {
        Activity login = LoginJobsTest.loginScreen();
        // login_register_car opens the list of channels, RegisterActivity, whose buttons each open
        // one form.
        Ui.click(login, "login_register_car");
        Activity channels = Ui.next(login);
        Ui.click(channels, button);
        return Ui.next(channels);
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Phone, passwords and sex (from the pop-up's list) as a person fills them in. */
    static void fill(Activity form, String phone, String sexRow, int sex) {
        Ui.type(form, "register_phone", phone);
        Ui.type(form, "register_pw", "pass1234");
        Ui.type(form, "register_sure_pw", "pass1234");
        Ui.click(form, sexRow);
        // The sex pop-up has two rows. The tests show that row 0 is stored as sex 1 and row 1 as
        // sex 2.
        RecyclerView rows = popup().findViewById(R.id.mRecyclerView);
        Ui.waitFor(() -> rows.getChildCount() == 2, 2000);
        rows.getChildAt(sex).performClick();
    }

    /** Taps the next button until the screen's own check shows this message (the uploads before it have answered). */
    static void nextSays(Activity form, String message) {
        // Clicks on every poll. While an upload is still pending, the form's check stops at an
        // earlier message. Seeing the expected later message means the uploads before it have
        // answered. For example, after the ID photo the car form next asks for the licence photo.
        assertTrue(message, Ui.waitFor(() -> {
            Ui.click(form, "register_face");
            return message.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        }, 10000));
    }

    /** Waits until the loading dialog of an upload has gone. */
    static void loaded() {
        assertTrue(Ui.waitFor(() -> {
            // Done when no dialog was ever shown or the latest one is hidden.
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        }, 10000));
    }

    /** The face step, reached from the car owner's form with both photos uploaded. */
    static FaceOnlineVerifyActivity carOwnerFaceStep(String phone, String inviteCode) throws Exception {
        gallery("id.png");
        Activity form = channel("register_car_tv");
        assertTrue(form instanceof RegisterCarActivity);
        fill(form, phone, "register_sex_rrl", 0);
        // An empty invitation code is allowed;
        // refusedRegistrationKeepsTheFaceStepOpenWithTheServersMessage passes one.
        Ui.type(form, "register_inviteation_cade", inviteCode);
        Ui.click(form, "register_car_idcard_riv");
        SignUpPagesTest.pickPhoto(form);
        nextSays(form, "行驶证照片");
        Ui.click(form, "register_driving_license_riv");
        SignUpPagesTest.pickPhoto(form);
        // After the second photo, the next missing item is the protocol checkbox, so it is ticked
        // before the face step.
        nextSays(form, "请阅读完毕并确认注册协议");
        Ui.click(form, "register_protocol_cb");
        Ui.click(form, "register_face");
        return (FaceOnlineVerifyActivity) Ui.next(form);
    }

    @Test
    public void eachChannelOpensItsForm() throws Exception {
        Activity login = LoginJobsTest.loginScreen();
        Ui.click(login, "login_register_car");
        Activity channels = Ui.next(login);
        assertTrue(channels instanceof RegisterActivity);
        String[] buttons = {"register_car_tv", "register_face_tv", "black_cartoon"};
        Class<?>[] forms = {RegisterCarActivity.class, RegisterFaceActivity.class, BlackCardActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Ui.click(channels, buttons[i]);
            // getNextStartedActivity consumes each intent, so each pass sees only the form its own
            // button started.
            assertEquals(forms[i].getName(), shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
        }
        Ui.click(channels, "register_back_rl");
        assertTrue(channels.isFinishing());
    }

    @Test
    public void carOwnerRegistersWithIdCardLicenceAndFace() throws Exception {
        Map<String, Object> inviter = Members.register("13800001428", "123456", 1);
        FaceOnlineVerifyActivity face = carOwnerFaceStep("13800001408", (String) inviter.get("invitationCode"));
        Ui.click(face, "face_verify_start");
        SignUpPagesTest.pickPhoto(face);
        LoginJobsTest.toast("注册成功，请登录");
        assertTrue(face.isFinishing());
        Map<String, Object> member = LocalBackend.store().member("13800001408");
        // Car-owner registration is stored as channel 2. Row 0 of the sex list became sex 1.
        assertEquals(2, member.get("registrationChannel"));
        assertEquals(1, member.get("sex"));
        assertEquals("pass1234", member.get("password"));
        // The typed invitation code credits the inviter.
        assertEquals(inviter.get("id"), member.get("invitedBy"));
        assertEquals(100, inviter.get("gold"));
        for (String photo : new String[]{"positivePhotoOfIDCard", "drivingLicensePhoto", "head"}) {
            // Each stored path must resolve to a file the backend received.
            assertNotNull(photo, LocalBackend.store().file((String) member.get(photo)));
        }
    }

    @Test
    public void mismatchedPasswordsAreRefusedByTheForm() throws Exception {
        Activity form = channel("register_car_tv");
        fill(form, "13800001418", "register_sex_rrl", 0);
        // The confirmation gains a digit, so the form refuses locally and nothing opens.
        Ui.type(form, "register_sure_pw", "pass12345");
        Ui.click(form, "register_face");
        assertEquals(form.getString(R.string.verity_register_pw_sure), ShadowToast.getTextOfLatestToast());
        assertNull(Ui.next(form));
    }

    @Test
    public void looksRegistrationSendsIdCardVideoAndPhotos() throws Exception {
        gallery("a.png", "b.png", "c.png", "me.mp4");
        Activity form = channel("register_face_tv");
        assertTrue(form instanceof RegisterFaceActivity);
        fill(form, "13800001409", "register_sex_rrl", 1);
        Ui.click(form, "register_face_idcard_rll");
        SignUpPagesTest.pickPhoto(form);
        loaded();
        Ui.click(form, "register_face_video_rll");
        SignUpPagesTest.pickPhoto(form);
        loaded();
        // The video view becomes visible only after its upload.
        assertTrue(Ui.view(form, "register_face_video").isShown());
        nextSays(form, "本人靓照（最少3张）");
        RecyclerView photos = (RecyclerView) Ui.view(form, "register_face_rlv");
        // Tapping the first tile opens the picker. The adapter then holds three photos and the add
        // tile.
        photos.getChildAt(0).performClick();
        SignUpPagesTest.pickPhoto(form);
        assertEquals(4, photos.getAdapter().getItemCount()); // three photos and the add tile
        Ui.click(form, "register_protocol_cb");
        Ui.click(form, "register_face");
        Activity face = Ui.next(form);
        Ui.click(face, "face_verify_start");
        SignUpPagesTest.pickPhoto(face);
        LoginJobsTest.toast("注册成功，请登录");
        Map<String, Object> member = LocalBackend.store().member("13800001409");
        assertEquals(1, member.get("registrationChannel"));
        assertEquals(2, member.get("sex"));
        assertNotNull(LocalBackend.store().file((String) member.get("video")));
        assertNotNull(LocalBackend.store().file((String) member.get("positivePhotoOfIDCard")));
        // The photos field is comma-separated, and the face photo counts as one of its four
        // entries.
        assertEquals(4, ((String) member.get("photos")).split(",").length); // the face and three photos
        assertTrue(form.isFinishing());
    }

    @Test
    public void blackCardStopsAtTheUnpaidCardAndRegistersOncePaid() throws Exception {
        gallery("id.png");
        Activity form = channel("black_cartoon");
        fill(form, "13800001410", "register_sex_rl", 0);
        Ui.click(form, "register_car_idcard_riv");
        SignUpPagesTest.pickPhoto(form);
        nextSays(form, "请阅读完毕并确认注册协议");
        Ui.click(form, "register_protocol_cb");
        Ui.click(form, "register_face");
        Activity face = Ui.next(form);
        Ui.click(face, "face_verify_start");
        SignUpPagesTest.pickPhoto(face);
        Activity card = LoginJobsTest.after(face);
        assertTrue(card instanceof BlackCardDetailActivity);
        // The card price arrives from the server, hence the poll.
        assertTrue(Ui.waitFor(() -> LoginJobsTest.text(card, "black_card_detail_price").equals("￥1999"), 10000));
        Ui.click(card, "black_card_detail_open");
        popup().findViewById(R.id.sure).performClick(); // Alipay, the first way
        // Payment fails in the test environment. No member exists yet, and the card screen stays.
        LoginJobsTest.toast(card.getString(R.string.pay_failure));
        assertNull(LocalBackend.store().member("13800001410"));
        assertFalse(card.isFinishing());
        // Paid (told here by the test alone): the registration goes out, its password in the body, not in the logged address.
        ((BlackCardDetailActivity) card).onPaySuccess();
        assertTrue(Ui.waitFor(() -> LocalBackend.store().member("13800001410") != null, 10000));
        assertEquals(3, LocalBackend.store().member("13800001410").get("registrationChannel"));
        // No log line may contain the typed password.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(line -> line.msg.contains("pass1234")));
    }

    /** The face step's error path (its ways on are in the channel tests above): the server refuses, the step says so and stays. */
    @Test
    public void refusedRegistrationKeepsTheFaceStepOpenWithTheServersMessage() throws Exception {
        // The phone is taken beforehand, so the server refuses this registration.
        Members.register("13800001411", "123456", 1);
        FaceOnlineVerifyActivity face = carOwnerFaceStep("13800001411", "");
        Ui.click(face, "face_verify_start");
        SignUpPagesTest.pickPhoto(face);
        LoginJobsTest.toast("该手机号已注册");
        // The face step shows its retry tip and stays open.
        assertEquals("验证失败，请重新拍摄", LoginJobsTest.text(face, "face_verify_tip"));
        assertFalse(face.isFinishing());
    }
}
