/*
 * Packs twelve unrelated suspending actions into one class, chosen by the kind byte: ad display,
 * token checks, toasts, storing a value, message list updates, navigation, payment launch, premium
 * expiry flagging and starting child tasks. The slots L$0, L$1 and L$2 hold each action's captured
 * values. invoke calls create to copy those slots into a fresh instance, which for most kinds also
 * places the incoming argument in L$0, and then runs invokeSuspend on that copy. invokeSuspend
 * casts the slots back for its kind, so each slot's type must match what create and the
 * constructors stored for that kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ActionCoroutine extends u4a implements t14 {
   /**
    * Selects the branch in create, invoke and invokeSuspend; values 0 through 10 have their own
    * branches, and any other value takes the default branch, which create rebuilds as 11.
    */
   public final byte kind;

   /**
    * Not final because the three-argument constructor leaves it null and create fills it from the
    * incoming argument for kinds 0, 2, 4, 5, 6, 7, 10 and the default.
    */
   public Object L$0;

   public final Object L$1;

   public final Object L$2;

   public ActionCoroutine(Object first, Object second, Object third, y22 continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.L$0 = first;
      this.L$1 = second;
      this.L$2 = third;
   }

   /**
    * Leaves L$0 null; callers set it afterward, as create does.
    */
   public ActionCoroutine(Object second, Object third, y22 continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.L$1 = second;
      this.L$2 = third;
   }

   @Override
   public final y22 create(Object value, y22 continuation) {
      // Kinds 1, 3, 8 and 9 ignore the value and carry all three slots over; the other kinds keep
      // L$1 and L$2 and take L$0 from the value.
      switch (this.kind) {
         case 0: {
            ActionCoroutine coroutine = new ActionCoroutine((TimeRange)this.L$1, (AdsDisableController)this.L$2, continuation, (byte)0);
            coroutine.L$0 = value;
            return coroutine;
         }
         case 1:
            return new ActionCoroutine((AdFormat)this.L$0, (AdShowController)this.L$1, (Activity)this.L$2, continuation, (byte)1);
         case 2: {
            ActionCoroutine coroutine = new ActionCoroutine((DeviceToken)this.L$1, (AuthTokenManager)this.L$2, continuation, (byte)2);
            coroutine.L$0 = value;
            return coroutine;
         }
         case 3:
            return new ActionCoroutine((ToastRequest)this.L$0, (Context)this.L$1, (f14)this.L$2, continuation, (byte)3);
         case 4: {
            ActionCoroutine coroutine = new ActionCoroutine((zj8)this.L$1, (ug8)this.L$2, continuation, (byte)4);
            // The incoming la1 is unwrapped here, so L$0 holds its a field rather than the wrapper
            // itself.
            coroutine.L$0 = ((la1)value).a;
            return coroutine;
         }
         case 5: {
            ActionCoroutine coroutine = new ActionCoroutine((StringKey)this.L$1, (Long)this.L$2, continuation, (byte)5);
            coroutine.L$0 = value;
            return coroutine;
         }
         case 6: {
            ActionCoroutine coroutine = new ActionCoroutine((SelectionSource)this.L$1, (SelectionCallback)this.L$2, continuation, (byte)6);
            coroutine.L$0 = value;
            return coroutine;
         }
         case 7: {
            ActionCoroutine coroutine = new ActionCoroutine((z42)this.L$1, (MessagesFragment)this.L$2, continuation, (byte)7);
            coroutine.L$0 = value;
            return coroutine;
         }
         case 8:
            return new ActionCoroutine((FragmentViewModel)this.L$0, (String)this.L$1, (nr6)this.L$2, continuation, (byte)8);
         case 9:
            return new ActionCoroutine((PaymentFlowCoordinator)this.L$0, (Activity)this.L$1, (String)this.L$2, continuation, (byte)9);
         case 10: {
            ActionCoroutine coroutine = new ActionCoroutine((Logger5)this.L$1, (PremiumState)this.L$2, continuation, (byte)10);
            coroutine.L$0 = value;
            return coroutine;
         }
         // Covers kind 11 and any unknown kind, and always rebuilds with kind 11.
         default: {
            ActionCoroutine coroutine = new ActionCoroutine((PurchaseManagerImpl)this.L$1, (ComponentDefinition)this.L$2, continuation, (byte)11);
            coroutine.L$0 = value;
            return coroutine;
         }
      }
   }

   @Override
   public final Object invoke(Object arg, Object continuation) {
      // Each call runs on a new instance from create, so this instance's slots stay unchanged;
      // kinds 0, 2, 6 and 9 return invokeSuspend's result, and the rest return unit whatever it
      // produced.
      uva unit = uva.a;
      switch (this.kind) {
         case 0:
            return ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
         case 1:
            ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         case 2:
            return ((ActionCoroutine)this.create((PurchaseHolder)arg, (y22)continuation)).invokeSuspend(unit);
         case 3:
            ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         // Builds the instance directly, the same way create does for kind 4, with la1.a unwrapped
         // into L$0.
         case 4: {
            Object value = ((la1)arg).a;
            y22 cont = (y22)continuation;
            ActionCoroutine coroutine = new ActionCoroutine((zj8)this.L$1, (ug8)this.L$2, cont, (byte)4);
            coroutine.L$0 = value;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 5:
            ((ActionCoroutine)this.create((KeyValueStore)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         case 6:
            return ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
         case 7:
            ((ActionCoroutine)this.create((List)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         case 8:
            ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         case 9:
            return ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
         case 10:
            ((ActionCoroutine)this.create((Long)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
         default:
            ((ActionCoroutine)this.create((z42)arg, (y22)continuation)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         uva unit = uva.a;
         switch (this.kind) {
            case 0: {
               z42 scope = (z42)this.L$0;
               m7g.D(result);
               // Hands a new SuspendTask built from the range and controller to sp6.M with the
               // scope from L$0, and returns sp6.M's result.
               return sp6.M(scope, null, null, new SuspendTask((TimeRange)this.L$1, (AdsDisableController)this.L$2, null), 3);
            }
            case 1: {
               Activity activity = (Activity)this.L$2;
               AdShowController controller = (AdShowController)this.L$1;
               m7g.D(result);
               // Ordinal 0 calls S(activity, false) on the app-open adapter's delegate and ordinal
               // 1 on the interstitial adapter's delegate; any other ordinal calls
               // Unreachable.fail and returns null.
               int ordinal = ((AdFormat)this.L$0).ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     Unreachable.fail();
                     return null;
                  }
                  ((com.velvovik.internal.content.screen.a)controller.interstitialAdapter.delegate).S(activity, false);
               } else {
                  ((com.velvovik.internal.content.screen.e)controller.appOpenAdapter.delegate).S(activity, false);
               }

               return unit;
            }
            case 2: {
               DeviceToken token = (DeviceToken)this.L$1;
               PurchaseHolder holder = (PurchaseHolder)this.L$0;
               m7g.D(result);
               // False only when z15.j fails for the holder's id against the token's id and holds
               // for the current account's id; for example, a null holder id with a current id
               // equal to the token's gives false.
               boolean matches = false;
               TokenInfo info = holder.info;
               if (!z15.j(info != null ? info.id : null, token.details.id)) {
                  // Consulted only when the holder's id does not pass z15.j; a null current token
                  // counts as a null id.
                  DeviceToken current = ((AuthTokenManager)this.L$2).firebaseAuth.current();
                  if (!z15.j(current != null ? current.details.id : null, token.details.id)) {
                     matches = true;
                  }
               } else {
                  matches = true;
               }

               return matches;
            }
            case 3: {
               m7g.D(result);
               // When messageRes is null nothing is shown and the callback is not called;
               // otherwise the toast uses duration 1, the long length, and then the callback
               // receives UnitHolder.INSTANCE.
               Number messageRes = ((ToastRequest)this.L$0).messageRes;
               if (messageRes != null) {
                  Context context = (Context)this.L$1;
                  f14 callback = (f14)this.L$2;
                  Toast.makeText(context, messageRes.intValue(), 1).show();
                  callback.invoke(UnitHolder.INSTANCE);
               }

               return unit;
            }
            case 4: {
               Object value = this.L$0;
               m7g.D(result);
               zj8 latest = (zj8)this.L$1;
               // A ka1 value marks a failure; any other value is stored in latest.c.
               boolean failed = value instanceof ka1;
               if (!failed) {
                  latest.c = value;
               }

               ug8 ticker = (ug8)this.L$2;
               if (failed) {
                  // A failure that carries a throwable rethrows it; one without a throwable
                  // cancels the ticker with ChildCancelledException and resets latest.c to tsd.f.
                  Throwable error = la1.a(value);
                  if (error != null) {
                     throw error;
                  }

                  ticker.cancel(new ChildCancelledException());
                  latest.c = tsd.f;
               }

               return unit;
            }
            case 5: {
               m7g.D(result);
               KeyValueStore store = (KeyValueStore)this.L$0;
               StringKey key = (StringKey)this.L$1;
               Long value = (Long)this.L$2;
               // getClass throws NullPointerException for a null store before setValue runs.
               store.getClass();
               store.setValue(key, value);
               return unit;
            }
            case 6: {
               m7g.D(result);
               z42 scope = (z42)this.L$0;
               SelectionSource source = (SelectionSource)this.L$1;
               SelectionCallback callback = (SelectionCallback)this.L$2;
               // Both tasks get c52.UNDISPATCHED and are handed over in order, kind 1 before kind
               // 2; only the second sp6.M result is returned.
               SuspendingTask firstTask = new SuspendingTask(source, callback, null, (byte)1);
               c52 start = c52.UNDISPATCHED;
               sp6.M(scope, null, start, firstTask, 1);
               return sp6.M(scope, null, start, new SuspendingTask(source, callback, null, (byte)2), 1);
            }
            case 7: {
               List messages = (List)this.L$0;
               m7g.D(result);
               MessagesFragment fragment = (MessagesFragment)this.L$2;
               Object outcome;
               // Any throwable in the update, including the one thrown after z15.X when the
               // adapter is missing, is caught into a tr8 and logged below rather than ending the
               // coroutine.
               try {
                  ServerListAdapter adapter = fragment.messageAdapter;
                  if (adapter == null) {
                     z15.X("mAdapter");
                     throw null;
                  }

                  messages.getClass();
                  adapter.items = messages;
                  adapter.notifyDataSetChanged();
                  MessagesViewModel viewModel = (MessagesViewModel)fragment.viewModel.getValue();
                  // Only entries whose hidden flag is false go to the view model; an empty or
                  // all-hidden list starts no task.
                  ArrayList filtered = new ArrayList<>();
                  for (Object item : (Iterable)messages) {
                     if (!((CacheEntry)item).hidden) {
                        filtered.add(item);
                     }
                  }

                  if (!filtered.isEmpty()) {
                     sp6.M(xx0.v(viewModel), null, null, new CoroutineTask2(viewModel, filtered, null, (byte)13), 3);
                  }

                  // Besides an unchanged set, a null saved set also skips the post while resumed;
                  // when not resumed the post always runs, 500 ms later on the main looper.
                  Set current = oi1.x1((Iterable)messages);
                  post: {
                     // Skip the delayed post only when resumed and the set is unchanged
                     if (fragment.resumed) {
                        Set previous = fragment.selectedItems;
                        if (previous == null || previous.equals(current)) {
                           break post;
                        }
                     }

                     new Handler(Looper.getMainLooper()).postDelayed(new ClientConfig(fragment, (byte)25), 500L);
                  }

                  // Cleared after every successful pass, so the next pass posts unless resumed is
                  // set true again; the saved set becomes the baseline for the next comparison.
                  fragment.resumed = false;
                  fragment.selectedItems = current;
                  outcome = unit;
               } catch (Throwable error) {
                  outcome = new tr8(error);
               }

               // ur8.f yields the caught throwable, or null when the body finished; a failure is
               // logged with the fragment's tag.
               Throwable failure = ur8.f(outcome);
               if (failure != null) {
                  Logger5 logService = fragment.settings;
                  if (logService == null) {
                     z15.X("logService");
                     throw null;
                  }

                  logService.error(fragment.tag, "Error collecting messages", failure);
               }

               return unit;
            }
            case 8: {
               m7g.D(result);
               bu9 state = (nr6)this.L$2;
               // Navigates only while the current state's enabled flag is set; a null source is
               // passed on as "home".
               if (((UiStateValue)state.getValue()).enabled) {
                  FragmentViewModel viewModel = (FragmentViewModel)this.L$0;
                  UiStateValue value = (UiStateValue)state.getValue();
                  String source = (String)this.L$1;
                  String origin = source == null ? "home" : source;
                  viewModel.navigate(StartDestination.INSTANCE, value, origin);
               }

               return unit;
            }
            case 9: {
               m7g.D(result);
               SbpLauncher launcher = ((PaymentFlowCoordinator)this.L$0).sbpLauncher;
               Activity activity = (Activity)this.L$1;
               String argument = (String)this.L$2;
               // The launcher's result becomes this coroutine's result.
               LazyState callback = new LazyState((byte)9);
               launcher.getClass();
               return SbpLauncher.launch(activity, argument, callback);
            }
            case 10: {
               Long remaining = (Long)this.L$0;
               m7g.D(result);
               // Flags expiry only for zero or negative time: 0 or -5 writes the flag, while 30 or
               // null does nothing.
               if (remaining != null && remaining <= 0L) {
                  ((Logger5)this.L$1).put("PremiumEnforcement", "premium_enforcement_expired", true);
               }

               return unit;
            }
            default: {
               z42 scope = (z42)this.L$0;
               m7g.D(result);
               PurchaseManagerImpl manager = (PurchaseManagerImpl)this.L$1;
               ComponentDefinition definition = (ComponentDefinition)this.L$2;
               // Seven child tasks go to sp6.M in this fixed order on the same scope; their
               // results are discarded and unit is returned.
               sp6.M(scope, null, null, new OfferLambda(manager, definition, null, (byte)0), 3);
               sp6.M(scope, null, null, new SubscriptionStatusLambda(manager, null, (byte)0), 3);
               sp6.M(scope, null, null, new SubscriptionStatusLambda(manager, null, (byte)1), 3);
               sp6.M(scope, null, null, new OfferLambda(manager, definition, null, (byte)1), 3);
               sp6.M(scope, null, null, new DispatchLambda4(manager, null, (byte)14), 3);
               sp6.M(scope, null, null, new SubscriptionStatusLambda(manager, null, (byte)2), 3);
               sp6.M(scope, null, null, new SubscriptionStatusLambda(manager, null, (byte)3), 3);
               return unit;
            }
         }
      } catch (Throwable thrown) {
         // Every throwable from the branches leaves unchanged through rethrow; the throw keyword
         // is never reached, since rethrow throws first.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
