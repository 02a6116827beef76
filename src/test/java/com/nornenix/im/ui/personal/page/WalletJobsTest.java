/*
 * Drives the wallet screens reached from the "我的" tab and checks backend state afterwards.
 * Balances are set straight on the member map from Members.vip, and history is made through
 * DynamicJobsTest.api before the screens open. Results are read from screen texts, toasts, member
 * fields and the backend's "orders" list. Bus subscriptions left by earlier screens are cleared
 * before each test. AskingScreen counts the pay failures its screen is told about. The recharge
 * helper is package-visible and is also used by SettingsJobsTest.
 */
package com.nornenix.im.ui.personal.page;

import static com.nornenix.im.ui.personal.page.DynamicJobsTest.api;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.fromMeTab;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.popup;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.rows;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.tap;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.tapRow;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.text;
import static com.nornenix.im.ui.personal.page.DynamicJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.LocalBackend;

/** Jobs of the wallet: diamonds and their recharge, the histories of recharges, gifts and red envelopes, exchanges, horns, paying. */
@RunWith(AppTestRunner.class)
public class WalletJobsTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /** Earlier tests' screens are never destroyed here: their bus subscriptions would answer this test's events. */
    @Before
    public void earlierScreensAreGone() {
        // Clearing every registration before each test keeps earlier tests' screens from answering
        // this test's events.
        RxBusHelper.unregisterAll();
    }

    /**
     * The view under that id must be a TextView, or the cast throws.
     */
    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The member's order for this channel (the only one), as "type price state". */
    private static String order(Map<String, Object> member, String channel) {
        // Orders are matched by member id and channel, then formatted and joined with "; ". A
        // second order would therefore show up in the string, and no order gives "none". Example:
        // an order of type 3, price 30 and state 未支付 gives "3 30 未支付".
        return LocalBackend.store().list("orders").stream().filter(o -> member.get("id").equals(o.get("memberId"))
                && channel.equals(o.get("channel"))).map(o -> o.get("type") + " " + o.get("price") + " " + o.get("state"))
                .reduce((a, b) -> a + "; " + b).orElse("none");
    }

    /** Whether the screen's answer in that field has arrived (a person waits for the screen to load). */
    private static boolean loaded(Activity screen, String field) {
        try {
            // The private field is looked up on MyDiamondActivity itself, which also works for the
            // AskingScreen subclass. A missing field surfaces as IllegalStateException.
            java.lang.reflect.Field f = MyDiamondActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** On the diamonds screen: recharge, the package tile, then the pay pop-up that opens. */
    private static View payFor(Activity diamonds, int tile) {
        // The gold total label starting with its prefix shows the balance answer has arrived
        // before a tile is chosen.
        assertTrue(Ui.waitFor(() -> text(diamonds, "my_gloden_diamond").startsWith("总额："), 5000));
        tap(recharge(diamonds).findViewById(tile));
        return popup();
    }

    /** Once the screen has its prices, the recharge button's pop-up. */
    static View recharge(Activity diamonds) {
        assertTrue("prices", Ui.waitFor(() -> loaded(diamonds, "priceBean"), 5000));
        // The recharge button is clicked on each poll until the shadow application reports a
        // pop-up window.
        assertTrue(Ui.waitFor(() -> {
            Ui.click(diamonds, "my_diamond_recharge");
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }, 5000));
        return popup();
    }

    @Test
    public void myDiamondsAndAGoldRechargeThatStopsUnpaid() throws Exception {
        Map<String, Object> me = Members.vip("13700000301");
        // The backend reads balances set straight on the member map, so the screen should show 300
        // gold and 40 black.
        me.put("gold", 300);
        me.put("black", 40);
        Activity diamonds = fromMeTab("13700000301", "personal_my_diamond_rl");
        assertTrue(diamonds instanceof MyDiamondActivity);
        assertTrue(Ui.waitFor(() -> text(diamonds, "my_gloden_diamond").equals("总额：300"), 5000));
        assertEquals("总额：40", text(diamonds, "my_black_diamond"));

        View recharge = recharge(diamonds);
        assertEquals("300", shown(recharge, R.id.pop_recharge_layout_num));
        // The second tile pairs 300 diamonds with a price of 30.
        assertEquals("300 ￥30", shown(recharge, R.id.pop_recharge_layout_item_num2) + " " + shown(recharge, R.id.pop_recharge_layout_item_price2));
        ((TextView) recharge.findViewById(R.id.et6)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(toast("请输入自定义金额"));
        tap(recharge.findViewById(R.id.rll2));
        View pay = popup();
        assertEquals("￥30", shown(pay, R.id.pop_pay_price));
        tap(pay.findViewById(R.id.sure));

        // The payment fails here with the pay_failure text. The order stays type 3, price 30 and
        // unpaid, and the gold balance stays 300.
        assertTrue(Ui.waitFor(() -> toast(diamonds.getString(R.string.pay_failure)), 5000));
        assertEquals("3 30 未支付", order(me, "alipay"));
        assertEquals(300, me.get("gold"));
        assertFalse(diamonds.isFinishing());
    }

    @Test
    public void rechargeHistoryListsTheGoldCredits() throws Exception {
        Map<String, Object> me = Members.vip("13700000302");
        me.put("silver", 100);
        // The exchange of 100 silver for 100 gold is made on the server before the screen opens,
        // which creates the single history row.
        api(me, "memberAssets/silverDiamondForGoldDiamond", "{\"memberId\":" + me.get("id")
                + ",\"memberDiamondsizeOfGold\":100,\"memberDiamondsizeOfSilver\":100}");
        Activity diamonds = fromMeTab("13700000302", "personal_my_diamond_rl");
        Ui.click(diamonds, "my_diamond_recharge_list");
        Activity history = Ui.next(diamonds);
        assertTrue(history instanceof RechargeListActivity);
        assertTrue(Ui.waitFor(() -> rows(history, "mRecyclerView") == 1, 5000));
        String screen = Ui.screen(history);
        assertTrue(screen, screen.contains("充值明细") && screen.contains("银钻兑换") && screen.contains("+100") && screen.contains("余额100"));
    }

    @Test
    public void giftsAndRedEnvelopesISent() throws Exception {
        Map<String, Object> me = Members.vip("13700000303");
        Map<String, Object> friend = Members.vip("13700000304");
        friend.put("nickName", "小美");
        me.put("gold", 7000);
        // Two of gift 1 are given, which the screen then shows as a total of 20.
        api(me, "gift/giveGift", "{\"sendMemberId\":" + me.get("id") + ",\"memberId\":" + friend.get("id") + ",\"giftId\":1,\"giftSize\":2}");
        // The red envelope id from the response is kept, to check that the detail screen receives
        // it.
        String red = api(me, "redLog/sendARedEnvelopeOneToOne", "{\"redLogMemberId\":" + me.get("id") + ",\"redLogGoldSize\":6000,\"type\":1}")
                .getAsJsonObject().get("redLogId").getAsString();
        Activity diamonds = fromMeTab("13700000303", "personal_my_diamond_rl");
        assertTrue(Ui.waitFor(() -> text(diamonds, "my_diamond_give_gife_tv").equals("总计：20"), 5000));
        assertEquals("总计：6000", text(diamonds, "my_diamond_send_red_tv"));

        Ui.click(diamonds, "my_diamond_give_gift_rl");
        Activity gifts = Ui.next(diamonds);
        assertEquals("20", text(gifts, "my_give_gift_tv"));
        assertTrue(Ui.waitFor(() -> rows(gifts, "mRecyclerView") == 1, 5000));
        assertTrue(Ui.screen(gifts), Ui.screen(gifts).contains("小美") && Ui.screen(gifts).contains("玫瑰x2"));

        // The diamonds screen is clicked again directly, since the gifts screen was never closed.
        Ui.click(diamonds, "my_diamond_give_red_packet_rl");
        Activity reds = Ui.next(diamonds);
        assertEquals("6000", text(reds, "my_give_red_envelope_tv"));
        Activity detail = tapRow(reds, "mRecyclerView", 0);
        assertTrue(detail instanceof RedEnvelopeDetailActivity);
        assertEquals(red, detail.getIntent().getStringExtra("Data"));
        assertTrue(Ui.waitFor(() -> text(detail, "red_envelope_detail_tv").equals("1个红包，剩余1个"), 5000));
    }

    @Test
    public void giftsReceivedAndSilverExchangedForGoldAndBlack() throws Exception {
        Map<String, Object> me = Members.vip("13700000305");
        Map<String, Object> fan = Members.vip("13700000306");
        fan.put("gold", 200);
        // The gift's revision from the giving call is passed to the receiving call, which credits
        // this member with 200 silver.
        String revision = api(fan, "gift/giveGift", "{\"sendMemberId\":" + fan.get("id") + ",\"memberId\":" + me.get("id")
                + ",\"giftId\":3,\"giftSize\":1}").getAsJsonObject().get("revision").getAsString();
        api(me, "gift/receiveGift", "{\"memberId\":" + me.get("id") + ",\"revision\":" + revision + "}");
        Activity gifts = fromMeTab("13700000305", "personal_my_gift_rl");
        assertTrue(gifts instanceof MyReceiveGiftActivity);
        assertTrue(Ui.waitFor(() -> text(gifts, "receive_gift_silver_diamond1").equals("200") && rows(gifts, "mRecyclerView") == 1, 5000));
        assertTrue(Ui.screen(gifts).contains("香水x1"));

        // The first package (100 silver) is chosen when the pop-up opens.
        Ui.click(gifts, "receive_gift_glode_diamond_exchange");
        tap(popup().findViewById(R.id.pop_exchange));
        // Exchanging the first package takes silver from 200 to 100.
        assertTrue(Ui.waitFor(() -> toast("兑换成功") && text(gifts, "receive_gift_silver_diamond1").equals("100"), 5000));
        Ui.click(gifts, "receive_gift_black_diamond_exchange");
        tap(popup().findViewById(R.id.pop_exchange));
        // A second exchange of 100 silver for black leaves withdrawable black at 100 and silver at
        // 0.
        assertTrue(Ui.waitFor(() -> text(gifts, "receive_gift_withdraw_black_diamond").equals("100"), 5000));
        assertEquals("gold 100, silver 0", "gold " + me.get("gold") + ", silver " + me.get("silver"));
        Ui.click(gifts, "receive_gift_glode_diamond_exchange");
        tap(popup().findViewById(R.id.pop_exchange));
        // With no silver left, a third exchange is refused and gold stays at 100.
        assertTrue(Ui.waitFor(() -> toast("银钻余额不足"), 5000));
        assertEquals(100, me.get("gold"));
    }

    @Test
    public void buyHorns() throws Exception {
        Map<String, Object> me = Members.vip("13700000307");
        me.put("gold", 10);
        Activity horns = fromMeTab("13700000307", "personal_my_trumpet_rl");
        assertTrue(horns instanceof MyTrumpetActivity);
        assertTrue(Ui.waitFor(() -> text(horns, "my_trumpert_num").equals("0"), 5000));
        Ui.click(horns, "my_trumpert_buy");
        View buy = popup();
        // One tap on add brings the count to 2 horns with a cost of 4. Buying them takes gold from
        // 10 to 6.
        tap(buy.findViewById(R.id.pop_num_add));
        assertEquals("2 4", shown(buy, R.id.pop_tv_num) + " " + shown(buy, R.id.pop_title_num));
        tap(buy.findViewById(R.id.pop_send));
        assertTrue(Ui.waitFor(() -> toast("购买成功"), 5000));
        assertEquals("horns 2, gold 6", "horns " + me.get("horns") + ", gold " + me.get("gold"));
    }

    // ---- paying (Alipay ending unpaid in the asking screen's listener: AliPayTest; here WeChat Pay)

    @Test
    public void wechatPayEndsUnpaidInTheAskingScreensListener() throws Exception {
        Map<String, Object> me = Members.vip("13700000308");
        // The member logs in directly, and Ui.start opens AskingScreen without the tab, so the
        // counting subclass is the screen that receives pay callbacks.
        Members.login("13700000308", "123456");
        AskingScreen diamonds = Ui.start(AskingScreen.class, new Intent());
        View pay = payFor(diamonds, R.id.rll1);
        RecyclerView ways = pay.findViewById(R.id.pop_buy_rlv);
        // The pay-way list binds after the pop-up opens, so the test waits for the row at position
        // 1 before reading its name.
        assertTrue(Ui.waitFor(() -> ways.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("微信支付", shown(ways.findViewHolderForAdapterPosition(1).itemView, R.id.pay_item_name));
        tap(ways.findViewHolderForAdapterPosition(1).itemView);
        tap(pay.findViewById(R.id.sure));

        // onPayError must be called exactly once. The first tile's order stays unpaid at price 6.
        assertTrue(Ui.waitFor(() -> diamonds.errors == 1, 5000));
        assertTrue(toast("请先安装微信"));
        assertEquals("3 6 未支付", order(me, "wechat"));
        assertFalse(diamonds.isFinishing());
    }

    /** The diamonds screen, counting the failures its PayResultListener is told. */
    public static class AskingScreen extends MyDiamondActivity {
        /**
         * This counter is package-private so the test can read it. It is only ever incremented.
         */
        int errors;

        @Override
        public void onPayError() {
            // The count is raised first, and the default error handling still runs, so the toast
            // checked later still appears.
            errors++;
            super.onPayError();
        }
    }
}
