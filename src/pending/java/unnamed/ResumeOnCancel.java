/*
 * Cancel handler that resumes the held continuation with Unit on cancellation, ignoring the cause,
 * and reports itself as not reentrant.
 */
package unnamed;

public final class ResumeOnCancel extends CancelHandler {
   public final ContinuationHolder continuation;

   public ResumeOnCancel(ContinuationHolder continuation) {
      this.continuation = continuation;
   }

   @Override
   public final boolean isReentrant() {
      return false;
   }

   @Override
   public final void onCancel(Throwable cause) {
      this.continuation.resumeWith(Unit.INSTANCE);
   }
}
