/*
 * Drives bank card and withdrawal flows from the "我的" tab's withdraw row, reusing
 * SettingsJobsTest's meTab, open and rows. Cards and past withdrawals are added straight into the
 * backend's "cards" and "withdrawals" lists. Results are checked on screen texts, toasts and the
 * member's stored records.
 */
package com.nornenix.im.ui.personal.page;

import static com.nornenix.im.ui.personal.page.SettingsJobsTest.meTab;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.open;
import static com.nornenix.im.ui.personal.page.SettingsJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.qd.tim.qiqi.Members;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.LocalBackend;

/** Area 9 jobs (bank cards and withdrawal), from the "我的" tab's withdraw row. */
@RunWith(AppTestRunner.class)
public class WithdrawJobsTest {

    @BeforeClass
    public static void server() {
        LocalBackend.start();
    }

    /** A member holding 1000 black diamonds (100 yuan at the stored 10 per yuan), on the withdraw screen. */
    private static Activity withdraw(String phone) throws Exception {
        // The withdraw screen counts as loaded once the 100.00 amount from the 1000 black diamonds
        // appears.
        Members.vip(phone).put("black", 1000);
        Activity screen = open(meTab(phone), "personal_withdraw_rl");
        assertTrue(Ui.waitFor(() -> Ui.screen(screen).contains("￥100.00"), 5000));
        return screen;
    }

    private static List<Map<String, Object>> mine(String list, Object memberId) {
        // The id passed in is the receiver of equals, so stored entries without a memberId are
        // simply skipped.
        return LocalBackend.store().list(list).stream().filter(m -> memberId.equals(m.get("memberId"))).collect(Collectors.toList());
    }

    private static void tapRow(Activity activity, int position) {
        ((RecyclerView) Ui.view(activity, "mRecyclerView")).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawToAChosenCard() throws Exception {
        String phone = "13600000301";
        Object me = Members.vip(phone).get("id");
        // Map.of builds an unmodifiable map, so it is copied into a HashMap the backend can
        // change.
        LocalBackend.store().list("cards").add(new HashMap<>(Map.of("id", 99301, "memberId", me,
                "openingBank", "招商银行", "bankMemberName", "王五", "bankNumber", "6225880012345678", "weight", 0)));
        Activity screen = withdraw(phone);
        Activity select = open(screen, "withdraw_bank_rl");
        assertTrue(Ui.waitFor(() -> rows(select, "mRecyclerView") == 1, 5000));
        tapRow(select, 0);
        // Picking a card finishes the picker and hands the card back, shown by its last four
        // digits on the withdraw screen.
        assertTrue(select.isFinishing());
        assertTrue(Ui.screen(screen).contains("尾号：5678"));
        Ui.type(screen, "withdraw_amount_et", "200");
        Ui.click(screen, "withdarw_sure");
        // 200 exceeds the 100 available, so the toast names the limit as 100.0 and nothing is
        // submitted.
        assertEquals("可提现金额为100.0", ShadowToast.getTextOfLatestToast());
        Ui.type(screen, "withdraw_amount_et", "50");
        Ui.click(screen, "withdarw_sure");
        assertTrue(Ui.waitFor(screen::isFinishing, 5000));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = mine("withdrawals", me).get(0);
        assertEquals("6225880012345678", sent.get("bankNumber"));
        // The stored price is the double 50.0, not the integer 50.
        assertEquals(50.0, sent.get("price"));
    }

    @Test
    public void addACardAndPickItForTheWithdrawal() throws Exception {
        String phone = "13600000302";
        Activity screen = withdraw(phone);
        Activity select = open(screen, "withdraw_bank_rl");
        ((ViewGroup) ((ToolbarTimActivity<?>) select).getToolbar().getRightLayout()).getChildAt(0).performClick();
        Activity add = Ui.next(select);
        Ui.click(add, "add_bank_rtv");
        // Submitting an empty form stops at the first field's prompt.
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        Ui.type(add, "add_bank_opening_bank", "工商银行");
        Ui.type(add, "add_bank_username", "赵六");
        Ui.type(add, "add_bank_idcard", "6222020200112233");
        Ui.click(add, "add_bank_rtv");
        assertTrue(Ui.waitFor(add::isFinishing, 5000));
        // The list reloads with the new card; picking it fills the withdraw screen.
        assertTrue(Ui.waitFor(() -> rows(select, "mRecyclerView") == 1, 5000));
        assertTrue(Ui.screen(select).contains("尾号2233"));
        tapRow(select, 0);
        assertTrue(Ui.screen(screen).contains("尾号：2233"));
        assertEquals("赵六", mine("cards", Members.vip(phone).get("id")).get(0).get("bankMemberName"));
    }

    @Test
    public void withdrawHistoryListsMyWithdrawals() throws Exception {
        String phone = "13600000303";
        Object me = Members.vip(phone).get("id");
        // The seeded row carries a price of 30.0 and a balance of 70.0, which the history screen
        // must show as "-30.0" and "余额70.0".
        LocalBackend.store().list("withdrawals").add(new HashMap<>(Map.of("id", 99303, "memberId", me,
                "bankNumber", "6225880012345678", "price", 30.0, "balance", 70.0, "time", System.currentTimeMillis())));
        Activity history = open(withdraw(phone), "withdraw_list");
        assertTrue(Ui.waitFor(() -> rows(history, "mRecyclerView") == 1, 5000));
        String shown = Ui.screen(history);
        assertTrue(shown, shown.contains("提现记录") && shown.contains("-30.0") && shown.contains("余额70.0"));
    }
}
