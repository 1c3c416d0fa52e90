/*
 * Picks the starting sign-in state from a flow's configuration, and builds an AuthProvider inside
 * a composition, caching both the auth object's flow and the provider across recompositions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AuthFlowKt {
   public static final ProvidableKey defaultKey = new ProvidableKey(new ValueFactory((byte)19), (byte)1);

   /**
    * Returns a PasswordSignInState only when the hint is non-null, hints are not disabled and some
    * provider has id "password". Any other case, including an empty provider list, yields
    * ProviderSignInState.
    */
   public static final AuthState resolveSignInFlow(SignInFlow flow, AuthSession session, boolean enabled) {
      SignInConfig configuration = flow.config;
      String hint = configuration.hint;
      if (!configuration.hintDisabled && hint != null) {
         ArrayList providers = flow.providers;
         if (!providers.isEmpty()) {
            Iterator iterator = providers.iterator();

            while (iterator.hasNext()) {
               if (Intrinsics.areEqual(((ProviderEntry)iterator.next()).getProviderId(), "password")) {
                  return new PasswordSignInState(flow, hint);
               }
            }
         }
      }

      return new ProviderSignInState(session, flow, enabled, null, 8);
   }

   // Bits of changedFlags tell which arguments changed since the last composition.
   public static final AuthProvider rememberAuthState(com.firebase.ui.auth.b auth, ResourceProvider resources, ComposerState composer, int changedFlags) {
      AuthProvider provider = (AuthProvider)composer.consume(defaultKey);
      // (changedFlags & 14) ^ 6 decides whether the composer must be asked about auth. Flags 0
      // give 6, so changed(auth) is checked. Flags 4 give 2, and (4 & 6) == 4 marks auth as
      // changed directly. Flags 2 give 4 and (2 & 6) != 4, so auth counts as unchanged.
      int authBits = changedFlags & 14 ^ 6;
      boolean authChanged = authBits > 4 && composer.changed(auth) || (changedFlags & 6) == 4;
      Object flow = composer.rememberedValue();
      AppConfigHelper empty = ComposerConstants.EMPTY;
      if (authChanged || flow == empty) {
         flow = auth.a();
         composer.updateRememberedValue(flow);
      }

      DerivedState state = ViewHelper.collectAsState((Flow3)flow, AuthState.INITIAL, composer, 0, 2);
      // Uses | rather than || so every changed call runs on each pass, whatever the earlier ones
      // return.
      boolean invalid = composer.changed(provider)
            | (authBits > 4 && composer.changed(auth) || (changedFlags & 6) == 4)
            | ((changedFlags & 112 ^ 48) > 32 && composer.changed(resources) || (changedFlags & 48) == 32)
            | composer.changed(state);
      Object remembered = composer.rememberedValue();
      if (invalid || remembered == empty) {
         // A provider consumed through defaultKey is reused; a new one is built only when none was
         // supplied.
         if (provider == null) {
            provider = new AuthProvider(auth.a_4, resources, state, new AuthStateAction(auth, (byte)4));
         }

         composer.updateRememberedValue(provider);
         remembered = provider;
      }

      return (AuthProvider)remembered;
   }
}
