/*
 * Describes a type parameter named PluginConfigT of the given classifier, always invariant.
 * Equality and hashing use both the name and the classifier. getUpperBounds builds its list on
 * first call and keeps it in a volatile field.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TypeParameterReference implements TypeParameterInfo {
   public final KClassRef classifier;
   public final String typeName;
   public final KVariance variance;
   public final Lazy upperBoundsLazy;
   public volatile List upperBoundsCache;

   /**
    * The name and variance are fixed here, whatever classifier is passed.
    */
   public TypeParameterReference(KClassRef classifier) {
      this.classifier = classifier;
      DispatchingInvoker boundsInitializer = new DispatchingInvoker(this, (byte)23);
      this.upperBoundsLazy = LazyFactory.create(LazyMode.PUBLICATION, boundsInitializer);
      this.typeName = "PluginConfigT";
      this.variance = KVariance.INVARIANT;
   }

   @Override
   public final KVariance getVariance() {
      return this.variance;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof TypeParameterReference) {
         TypeParameterReference reference = (TypeParameterReference)other;
         String otherName = reference.typeName;
         if (Intrinsics.areEqual(this.typeName, otherName) && this.classifier.equals(reference.classifier)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final String getName() {
      return this.typeName;
   }

   @Override
   public final List getUpperBounds() {
      List bounds = this.upperBoundsCache;
      // If two threads race, each may build a list and the last write wins; either list holds a
      // single type built from Object with no type arguments.
      if (bounds == null) {
         TypeFactory factory = ReflectionSupport.factory;
         bounds = ListFactory.listOf(factory.typeOf(factory.classOf(Object.class), Collections.EMPTY_LIST, true));
         this.upperBoundsCache = bounds;
      }

      return bounds;
   }

   @Override
   public final int hashCode() {
      // For example, a classifier hash of 1 and a name hash h give 31 + h; it combines exactly the
      // fields equals compares.
      return this.classifier.hashCode() * 31 + this.typeName.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      int ordinal = this.getVariance().ordinal();
      // Ordinal 0 adds no prefix, 1 adds "in " and 2 adds "out "; any other ordinal reaches
      // noWhenBranchMatched and returns null.
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               Unreachable.noWhenBranchMatched();
               return null;
            }

            builder.append("out ");
         } else {
            builder.append("in ");
         }
      }

      builder.append(this.getName());
      return builder.toString();
   }
}
