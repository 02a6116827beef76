package com.nornenix.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxTimer.RxCountDown;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.page.AddBankActivity;
import com.nornenix.im.ui.personal.page.SelectBankActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The bases the screens stand on: one of the app's presenters on a real screen against the server
 * replacement, the router, the event bus and the countdown.
 */
@RunWith(AppTestRunner.class)
public class BasesTest {

    /** A plain host screen for the bus and the countdown, which bind to its lifecycle. */
    public static class Host extends RxAppCompatActivity {
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void presenterAnswerReachesTheCallBackWithTheProgressDialogShownAndHidden() throws Exception {
        LocalBackend.start();
        String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        JsonObject registered = post("member/registrationBlack", "phone", phone, "password", "pw123456", "sex", "1",
                "positivePhotoOfIDCard", "upload/id.jpg", "facePhoto", "upload/face.jpg");
        assertEquals(registered.toString(), 200, registered.get("status").getAsInt());
        JsonObject me = post("member/login", "phone", phone, "password", "pw123456").getAsJsonObject("data");
        SPUtil.put(Constants.TokenKey, me.get("token").getAsString());
        SPManager.setAccountId(me.get("id").getAsString());

        AddBankActivity screen = submitCard("6222000011112222");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("progress dialog shown while the request runs", dialog instanceof ProgressDialog && dialog.isShowing());
        assertTrue(Ui.waitFor(screen::isFinishing, 5000));
        assertFalse(dialog.isShowing());
        assertTrue(LocalBackend.store().list("cards").stream().anyMatch(c -> "6222000011112222".equals(c.get("bankNumber"))
                && me.get("id").getAsString().equals(String.valueOf(c.get("memberId")))));
    }

    @Test
    public void anErrorStatusReachesOnApiExceptionWhichShowsTheServersMessage() throws Exception {
        LocalBackend.start();
        // No login: the server answers status 401 with its message.
        AddBankActivity screen = submitCard("6222000011113333");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals(post("bankcard/addBankcard").get("message").getAsString(), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void myRouterStartsTheNextScreenWithItsExtrasAndFinishesTheCurrentWhenAsked() {
        Host first = Robolectric.buildActivity(Host.class).setup().get();
        MyRouter.getInstance().withString("Data", "7").withInt("type", 2).navigation(first, SelectBankActivity.class, true);
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(SelectBankActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("Data"));
        assertEquals(2, started.getIntExtra("type", 0));
        assertTrue(first.isFinishing());

        Host second = Robolectric.buildActivity(Host.class).setup().get();
        MyRouter.getInstance().navigation(second, AddBankActivity.class, false);
        started = shadowOf(second).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("extras of the last navigation are not carried over", started.getExtras() == null || started.getExtras().isEmpty());
        assertFalse(second.isFinishing());
    }

    @Test
    public void rxBusDeliversAPostedEventOnTheMainThreadUntilTheOwnerIsDestroyed() throws Exception {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        List<String> got = new ArrayList<>();
        RxBusHelper.doOnMainThread(host.get(), EventMsg.class, e ->
                got.add(e.getMsg() + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere")));
        Thread poster = new Thread(() -> RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.AddBank)));
        poster.start();
        poster.join();
        assertTrue(Ui.waitFor(() -> !got.isEmpty(), 5000));
        assertEquals(Arrays.asList(RxBusContants.AddBank + " on main"), got);

        host.pause().stop().destroy();
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.Message));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }

    @Test
    public void rxCountDownTicksEachSecondToItsEndAndStopsWithTheActivity() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<Integer> ticks = new ArrayList<>();
        boolean[] finished = {false};
        RxCountDown.CountDown(Robolectric.buildActivity(Host.class).setup().get(), 3, ticks::add, () -> finished[0] = true);
        advance(clock, 2);
        assertEquals(Arrays.asList(3, 2, 1), ticks);
        assertFalse(finished[0]);
        advance(clock, 1);
        assertTrue(finished[0]);
        assertEquals(3, ticks.size());

        ActivityController<Host> ended = Robolectric.buildActivity(Host.class).setup();
        List<Integer> cut = new ArrayList<>();
        boolean[] cutFinished = {false};
        RxCountDown.CountDown(ended.get(), 5, cut::add, () -> cutFinished[0] = true);
        advance(clock, 1);
        ended.pause().stop().destroy();
        advance(clock, 10);
        assertEquals(Arrays.asList(5, 4), cut);
        assertFalse(cutFinished[0]);
    }

    private static void advance(TestScheduler clock, int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the add-card screen, fills it and taps submit, leaving the answer unprocessed. */
    private static AddBankActivity submitCard(String number) {
        AddBankActivity screen = Ui.start(AddBankActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class));
        Ui.type(screen, "add_bank_opening_bank", "工商银行");
        Ui.type(screen, "add_bank_username", "张三");
        Ui.type(screen, "add_bank_idcard", number);
        Ui.view(screen, "add_bank_rtv").performClick();
        return screen;
    }

    /** A JSON request to the server replacement, as the app sends them; gives the answer's envelope. */
    private static JsonObject post(String route, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/jiaoyou_app/" + route).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
