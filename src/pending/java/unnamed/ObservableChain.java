/*
 * Handles b(observer) by wrapping the observer according to kind and handing the wrapper to the
 * source. Kind 0 passes a c37 built with extra to f37.H. Kind 1 passes a Dispatchers wrapper to
 * another ObservableChain, kind 2 passes a kl6 wrapper, and any other kind passes a
 * MultiModeSubscriber built with extra.
 */
package unnamed;

public final class ObservableChain extends tj9 {
   public final byte kind;
   public final Object source;
   public final Object extra;

   public ObservableChain(Object source, Object extra, byte kind) {
      super();
      this.kind = kind;
      this.source = source;
      this.extra = extra;
   }

   @Override
   public final void b(xj9 observer) {
      byte kind = this.kind;
      Object extra = this.extra;
      Object source = this.source;
      switch(kind) {
      case 0:
         ((f37)source).H(new c37(observer, (zne)extra));
         break;
      case 1:
         ((ObservableChain)source).a(new Dispatchers(this, observer, (byte)19));
         break;
      case 2:
         ((tj9)source).a(new kl6(this, observer, false, (byte)22));
         break;
      default:
         ((tj9)source).a(new MultiModeSubscriber(observer, (vv2)extra, (byte)5));
      }
   }
}
