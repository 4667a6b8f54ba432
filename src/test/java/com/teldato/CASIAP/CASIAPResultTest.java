/*
 * Robolectric tests of CASIAPResult against the billing stub, whose static fields each test sets
 * to choose the purchases, the history and how the connection and history query answer. A callback
 * records each call in order, so the tests can check the order of the callbacks as well as their
 * text and the status strings left behind.
 */
package com.teldato.CASIAP;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.teldato.CASMyTTS.CASMyTTSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CASIAPResultTest {

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own activity,
     * result and call list.
     */
    private final CASMyTTSActivity activity = Robolectric.buildActivity(CASMyTTSActivity.class).setup().get();
    private final CASIAPResult result = new CASIAPResult();
    /**
     * Each callback appends its name and argument, so one assertEquals checks both which callbacks
     * ran and in what order.
     */
    private final List<String> calls = new ArrayList<>();
    private final CASIAPCallback cb = new CASIAPCallback() {
        public void OnSuccess(String CASResult) { calls.add("OnSuccess " + CASResult); }
        public void OnSuccessHistory(String CASResult) { calls.add("OnSuccessHistory " + CASResult); }
        public void OnError(String Error) { calls.add("OnError " + Error); }
    };

    /**
     * The stub's fields are static and outlive a test, so they are reset before each test.
     */
    @Before
    public void givePurchases() {
        BillingClient.owned.clear();
        BillingClient.owned.addAll(Arrays.asList(new Purchase("a", 1), new Purchase("b", 1)));
        BillingClient.history.clear();
        BillingClient.history.addAll(Arrays.asList(new PurchaseHistoryRecord("a"), new PurchaseHistoryRecord("b")));
        BillingClient.historyResponseCode = BillingClient.BillingResponseCode.OK;
        BillingClient.connectionDropped = false;
    }

    @Test
    public void runGathersPurchasesThenHistory() {
        result.Run(activity, cb);
        // Each owned purchase appears as "sku|state;" and each history record as "sku|", in list
        // order.
        assertEquals(Arrays.asList("OnSuccess a|1;b|1;", "OnSuccessHistory a|b|"), calls);
        assertEquals("true::I'm testing!::started...ready...cache done...history done!...::a|1;b|1;::a|b|", result.getStatus());
    }

    @Test
    public void failingHistoryStillCallsOnSuccessHistoryWithWhatWasGathered() {
        result.Run(activity, cb);
        calls.clear();
        // Any code other than OK makes the stub pass a null history list.
        BillingClient.historyResponseCode = 6;
        result.Query(cb);
        // The purchases appear twice, so Query adds to what Run gathered. The history text is
        // still the one from Run, and the status stops before "history done!".
        assertEquals(Arrays.asList("OnSuccess a|1;b|1;a|1;b|1;", "OnSuccessHistory a|b|"), calls);
        assertEquals("started...ready...cache done...", result.Status);
    }

    @Test
    public void droppedConnectionCallsOnError() {
        // The stub's startConnection then calls onBillingServiceDisconnected instead of finishing
        // setup.
        BillingClient.connectionDropped = true;
        result.Run(activity, cb);
        assertEquals(Arrays.asList("OnError KO"), calls);
        assertEquals("ko", result.Status);
    }

    @Test
    public void runStaticNotesNullCallbackInVerbose() {
        // verbose is static, so it is cleared to stop text from earlier calls leaking into the
        // expected string.
        CASIAPResult.verbose = null;
        CASIAPResult.RunStatic(activity, null);
        assertEquals("verbose: null --- cb is null --- ", CASIAPResult.GetVerbose());
    }
}
