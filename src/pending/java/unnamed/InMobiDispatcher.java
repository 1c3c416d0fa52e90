/*
 * Deferred call into one of vh0's static methods: the byte fixed at construction selects which
 * method invoke passes the stored target to. The result is returned as it is, typed as Object.
 */
package unnamed;

import com.inmobi.media.vh0;

public final class InMobiDispatcher implements DurationProvider {
   public final byte caseIndex;
   public final vh0 target;

   public InMobiDispatcher(vh0 target, byte caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Codes 0 to 13 each pick a different static method; any other byte, negatives included,
      // falls to vh0.h.
      switch (this.caseIndex) {
         case 0:
            return vh0.e(this.target);
         case 1:
            return vh0.b(this.target);
         case 2:
            return vh0.j(this.target);
         case 3:
            return vh0.n(this.target);
         case 4:
            return vh0.c(this.target);
         case 5:
            return vh0.k(this.target);
         case 6:
            return vh0.o(this.target);
         case 7:
            return vh0.l(this.target);
         case 8:
            return vh0.m(this.target);
         case 9:
            return vh0.i(this.target);
         case 10:
            return vh0.a(this.target);
         case 11:
            return vh0.f(this.target);
         case 12:
            return vh0.d(this.target);
         case 13:
            return vh0.g(this.target);
         default:
            return vh0.h(this.target);
      }
   }
}
