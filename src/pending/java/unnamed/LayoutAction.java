/*
 * Places one placeable at the origin of a placement scope, with kind choosing the placing call,
 * and returns uva.a. Kinds 4, 6, 7 and 9 use yp7.g, kind 3 works out its own offset, and every
 * other kind uses yp7.k.
 */
package unnamed;

public final class LayoutAction implements f14 {
   public final byte kind;
   public final zp7 placeable;

   public LayoutAction(zp7 placeable, byte kind) {
      this.kind = kind;
      this.placeable = placeable;
   }

   @Override
   public final Object invoke(Object scope) {
      byte kind = this.kind;
      uva unit = uva.a;
      zp7 placeable = this.placeable;
      yp7 placementScope = (yp7)scope;
      switch(kind) {
      case 0:
         yp7.k(placementScope, placeable, 0, 0);
         break;
      case 1:
         yp7.k(placementScope, placeable, 0, 0);
         break;
      case 2:
         yp7.k(placementScope, placeable, 0, 0);
         break;
      case 3:
         // In right-to-left layouts the placeable is aligned to the end of the available width.
         if (placementScope.b() != ci5.Ltr && placementScope.c() != 0) {
            // The gap between the scope's c() and placeable.c is shifted into the upper 32 bits.
            // For example, 300 and 100 give 200 << 32, which oy4.c pairs with placeable.g.
            long offset = (long)(placementScope.c() - placeable.c) << 32;
            placementScope.e(placeable);
            placeable.V(oy4.c(offset, placeable.g), 0.0F, null);
         } else {
            // In left-to-right layouts, or when c() is 0, the placeable keeps a zero offset.
            placementScope.e(placeable);
            placeable.V(oy4.c(0L, placeable.g), 0.0F, null);
         }
         break;
      case 4:
         yp7.g(placementScope, placeable, 0, 0);
         break;
      case 5:
         yp7.k(placementScope, placeable, 0, 0);
         break;
      case 6:
         yp7.g(placementScope, placeable, 0, 0);
         break;
      case 7:
         yp7.g(placementScope, placeable, 0, 0);
         break;
      case 8:
         yp7.k(placementScope, placeable, 0, 0);
         break;
      case 9:
         yp7.g(placementScope, placeable, 0, 0);
         break;
      default:
         yp7.k(placementScope, placeable, 0, 0);
      }

      return unit;
   }
}
