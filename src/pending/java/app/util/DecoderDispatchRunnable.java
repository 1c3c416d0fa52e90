/*
 * Defers one of two decoder callbacks on a w_2 target: opcode 0 calls d with the stored decoder,
 * and any other opcode, such as 1 or -1, calls c.
 */
package app.util;

import com.dravivan.sdk.video.exo.audio.w_2;

public final class DecoderDispatchRunnable implements Runnable {
   public final com.dravivan.sdk.video.exo.decoder.f decoder;
   public final int opcode;
   public final w_2 target;

   public DecoderDispatchRunnable(w_2 target, com.dravivan.sdk.video.exo.decoder.f decoder, int opcode) {
      this.opcode = opcode;
      this.target = target;
      this.decoder = decoder;
   }

   @Override
   public final void run() {
      int opcode = this.opcode;
      if (opcode != 0) {
         this.target.c(this.decoder);
      } else {
         this.target.d(this.decoder);
      }
   }
}
