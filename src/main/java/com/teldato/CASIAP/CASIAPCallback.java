/*
 * Callback contract for purchase, purchase-history, and disconnect-error results from
 * CASIAPResult.
 */
package com.teldato.CASIAP;

public interface CASIAPCallback {

    public void OnSuccess(String CASResult);

    public void OnSuccessHistory(String CASResult);

    public void OnError(String Error);

}
