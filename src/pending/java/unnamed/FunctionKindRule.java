/*
 * A function rule whose byte picks the check. MEMBER_FUNCTION (byte 0) requires a dispatch
 * receiver, while MEMBER_OR_EXTENSION (byte 1), and any other byte, also accept an extension
 * receiver.
 */
package unnamed;

public final class FunctionKindRule extends FunctionRule {
   public static final FunctionKindRule MEMBER_FUNCTION = new FunctionKindRule("must be a member function", (byte) 0);
   public static final FunctionKindRule MEMBER_OR_EXTENSION = new FunctionKindRule("must be a member or an extension function", (byte) 1);
   public final byte over;

   public FunctionKindRule(String description, byte over) {
      // The superclass always gets byte 0, so only the over field selects the check.
      super(description, (byte) 0);
      this.over = over;
   }

   @Override
   public final boolean check(Descriptor descriptor) {
      switch (this.over) {
         case 0:
            return descriptor.dispatchReceiverParameter != null;
         default:
            return descriptor.dispatchReceiverParameter != null || descriptor.extensionReceiverParameter != null;
      }
   }
}
