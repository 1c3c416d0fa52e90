package unnamed;

public final class ElapsedTimer extends BaseTimer {
   public long elapsedNanos = 0L;

   public ElapsedTimer(Clock clock) {
      super(clock);
   }
}
