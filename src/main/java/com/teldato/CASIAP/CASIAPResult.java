/*
 * Queries Google Play Billing for the device's in-app purchases and reports them as delimited
 * strings through a CASIAPCallback. Run or RunStatic stores a Context and a run label, then Query
 * builds a BillingClient and connects. Once connected, it reads cached purchases synchronously and
 * then fetches purchase history asynchronously. Results and progress accumulate in the public
 * string fields, which getStatus and getResultStatus join with "::" for callers that poll. Set
 * activity before calling Query, because the client is only built when activity is non-null and is
 * otherwise taken from the existing field.
 */
package com.teldato.CASIAP;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class CASIAPResult {

    public Context activity;
    public String RunType;
    public String Status;
    /**
     * Holds one "sku|state;" entry per owned purchase. It is never reset, so a second Query on the
     * same instance appends the purchases again.
     */
    public String CASResult="";
    /**
     * Holds one "sku|" entry per history record; for example, records "a" and "b" give "a|b|".
     */
    public String CASResultHistory="";
    /**
     * Shared by every instance. Query appends a marker here when no callback was given, and
     * GetVerbose reads it back.
     */
    public static String verbose;

    BillingClient billingClient;
    /**
     * Set true after a successful setup and false on disconnect; getStatus reports it first.
     */
    private boolean isReady;

    /**
     * The builder is given this listener, whose empty body ignores purchase updates.
     */
    PurchasesUpdatedListener pul= new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        }
    };

    public CASIAPResult() {

    }

    public void Query(CASIAPCallback cb) {
        // Later steps append to this value, building up to "started...ready...cache done...history
        // done!...".
        Status = "started...";
        if (activity != null) {
            // A new client is built on each call that has activity set; otherwise the previously
            // built client is reused.
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(pul).build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
                       @Override
                       public void onBillingSetupFinished(BillingResult billingResult) {
                           // A non-OK setup leaves Status at "started..." and invokes no callback
                           // at all.
                           if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                               Status = Status + "ready...";
                               isReady = true;
                               // This runs inside the setup callback because the client must be
                               // connected before it can query.
                               Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                               List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
                               for (Purchase p : alreadyPurchases) {
                                   String sku = p.getSku();
                                   int istate = p.getPurchaseState();
                                   // For example, sku "a" with state 1 and sku "b" with state 2
                                   // give "a|1;b|2;".
                                   CASResult = CASResult + sku + "|" + Integer.toString(istate) + ";";
                               }
                               Status = Status + "cache done...";
                               // OnSuccess fires before history is requested, so OnSuccessHistory
                               // always follows it.
                               if (cb!=null) cb.OnSuccess(CASResult);
                               else CASIAPResult.verbose = CASIAPResult.verbose + " --- cb is null --- ";

                               billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener(){
                                   @Override
                                   public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                                       // History is appended only when the response is OK and the
                                       // list is non-null.
                                       if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                           for (PurchaseHistoryRecord p : list) {
                                               String sku = p.getSku();
                                               CASResultHistory = CASResultHistory + sku + "|";
                                           }
                                           Status = Status + "history done!...";
                                       }
                                       // Called even when the history query failed, passing
                                       // whatever history has accumulated so far, possibly empty.
                                       if (cb!=null) cb.OnSuccessHistory(CASResultHistory);
                                   }
                               });
                           }
                       }
                       @Override
                       public void onBillingServiceDisconnected() {
                           isReady = false;
                           Status="ko";
                           // OnError is the only callback on this path; Status becomes "ko".
                           if (cb!=null) cb.OnError("KO");
                       }
                   }
        );
    }

    public String Test() {
        return "I'm testing!";
    }

    public static String TestStatic() {
        return "I'm testing static! ";
    }

    public void Run(Context activity, CASIAPCallback cb) {
        this.activity = activity;
        RunType = Test();
        Query(cb);
    }

    /**
     * Each call creates a fresh instance that is not returned, so its results reach the caller
     * only through cb.
     */
    public static void  RunStatic(Context activity, CASIAPCallback cb) {
        CASIAPResult casiapResult = new CASIAPResult();
        casiapResult.activity = activity;
        casiapResult.RunType = TestStatic();
        casiapResult.Query(cb);
    }

    public static String GetVerbose() {
        return "verbose: "+CASIAPResult.verbose;
    }

    public static String GetVerboseStatic() {
        return "verbose: "+CASIAPResult.verbose;
    }

    public String getResultStatus() {
        return  CASResult + "::" + CASResultHistory;
    }

    public String getStatus() {
        return Boolean.toString(isReady) + "::" + RunType + "::" + Status + "::" + CASResult + "::"  + CASResultHistory;
    }

}
