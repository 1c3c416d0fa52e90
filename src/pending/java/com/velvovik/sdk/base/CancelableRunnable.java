package com.velvovik.sdk.base;

import com.velvovik.internal.threads.JobHandler;

 /**
  * Contract for jobs that JobHandler can bind to itself, track and cancel.
  */
 public interface CancelableRunnable extends Runnable {

    boolean isScheduled();

    void cancel();

    void attachHandler(JobHandler handler);
}
