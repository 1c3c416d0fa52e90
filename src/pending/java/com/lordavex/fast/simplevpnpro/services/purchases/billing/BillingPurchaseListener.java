/*
 * Acts as both an acknowledge-purchase listener and a purchases-updated listener, forwarding each
 * callback together with the stored owner to a static handler.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class BillingPurchaseListener implements AcknowledgePurchaseResponseListener, PurchasesUpdatedListener {
  // Either the acknowledge scope or the BillingGoogle instance, depending on the callback used
  public final Object owner;
 public BillingPurchaseListener(Object owner) {
     super();
     this.owner = owner;
     }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
    // The owner must be a ProducerScope when this callback fires, or the cast throws
    // ClassCastException.
    BillingGoogle$acknowledgePurchase$1.onAcknowledgeResult(((ProducerScope) owner),result);
  }

    @Override
    public void onPurchasesUpdated(BillingResult result,List purchases) {
    // Here the owner must be a BillingGoogle; the result and the raw purchases list are passed on
    // unchanged.
    BillingGoogle.relayPurchasesUpdate(((BillingGoogle) owner),result,purchases);
  }
}
