// Stand-in for the Play Billing library's client, which Maven Central does not serve: no billing
// service is behind it. It answers unpaid: setup OK, no owned purchases, an empty history.
// Only a test may set the static fields below.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static final List<Purchase> owned = new ArrayList<>();
    public static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    public static int historyResponseCode = BillingResponseCode.OK;
    public static boolean connectionDropped;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        if (connectionDropped) listener.onBillingServiceDisconnected();
        else listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        boolean ok = historyResponseCode == BillingResponseCode.OK;
        listener.onPurchaseHistoryResponse(new BillingResult(historyResponseCode), ok ? new ArrayList<>(history) : null);
    }
}
