/*
 * Counts frame durations into a histogram. For each frame report, when the recorder's flag is set
 * and its first SparseIntArray exists, it reads metric 8, rounds it to a whole bucket, and
 * increments that bucket's count. Negative durations are skipped and dropCount is not used.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
   public final TypedHolder recorder;

   public FrameMetricsListener(TypedHolder recorder) {
      this.recorder = recorder;
   }

   @Override
   public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
      TypedHolder holder = this.recorder;
      if (holder.flag) {
         SparseIntArray histogram = ((SparseIntArray[])holder.buckets)[0];
         long duration = frameMetrics.getMetric(8);
         if (histogram != null) {
            // Nanoseconds rounded to the nearest millisecond
            int bucket = (int)((500000L + duration) / 1000000L);
            // The check comes after the rounding but before the write, so a negative reading never
            // creates a bucket. For example, 16,600,000 becomes bucket 17.
            if (duration >= 0L) {
               histogram.put(bucket, histogram.get(bucket) + 1);
            }
         }
      }

   }
}
