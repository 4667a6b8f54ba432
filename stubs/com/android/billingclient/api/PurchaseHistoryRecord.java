// Stand-in for the Play Billing library (see BillingClient): a record of the purchase history.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String sku;

    public PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
