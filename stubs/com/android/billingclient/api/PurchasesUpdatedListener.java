// Stand-in for the Play Billing library (see BillingClient): the listener for new purchases,
// which this stand-in never sends.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
