/*
 * Runnable that carries a retrier, a MediatorLiveData, a Function2 callback and a retry count into
 * one of two static SubscriptionWebserviceRetrier methods. The constructor used fixes branch,
 * which decides whether run() calls postRetryRecursion or launchRetryCoroutine.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;

public final class RetryRunnable implements Runnable {
  // 0 when built with the callback first, 1 when built with the retrier first
  public final int branch;

  public final Function2 callback;

  public final SubscriptionWebserviceRetrier retrier;

  public final MediatorLiveData liveData;

  /**
   * Passed as is to the retrier call; run() itself never changes it.
   */
  public final int retryCount;

 public RetryRunnable(SubscriptionWebserviceRetrier retrier, Function2 callback,
      MediatorLiveData liveData, int retryCount) {
     this.branch = 1;
     this.retrier = retrier;
     this.callback = callback;
     this.liveData = liveData;
     this.retryCount = retryCount;
     }

 public RetryRunnable(Function2 callback, SubscriptionWebserviceRetrier retrier,
      MediatorLiveData liveData, int retryCount) {
     this.branch = 0;
     this.callback = callback;
     this.retrier = retrier;
     this.liveData = liveData;
     this.retryCount = retryCount;
     }

  @Override
   public void run() {
     // Both paths pass the same four values in the order retrier, liveData, callback, count; only
     // the target method differs, and branch 1 reaches launchRetryCoroutine through the default
     // case.
     switch (branch) {
       case 0:{
         SubscriptionWebserviceRetrier owner = retrier; MediatorLiveData data = liveData;  int count = retryCount; Function2 action = callback;
         SubscriptionWebserviceRetrier.postRetryRecursion(owner, data, action, count);
         return;
       } default:{
         Function2 action = callback; SubscriptionWebserviceRetrier owner = retrier; MediatorLiveData data = liveData; int count = retryCount;
         SubscriptionWebserviceRetrier.launchRetryCoroutine(owner, data, action, count);
         return;
       }
       } // switch
     } // run
}
