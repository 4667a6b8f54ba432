// Stand-in for the Play Billing library (see BillingClient): a record of the purchase history.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String sku;
    private final String originalJson;

    public PurchaseHistoryRecord(String sku, String originalJson) {
        this.sku = sku;
        this.originalJson = originalJson;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
