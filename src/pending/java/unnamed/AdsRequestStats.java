/*
 * Holds request timing and size counters that each start at -1, with setters that store a value
 * and set its bit in bitField0. The static block registers one shared default instance with qsf.
 * newBuilder derives a c2d from that instance, and u maps a step code to new instances, builders
 * or a schema object.
 */
package unnamed;

public final class AdsRequestStats extends qsf {
   private static final AdsRequestStats DEFAULT_INSTANCE = new AdsRequestStats();
   // Bit flags marking which fields have been set.
   private int bitField0;
   /**
    * Each field keeps -1 until its setter runs, and its bit in bitField0 stays clear until then.
    */
   private long startTime = -1L;
   private long endTime = -1L;
   private long firstByteLatency = -1L;
   private long totalLatency = -1L;
   private long bytesIn = -1L;
   private long bytesOut = -1L;
   private long retryCount = -1L;
   private long errorCode = -1L;

   static {
      qsf.s(AdsRequestStats.class, DEFAULT_INSTANCE);
   }

   public static c2d newBuilder() {
      return (c2d)DEFAULT_INSTANCE.o();
   }

   public final void setFirstByteLatency(long value) {
      this.bitField0 |= 4;
      this.firstByteLatency = value;
   }

   public final void setTotalLatency(long value) {
      this.bitField0 |= 8;
      this.totalLatency = value;
   }

   public final void setBytesIn(long value) {
      this.bitField0 |= 16;
      this.bytesIn = value;
   }

   public final void setBytesOut(long value) {
      this.bitField0 |= 32;
      this.bytesOut = value;
   }

   @Override
   public final Object u(int method, qsf other) {
      // Step 4 gives a c2d bound to the default instance, step 3 a new empty instance, and step 2
      // an ntf over the default instance with a nine-slot array; any other step gives null.
      int step = ob3.A(method);
      if (step != 2) {
         if (step != 3) {
            return step != 4 ? null : new c2d(DEFAULT_INSTANCE);
         } else {
            return new AdsRequestStats();
         }
      } else {
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
         return new ntf(DEFAULT_INSTANCE, "", objects);
      }
   }

   public final void setStartTime(long value) {
      this.bitField0 |= 1;
      this.startTime = value;
   }
}
