/*
 * Stores three int fields and answers f(method) by turning the method code into a step, then
 * returning a marker byte, a schema, a new instance, a builder or the shared default.
 */
package unnamed;

public final class ConfigProto extends odg {
   private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
   private int flags;
   private int type;
   private int version;

   static {
      odg.k(ConfigProto.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object f(int method) {
      // Codes are shifted down by one. For example, method 4 gives step 3 and a new ConfigProto,
      // and method 1 gives step 0 and the byte 1.
      int step = method - 1;
      if (step != 0) {
         if (step != 2) {
            if (step != 3) {
               if (step != 4) {
                  if (step != 5) {
                     throw null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new aif(DEFAULT_INSTANCE);
               }
            } else {
               return new ConfigProto();
            }
         } else {
            Object[] objects = new Object[]{"", "", vr8.w, "", ay5.w};
            return new cgg(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte)1;
      }
   }
}
