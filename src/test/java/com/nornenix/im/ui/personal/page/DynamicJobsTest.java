/*
 * Robolectric tests cover the life of a dynamic against the local backend: publishing with photos,
 * a video, a place and visibility switches; reading, commenting on, replying to, liking and
 * deleting one; and the moments visibility setting. Seed data goes in through the API with a token
 * written straight into the backend state, and screens are reached from the Me tab or from the
 * dynamics tab's toolbar. Taps idle the main looper so that posted work runs before the next
 * check. Outcomes are checked both on screen and in the backend's "dynamics" list through newest.
 * Before each test every RxBus subscription is dropped.
 */
package com.nornenix.im.ui.personal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.im.ui.main.pages.SecondFragment;
import com.nornenix.im.ui.start.page.SignUpPagesTest;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.LocalBackend;

/** Jobs of dynamics: publishing a dynamic, reading and answering one, my moments and who may see them. */
@RunWith(AppTestRunner.class)
public class DynamicJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class; the seeding and all app requests go to this
        // backend.
        LocalBackend.start();
    }

    /** The screens of earlier tests are never destroyed here: their bus subscriptions would answer this test's events. */
    @Before
    public void earlierScreensAreGone() {
        RxBusHelper.unregisterAll();
    }

    // ---- helpers shared with PartyJobsTest and WalletJobsTest

    /** A token for the member on the server replacement, as login hands one out. */
    @SuppressWarnings("unchecked")
    static String token(Map<String, Object> member) {
        // Each call maps a fresh random token to the member's id in the backend's tokens map;
        // earlier tokens stay valid.
        String token = UUID.randomUUID().toString();
        ((Map<String, Object>) LocalBackend.state().get("tokens")).put(token, member.get("id"));
        return token;
    }

    /** A request as the member's app sends it; fails unless the server answers 200; the answer's data. */
    static JsonElement api(Map<String, Object> member, String path, String json) throws Exception {
        // On failure the message is the whole answer, and the returned data may be null or
        // JsonNull.
        JsonObject answer = PersonalPagesTest.api(path, json, token(member));
        assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        return answer.get("data");
    }

    /** The VIP member logs in through the app, opens the Me tab and taps the row: the screen it opens. */
    static Activity fromMeTab(String phone, String row) throws Exception {
        Activity main = Members.main(phone);
        Ui.click(main, "tab_fifth");
        Ui.click(main, row);
        // Returns whatever Ui.next finds, which may be null if the row started nothing.
        return Ui.next(main);
    }

    static View popup() {
        // Gives the content of the most recently shown popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as opening a pop-up or
        // another screen, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toolbarRight(Activity activity) {
        // The first child of the toolbar's right layout is its action; this only works for
        // ToolbarTimActivity screens.
        tap(((ViewGroup) ((ToolbarTimActivity<?>) activity).getToolbar().getRightLayout()).getChildAt(0));
    }

    static RecyclerView list(Activity activity, String id) {
        return (RecyclerView) Ui.view(activity, id);
    }

    static int rows(Activity activity, String id) {
        RecyclerView rv = list(activity, id);
        // Counts 0 while the list has no adapter, so polling does not throw before the data
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits for the list's rows and taps row n; the screen it opens (null if none). */
    static Activity tapRow(Activity activity, String id, int n) throws Exception {
        // Both the adapter count and the laid-out children must exceed n, because getChildAt
        // counts only the rows on screen; on failure the message shows the screen dump and the
        // latest toast.
        assertTrue(Ui.screen(activity) + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> rows(activity, id) > n
                && list(activity, id).getChildCount() > n, 5000));
        tap(list(activity, id).getChildAt(n));
        return Ui.next(activity);
    }

    static String text(Activity activity, String id) {
        return ((TextView) Ui.view(activity, id)).getText().toString();
    }

    /** Whether a text view under the view shows the text. */
    static boolean says(View view, String text) {
        // Checks depth-first: a TextView is compared directly, a ViewGroup's children are searched
        // in order, and any other view gives false.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            if (says(((ViewGroup) view).getChildAt(n), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean toast(String text) {
        // False when no toast has been shown, because equals(null) is false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The member's newest dynamic on the server, or null. */
    private static Map<String, Object> newest(Object memberId) {
        List<Map<String, Object>> all = LocalBackend.store().list("dynamics");
        // Searches from the end, so the last record stored for the member wins.
        for (int n = all.size() - 1; n >= 0; n--) {
            // Uses Object.equals, so a boxed Integer never equals a boxed Long; the id must have
            // the same type that the store keeps.
            if (memberId.equals(all.get(n).get("memerId"))) {
                return all.get(n);
            }
        }
        return null;
    }

    /** Only these files in the device's Pictures folder, each a few distinct bytes. */
    private static void gallery(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Deletes only the files directly in the folder, so older pictures cannot join a later
        // pick.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        for (String name : names) {
            // Each file's content is its own name, so a test can tell which upload is which by
            // reading the stored bytes back as text.
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
    }

    /** The Publish screen opened from the dynamics tab's toolbar. */
    private static Activity publishScreen(String phone) throws Exception {
        FragmentActivity main = (FragmentActivity) Members.main(phone);
        Ui.click(main, "tab_second");
        // Taps the toolbar action of each SecondFragment that is attached, which opens the Publish
        // screen.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SecondFragment) {
                tap(((SecondFragment) page).getToolbar().getRightLayout());
            }
        }
        Activity publish = Ui.next(main);
        assertTrue(String.valueOf(publish), publish instanceof PublishDynamicActivity);
        return publish;
    }

    /** Taps the add tile, picks "photos" or "video" in the pop-up, confirms the gallery and waits for the upload. */
    private static void pick(Activity publish, int choice) throws Exception {
        RecyclerView grid = list(publish, "publish_dynamic_rlv");
        // The add tile is the grid's last child, after every picked item.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        tap(popup().findViewById(choice));
        SignUpPagesTest.pickPhoto(publish);
        // The pick counts as uploaded once the latest dialog is hidden.
        assertTrue(Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    @Test
    public void publishWithPhotosAPlaceAndOnlyForTheCity() throws Exception {
        Activity publish = publishScreen("13700000101");
        Object me = LocalBackend.store().member("13700000101").get("id");
        // Publishing with empty content must stop with a toast and keep the screen open.
        Ui.click(publish, "publish_dynamic_rtv");
        assertTrue(toast("动态内容不能为空"));
        // A member below VIP7 may not sync to the riders' feed: the switch answers with a dialog.
        Ui.click(publish, "publish_dynamic_yxtbdkx");
        assertTrue(Ui.waitFor(() -> says(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "VIP5级以上开通HC大咖秀功能"), 5000));
        // Dismissed here so the dialog does not hide the checks that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // A video picked and then deleted is not published with the photos.
        gallery("clip.mp4");
        pick(publish, R.id.pop_upload_video_tv);
        tap(Ui.view(publish, "public_dynamic_video_rl").findViewById(R.id.select_image_video_riv_delete));
        // This batch is picked only after the video tile's delete has been tapped.
        gallery("a.png", "b.jpg");
        pick(publish, R.id.pop_upload_image_tv);
        // A second batch joins the first, and a picture deleted from the grid is not published.
        gallery("c.png");
        pick(publish, R.id.pop_upload_image_tv);
        // The grid now holds a.png, b.jpg and c.png before the add tile, so child 1 is b.jpg;
        // removing it leaves a.png and c.png to publish.
        tap(list(publish, "publish_dynamic_rlv").getChildAt(1).findViewById(R.id.select_image_video_riv_delete));
        Ui.click(publish, "publish_dynamic_address_rl");
        Activity places = Ui.next(publish);
        assertTrue(places instanceof com.nornenix.im.ui.chat.page.SelectAddressActivity);
        // The place list must load before the toolbar action picks from it.
        assertTrue(Ui.waitFor(() -> rows(places, "mRecyclerView") > 0, 5000));
        toolbarRight(places);
        // The place label leaves its placeholder once a place has been chosen.
        assertTrue(Ui.waitFor(() -> !text(publish, "tv").equals("请选择"), 5000));
        // Tapping this switch is what gives the record below inCity 1 and outCity 2.
        Ui.click(publish, "publish_dynamic_yxtcywmsrck");
        Ui.type(publish, "publish_dynamic_content", "周末去海边");
        Ui.click(publish, "publish_dynamic_rtv");
        // The screen closes itself once the server has accepted the post.
        assertTrue(Ui.waitFor(publish::isFinishing, 5000));

        Map<String, Object> posted = newest(me);
        assertEquals("周末去海边", posted.get("context"));
        assertEquals(text(publish, "tv"), posted.get("city"));
        // Both flags go into one string, so a failure shows the two values together.
        assertEquals("in city 1, outside 2", "in city " + posted.get("inCity") + ", outside " + posted.get("outCity"));
        // Images are stored as comma-joined file ids; each file is read back as text and compared
        // with its name.
        String[] images = ((String) posted.get("images")).split(",");
        assertEquals(2, images.length);
        assertEquals("a.png", new String(LocalBackend.store().file(images[0])));
        assertEquals("c.png", new String(LocalBackend.store().file(images[1])));
        assertEquals("", posted.get("video"));
    }

    @Test
    public void publishWithAVideo() throws Exception {
        Activity publish = publishScreen("13700000102");
        gallery("clip.mp4");
        pick(publish, R.id.pop_upload_video_tv);
        // The video tile must be showing once the clip is picked.
        assertEquals(View.VISIBLE, Ui.view(publish, "public_dynamic_video_rl").getVisibility());
        Ui.type(publish, "publish_dynamic_content", "看我的视频");
        Ui.click(publish, "publish_dynamic_rtv");
        assertTrue(Ui.waitFor(publish::isFinishing, 5000));
        String video = (String) newest(LocalBackend.store().member("13700000102").get("id")).get("video");
        // The stored video file holds the bytes written by gallery, which are its own name.
        assertEquals("clip.mp4", new String(LocalBackend.store().file(video)));
    }

    @Test
    public void readCommentReplyLikeAndDeleteMyDynamic() throws Exception {
        Map<String, Object> me = Members.vip("13700000103");
        me.put("nickName", "小林");
        // The dynamic is seeded through the API, so the app only reads it.
        api(me, "circleOfFriends/dynamicPublishing", "{\"memerId\":" + me.get("id") + ",\"context\":\"今天天气很好\"}");
        Activity moments = fromMeTab("13700000103", "personal_my_dynamic_rl");
        // Row 0 of my moments is the only dynamic, and tapping it opens the detail screen.
        Activity detail = tapRow(moments, "mRecyclerView", 0);
        assertTrue(Ui.waitFor(() -> text(detail, "dynamic_content").equals("今天天气很好"), 5000));

        // An empty comment must be refused with a toast.
        Ui.click(detail, "dynamic_detail_comment_publish_tv");
        assertTrue(toast("请输入评论内容"));
        Ui.type(detail, "dynamic_detail_comment_publish_et", "好看");
        Ui.click(detail, "dynamic_detail_comment_publish_tv");
        assertTrue(Ui.waitFor(() -> list(detail, "dynamic_detail_comment_rlv").getChildCount() == 1, 5000));
        // Tapping a comment puts the input in reply mode, and the hint names the comment's author.
        tap(list(detail, "dynamic_detail_comment_rlv").getChildAt(0));
        assertEquals("回复小林", ((TextView) Ui.view(detail, "dynamic_detail_comment_publish_et")).getHint().toString());
        Ui.type(detail, "dynamic_detail_comment_publish_et", "谢谢");
        Ui.click(detail, "dynamic_detail_comment_publish_tv");
        assertTrue(Ui.waitFor(() -> rows(detail, "dynamic_detail_comment_rlv") == 2, 5000));
        // The reply is the second comment at level 2, and its parent id is the first comment's id.
        List<Map<String, Object>> comments = (List<Map<String, Object>>) newest(me.get("id")).get("comments");
        assertEquals(2, comments.get(1).get("level"));
        assertEquals(comments.get(0).get("id"), comments.get(1).get("dynamicIdOrCommentId"));

        // The first like raises the count to 1; liking again from the pop-up must be refused with
        // a toast.
        Ui.click(detail, "dynamic_like_num_ll");
        assertTrue(Ui.waitFor(() -> text(detail, "dynamic_like_num").equals("1"), 5000));
        Ui.click(detail, "dynamic_detail_more");
        tap(popup().findViewById(R.id.pop_like));
        assertTrue(toast("您已经点过赞了"));

        // Deleting closes the detail screen, removes the record from the server and empties the
        // moments list behind it.
        Ui.click(detail, "dynamic_comment_delete");
        assertTrue(Ui.waitFor(detail::isFinishing, 5000));
        assertEquals(null, newest(me.get("id")));
        assertTrue(Ui.waitFor(() -> rows(moments, "mRecyclerView") == 0, 5000));
    }

    @Test
    public void myMomentsAndWhoMaySeeThem() throws Exception {
        Map<String, Object> me = Members.vip("13700000104");
        api(me, "circleOfFriends/dynamicPublishing", "{\"memerId\":" + me.get("id") + ",\"context\":\"第一条\"}");
        // Two posts are made so the order of the list can be checked.
        api(me, "circleOfFriends/dynamicPublishing", "{\"memerId\":" + me.get("id") + ",\"context\":\"第二条\"}");
        Activity moments = fromMeTab("13700000104", "personal_my_dynamic_rl");
        assertTrue(moments instanceof MyDynamicActivity);
        assertTrue(Ui.waitFor(() -> rows(moments, "mRecyclerView") == 2, 5000));
        // The newer post must appear above the older one in the screen dump.
        assertTrue(Ui.screen(moments), Ui.screen(moments).indexOf("第二条") < Ui.screen(moments).indexOf("第一条"));
        // The preference is true before the setting is changed.
        assertTrue(BaseSPManager.sameCityWithinState());

        toolbarRight(moments);
        // The toolbar pop-up leads to the operation settings screen.
        tap(popup().findViewById(R.id.pop_dynamic_setting_tv));
        Activity settings = Ui.next(moments);
        assertTrue(Ui.screen(settings).contains("操作设置"));
        // Unchecking the box must turn the local preference false and store the value 2 in the
        // member's server settings.
        Ui.click(settings, "personal_operation_local_cb");
        assertTrue(Ui.waitFor(() -> !BaseSPManager.sameCityWithinState(), 5000));
        assertEquals(2, ((Map<?, ?>) me.get("settings")).get("sameCityWithinState"));
    }
}
