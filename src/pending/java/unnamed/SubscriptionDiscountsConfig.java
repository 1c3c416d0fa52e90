/*
 * Serializable config with an enabled flag and a list of subscriptions. The serialization
 * constructor uses a seenFields bitmask so missing properties get defaults. The static block fills
 * childSerializers per property: slot 0 is null for the boolean, and slot 1 holds a lazily created
 * list serializer. Equality, hashing and the text form cover both fields.
 */
package unnamed;

import java.util.List;

@SerializableClass
public final class SubscriptionDiscountsConfig {
   public static final SubscriptionDiscountsConfigCompanion Companion = new SubscriptionDiscountsConfigCompanion();
   public static final Lazy[] childSerializers;
   public final boolean enabled;
   public final List subscriptions;

   static {
      SerializerFactory factory = new SerializerFactory((byte) 15);
      // Created on first use in publication mode, so concurrent first calls may each build one
      // serializer but only one is kept.
      Lazy subscriptionsSerializer = LazyFactory.lazy(LazyMode.PUBLICATION, factory);
      Lazy[] serializers = new Lazy[]{null, subscriptionsSerializer};
      childSerializers = serializers;
   }

   // Each bit of seenFields marks a property that was present; missing ones take their defaults.
   public SubscriptionDiscountsConfig(int seenFields, boolean enabled, List subscriptions) {
      // Example: seenFields=2 gives enabled=false whatever is passed, and subscriptions taken from
      // the argument. seenFields=3 keeps both arguments.
      if ((seenFields & 1) == 0) {
         this.enabled = false;
      } else {
         this.enabled = enabled;
      }

      if ((seenFields & 2) == 0) {
         // A missing list becomes the shared EmptyListHolder.EMPTY, never null.
         this.subscriptions = EmptyListHolder.EMPTY;
      } else {
         this.subscriptions = subscriptions;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SubscriptionDiscountsConfig)) {
         return false;
      } else {
         SubscriptionDiscountsConfig config = (SubscriptionDiscountsConfig)other;
         // The flags are compared first. The lists are compared only when the flags agree.
         if (this.enabled != config.enabled) {
            return false;
         } else {
            return CoreUtils.areEqual(this.subscriptions, config.subscriptions);
         }
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled) * 31 + this.subscriptions.hashCode();
   }

   @Override
   public final String toString() {
      boolean enabled = this.enabled;
      List subscriptions = this.subscriptions;
      return "SubscriptionDiscountsConfig(enabled=" + enabled + ", subscriptions=" + subscriptions + ")";
   }

   /**
    * Same defaults as the serialization constructor with seenFields=0.
    */
   public SubscriptionDiscountsConfig() {
      this.enabled = false;
      this.subscriptions = EmptyListHolder.EMPTY;
   }
}
