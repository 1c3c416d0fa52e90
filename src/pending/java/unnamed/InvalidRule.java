/*
 * A value type pairing a service type with an error. It answers the ClockSource2 queries with
 * fixed values: priority 0, an action flow over the range 0 to 0, no delay, and a new sequence
 * rule built from 0 and false. Equality and hashing use both fields.
 */
package unnamed;

public final class InvalidRule implements ClockSource2 {
   public final Throwable error;
   public final String serviceType;

   public InvalidRule(String serviceType, Throwable error) {
      this.error = error;
      this.serviceType = serviceType;
   }

   @Override
   public final int getPriority() {
      return 0;
   }

   @Override
   public final Flow3 getFlow() {
      Range range = new Range(0L, 0L);
      return new ActionFlow(range, (byte) 5);
   }

   @Override
   public final Long getDelay() {
      return null;
   }

   @Override
   public final SequenceRule getRule() {
      return new SequenceRule(0, false);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InvalidRule)) {
         return false;
      } else {
         InvalidRule rule = (InvalidRule) other;
         if (!Equality.areEqual(this.error, rule.error)) {
            return false;
         }

         if (!Equality.areEqual(this.serviceType, rule.serviceType)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the error's hash times 31 plus the service type's hash. Both fields must be
      // non-null here, because hashCode is called on them directly.
      int result = this.error.hashCode() * 31;
      return this.serviceType.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "InvalidRule(error=" + this.error + ", serviceType=" + this.serviceType + ")";
   }
}
