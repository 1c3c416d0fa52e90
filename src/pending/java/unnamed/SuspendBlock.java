/*
 * Runs one of thirty small suspend bodies chosen by the tag byte, each working on a single payload
 * value. invoke casts its argument to the type that tag expects and calls create to get a fresh
 * block with the same tag holding that value. It then runs invokeSuspend on that block with
 * Unit.INSTANCE. Most bodies answer a yes/no question about the payload, such as whether a result
 * is pending, a state is disconnected or a collection is non-empty. Others read an HTTP response
 * body as text, set or remove keys in a ParamsHolder, report a marked call, or log a failure.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SuspendBlock extends SuspendLambda implements Function2 {
   /**
    * Selects the body run by create, invoke and invokeSuspend. Values 0 to 28 each have their own
    * case; anything else falls to the default, which behaves as tag 29.
    */
   public final byte tag;
   /**
    * The value this block works on, set by create right after construction and cast back per tag
    * in invokeSuspend.
    */
   public Object payload;

   /**
    * arity goes to SuspendLambda; create always passes 2, matching the two arguments of invoke.
    */
   public SuspendBlock(int arity, ResumableCallback completion, byte tag) {
      super(arity, completion);
      this.tag = tag;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   @Override
   public final ResumableCallback create(Object value, ResumableCallback completion) {
      // Each case builds a new block with the same tag and stores value as its payload, leaving
      // this block untouched so one instance can serve many invocations. A tag outside 0 to 28,
      // including a negative byte, produces a block tagged 29.
      switch (this.tag) {
         case 0: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)0);
            block.payload = value;
            return block;
         }
         case 1: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)1);
            block.payload = value;
            return block;
         }
         case 2: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)2);
            block.payload = value;
            return block;
         }
         case 3: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)3);
            block.payload = value;
            return block;
         }
         case 4: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)4);
            block.payload = value;
            return block;
         }
         case 5: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)5);
            block.payload = value;
            return block;
         }
         case 6: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)6);
            block.payload = value;
            return block;
         }
         case 7: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)7);
            block.payload = value;
            return block;
         }
         case 8: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)8);
            block.payload = value;
            return block;
         }
         case 9: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)9);
            block.payload = value;
            return block;
         }
         case 10: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)10);
            block.payload = value;
            return block;
         }
         case 11: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)11);
            block.payload = value;
            return block;
         }
         case 12: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)12);
            block.payload = value;
            return block;
         }
         case 13: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)13);
            block.payload = value;
            return block;
         }
         case 14: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)14);
            block.payload = value;
            return block;
         }
         case 15: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)15);
            block.payload = value;
            return block;
         }
         case 16: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)16);
            block.payload = value;
            return block;
         }
         case 17: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)17);
            block.payload = value;
            return block;
         }
         case 18: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)18);
            block.payload = value;
            return block;
         }
         case 19: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)19);
            block.payload = value;
            return block;
         }
         case 20: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)20);
            block.payload = value;
            return block;
         }
         case 21: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)21);
            block.payload = value;
            return block;
         }
         case 22: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)22);
            block.payload = value;
            return block;
         }
         case 23: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)23);
            block.payload = value;
            return block;
         }
         case 24: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)24);
            block.payload = value;
            return block;
         }
         case 25: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)25);
            block.payload = value;
            return block;
         }
         case 26: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)26);
            block.payload = value;
            return block;
         }
         case 27: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)27);
            block.payload = value;
            return block;
         }
         case 28: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)28);
            block.payload = value;
            return block;
         }
         default: {
            SuspendBlock block = new SuspendBlock(2, completion, (byte)29);
            block.payload = value;
            return block;
         }
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each cast checks that value has the type the tag's body reads; a wrong type throws
      // ClassCastException before any block is made. The body then runs on a fresh block with
      // Unit.INSTANCE as the incoming result.
      switch (this.tag) {
         case 0:
            // Tag 0 expects an HttpURLConnection and returns its body as a String.
            return ((SuspendBlock)this.create((HttpURLConnection)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((SuspendBlock)this.create((AdFormat)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((SuspendBlock)this.create((String)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         // Tag 8's body runs for its side effect only; null is returned whatever it yields.
         case 8:
            ((SuspendBlock)this.create((CallScope)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
            return null;
         // Tags 9, 12 and 22 likewise discard the body's return value and answer Unit.INSTANCE.
         case 9:
            ((SuspendBlock)this.create((ParamsHolder)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 10:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 11:
            return ((SuspendBlock)this.create((ScreenState)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 12:
            ((SuspendBlock)this.create((ParamsHolder)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 13:
            return ((SuspendBlock)this.create((ConnectionState3)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 14:
            return ((SuspendBlock)this.create((UiState2)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 15:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 16:
            return ((SuspendBlock)this.create((List)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 17:
            return ((SuspendBlock)this.create((Integer)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 18:
            return ((SuspendBlock)this.create((Integer)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 19:
            return ((SuspendBlock)this.create((ConnectionState3)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 20:
            return ((SuspendBlock)this.create((ConnectionState3)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 21:
            return ((SuspendBlock)this.create((ServiceStatus)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 22:
            ((SuspendBlock)this.create((String)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 23:
            return ((SuspendBlock)this.create((Set)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 24:
            return ((SuspendBlock)this.create((StartState)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 25:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 26:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 27:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         case 28:
            return ((SuspendBlock)this.create((Preferences)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((SuspendBlock)this.create((Result)value, (ResumableCallback)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Every branch calls ResultChecks.throwOnFailure on the incoming result before doing its own
      // work.
      try {
         switch (this.tag) {
            case 0: {
               // Reads the whole response stream as text in TextCharsets.DEFAULT through an
               // 8192-character buffer.
               URLConnection connection = (HttpURLConnection)this.payload;
               ResultChecks.throwOnFailure(result);
               InputStream inputStream = connection.getInputStream();
               Charset charset = TextCharsets.DEFAULT;
               InputStreamReader streamReader = new InputStreamReader(inputStream, charset);
               BufferedReader reader = new BufferedReader(streamReader, 8192);
               String text;
               try {
                  text = TextReading.readText(reader);
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     Closeables.closeFinally(reader, e);
                  }
               }
               // Closing the BufferedReader also closes the wrapped InputStreamReader and the
               // connection's input stream.
               reader.close();
               return text;
            }
            case 1: {
               AdFormat format = (AdFormat)this.payload;
               ResultChecks.throwOnFailure(result);
               // True when a format was supplied, false for null.
               return format != null;
            }
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 25:
            case 26:
            // True for any Result that is not a PendingResult, a SuccessResult included.
            case 27: {
               Result value = (Result)this.payload;
               ResultChecks.throwOnFailure(result);
               return !(value instanceof PendingResult);
            }
            case 5:
            case 15: {
               Result value = (Result)this.payload;
               ResultChecks.throwOnFailure(result);
               // Stricter than the group above: only a SuccessResult gives true.
               return value instanceof SuccessResult;
            }
            case 7: {
               String status = (String)this.payload;
               ResultChecks.throwOnFailure(result);
               // True for exactly these four status strings; any other value, null included, gives
               // false.
               return Intrinsics.areEqual(status, "paid") || Intrinsics.areEqual(status, "failed")
                     || Intrinsics.areEqual(status, "canceled") || Intrinsics.areEqual(status, "refunded");
            }
            case 8:
               ResultChecks.throwOnFailure(result);
               // Calls ComposeDebugUtils.report only when the call's request attributes hold
               // MARKER_KEY; the branch returns null either way.
               if (((CallScope)this.payload).getCall().getRequest().getAttributes().getOrNull(CallAttributeKeys.MARKER_KEY) != null) {
                  ComposeDebugUtils.report();
               }
               return null;
            case 9: {
               ParamsHolder params = (ParamsHolder)this.payload;
               ResultChecks.throwOnFailure(result);
               // Stores TRUE under CredentialsStore.hasSavedCredentialsKey.
               params.set(CredentialsStore.hasSavedCredentialsKey, Boolean.TRUE);
               return Unit.INSTANCE;
            }
            case 11:
               ResultChecks.throwOnFailure(result);
               // True for every screen state except InitialScreenState.
               return !(((ScreenState)this.payload) instanceof InitialScreenState);
            case 12: {
               ParamsHolder params = (ParamsHolder)this.payload;
               ResultChecks.throwOnFailure(result);
               // Removes six AuthProviderParams keys, then returns Unit.INSTANCE.
               params.remove(AuthProviderParams.fourthKey);
               params.remove(AuthProviderParams.firstKey);
               params.remove(AuthProviderParams.thirdKey);
               params.remove(AuthProviderParams.secondKey);
               params.remove(AuthProviderParams.fifthKey);
               params.remove(AuthProviderParams.sixthKey);
               return Unit.INSTANCE;
            }
            case 13:
            case 20: {
               ConnectionState3 state = (ConnectionState3)this.payload;
               ResultChecks.throwOnFailure(result);
               // Tags 13 and 20 test for disconnected; tag 19 below tests for error instead.
               return state == ConnectionState3.disconnected;
            }
            case 14: {
               UiState2 state = (UiState2)this.payload;
               ResultChecks.throwOnFailure(result);
               // The answer comes entirely from the state's own isReady.
               return state.isReady();
            }
            case 16: {
               List items = (List)this.payload;
               ResultChecks.throwOnFailure(result);
               // Tags 16 and 23 both test that the collection is non-empty, one for a List and one
               // for a Set.
               return !((Collection)items).isEmpty();
            }
            case 17:
            case 18: {
               Integer number = (Integer)this.payload;
               ResultChecks.throwOnFailure(result);
               // True when a number was supplied; its value is not examined, so 0 also gives true.
               return number != null;
            }
            case 19: {
               ConnectionState3 state = (ConnectionState3)this.payload;
               ResultChecks.throwOnFailure(result);
               return state == ConnectionState3.error;
            }
            case 21:
               ResultChecks.throwOnFailure(result);
               // Compared by reference against ServiceStatus.ShutDown.
               return (ServiceStatus)this.payload == ServiceStatus.ShutDown;
            case 22:
               ResultChecks.throwOnFailure(result);
               // Logs the payload string appended to a fixed message, at error level under the tag
               // FirebaseSessions.
               Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String)this.payload);
               return Unit.INSTANCE;
            case 23: {
               Set items = (Set)this.payload;
               ResultChecks.throwOnFailure(result);
               return !((Collection)items).isEmpty();
            }
            case 24: {
               StartState state = (StartState)this.payload;
               ResultChecks.throwOnFailure(result);
               // True for every start state except START.
               return state != StartState.START;
            }
            case 28: {
               Preferences entry = (Preferences)this.payload;
               ResultChecks.throwOnFailure(result);
               // True unless the entry's type is EnvironmentType.TEST.
               return entry.getType() != EnvironmentType.TEST;
            }
            default: {
               Result value = (Result)this.payload;
               ResultChecks.throwOnFailure(result);
               // Covers tag 29 and any other out-of-range tag, using the same test as tags 5 and
               // 15.
               return value instanceof SuccessResult;
            }
         }
      } catch (Throwable thrown) {
         // Any throwable, including a checked IOException from reading the connection, leaves
         // unchanged through rethrow, even though invokeSuspend declares no checked exceptions.
         throw rethrow(thrown);
      }
   }
}
