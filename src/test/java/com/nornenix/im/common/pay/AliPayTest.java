/*
 * Buys a membership through Alipay against LocalBackend and checks the unpaid ending. A member
 * signs in, and an AskingScreen, a RemberPriceActivity subclass that counts onPayError calls,
 * waits for its price list. Clicking sure and then the popup's sure button starts the payment,
 * which ends in the failure toast and one counted error. The screen stays open, and the stored
 * order for that member keeps channel, price and an unpaid state.
 */
package com.nornenix.im.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.im.ui.start.page.RemberPriceActivity;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.chat.ChatTimActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.LocalBackend;

@RunWith(AppTestRunner.class)
public class AliPayTest {

    @BeforeClass
    public static void server() {
        // One backend for the whole class, started before any test signs in.
        LocalBackend.start();
    }

    /** Membership bought with Alipay: the order is made, Alipay leaves it unpaid, and the screen that asked hears so and stays. */
    @Test
    public void alipayEndsUnpaidInTheScreenThatAsked() throws Exception {
        String me = ChatTimActivityTest.signIn(ChatTimActivityTest.member());
        AskingScreen screen = Ui.start(AskingScreen.class, new Intent());
        RecyclerView prices = (RecyclerView) Ui.view(screen, "mRecyclerView");
        // Prices load asynchronously, so the buy button is clicked only once the adapter has
        // items.
        assertTrue(Ui.waitFor(() -> prices.getAdapter().getItemCount() > 0, 5000));
        Ui.click(screen, "sure");
        // The confirm button is inside the latest popup window, not in the activity's own view
        // tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();

        assertTrue(Ui.waitFor(() -> screen.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, screen.errors);
        assertFalse(screen.isFinishing());
        // Takes the first stored order whose memberId matches the signed-in id; get() throws if
        // the backend holds no such order.
        Map<String, Object> order = LocalBackend.store().list("orders").stream()
                .filter(o -> me.equals(String.valueOf(o.get("memberId")))).findFirst().get();
        // Channel, price and state are joined with spaces so that one comparison covers all three.
        assertEquals("alipay 30 未支付", order.get("channel") + " " + order.get("price") + " " + order.get("state"));
    }

    /** The membership screen, counting the failures its PayResultListener is told. */
    public static class AskingScreen extends RemberPriceActivity {
        int errors;

        @Override
        public void onPayError() {
            // Counted before super so that the screen's own failure handling still runs
            // afterwards.
            errors++;
            super.onPayError();
        }
    }
}
