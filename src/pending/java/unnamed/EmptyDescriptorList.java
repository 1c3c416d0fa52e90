/*
 * A descriptor list for a context and scope that always reports the shared empty list.
 */
package unnamed;

import java.util.List;

public final class EmptyDescriptorList extends DescriptorList {
   public EmptyDescriptorList(Context2 context, Scope2 scope) {
      super(context, scope);
   }

   @Override
   public final List getDescriptors() {
      return CollectionConstants.EMPTY;
   }
}
