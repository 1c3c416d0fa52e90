/*
 * Collects unrelated static helpers that callers use on their own: Android view setup and unit
 * conversion, WebView script dispatch, ad-ID checks, validation and conversion of Tink signature
 * and KMS envelope key parameters, FLAC frame-header and transport-stream PCR parsing, and a set
 * of UI functions that emit nodes through a ComposerState. Every UI function follows one protocol.
 * It starts a restart group and folds per-parameter change checks into a dirty bitmask. It then
 * either emits its node tree or skips to the group end, and finally stores a restart block holding
 * its arguments. Nested UI functions receive shifted slices of the caller's dirty mask, so the
 * callee does not compare those parameters again. The only mutable static field is cachedHolder;
 * every other field is final and set once in the static initializer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.firebase_auth_api.zzape;
import com.google.crypto.tink.proto.EcdsaParams;
import com.google.crypto.tink.proto.EcdsaSignatureEncoding;
import com.google.crypto.tink.proto.EllipticCurveType;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.RsaSsaPssParams;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds only static members; no method reads instance state, so each is called through the class
 * name.
 */
public abstract class UtilityHelpers implements DrmSessionManager {
   /**
    * The only non-final static field, and none of the methods in this class read or write it.
    */
   public static HolderCache cachedHolder;
   /**
    * Assigned 0 in the static block instead of at its declaration, unlike defaultFlag, which holds
    * the same value.
    */
   public static final int unsetMarker;
   public static final int defaultFlag = 0;
   /**
    * Shared FloatHolder instances for -1.0 and 1.0, created once at class initialization and
    * shared by every reader.
    */
   public static final FloatHolder negativeOne;
   public static final FloatHolder positiveOne;
   /**
    * Two ComposableLambda instances, each built from a fixed integer key and a ByteCallbackA with
    * its own tag byte (14 and 15); both receive false as the third argument.
    */
   public static final ComposableLambda firstFactory;
   public static final ComposableLambda secondFactory;
   /**
    * Callback singletons told apart only by the tag byte given to their constructors (6, 2, 23 and
    * 28).
    */
   public static final DataMapper zeroPadding;
   public static final ByteCallbackE defaultRequirement;
   public static final ByteCallbackF defaultAlignment;
   public static final ByteCallbackG defaultTransform;
   /**
    * Registrations that tie the envelope key class and the envelope key type URL to conversion
    * lambdas; all four are filled in the static block below.
    */
   public static final ClassRegistration kmsAeadKeyManager;
   public static final KeyTypeRegistration kmsEnvelopeKeyTypeRegistration;
   public static final ProtoRegistration kmsEnvelopeFormat;
   public static final KeyTypeRegistration2 kmsEnvelopeKeyTemplate;

   static {
      // Runs once at class initialization, so every static final field is set before any method
      // here can read it.
      unsetMarker = 0;
      negativeOne = new FloatHolder(-1.0F);
      positiveOne = new FloatHolder(1.0F);
      // Each content lambda is created first and then wrapped into its factory together with a
      // fixed negative key.
      ByteCallbackA firstContent = new ByteCallbackA((byte) 14);
      firstFactory = new ComposableLambda(-726196621, firstContent, false);
      ByteCallbackA secondContent = new ByteCallbackA((byte) 15);
      secondFactory = new ComposableLambda(-108237817, secondContent, false);
      zeroPadding = new DataMapper((byte) 6);
      defaultRequirement = new ByteCallbackE((byte) 2);
      defaultAlignment = new ByteCallbackF((byte) 23);
      defaultTransform = new ByteCallbackG((byte) 28);
      // The class-keyed and URL-keyed registrations come in pairs: KmsEnvelopeKey with tag 7 and
      // the type URL with a KeyParserLambda tagged 8, then EnvelopeKeyType with a
      // KeyConversionLambda tagged 8 and the same URL with a KeySerializerLambda tagged 9.
      Class<KmsEnvelopeKey> keyClass = KmsEnvelopeKey.class;
      KeySerializerLambda keySerializer = new KeySerializerLambda((byte) 7);
      kmsAeadKeyManager = new ClassRegistration(keyClass, keySerializer);
      KeyParserLambda keyParser = new KeyParserLambda((byte) 8);
      // kmsEnvelopeKeyTemplate repeats the same type URL literal. Changing one copy without the
      // other would make the two registrations refer to different type URLs.
      kmsEnvelopeKeyTypeRegistration = new KeyTypeRegistration("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyParser);
      Class<EnvelopeKeyType> envelopeClass = EnvelopeKeyType.class;
      KeyConversionLambda conversion = new KeyConversionLambda((byte) 8);
      kmsEnvelopeFormat = new ProtoRegistration(envelopeClass, conversion);
      KeySerializerLambda formatSerializer = new KeySerializerLambda((byte) 9);
      kmsEnvelopeKeyTemplate = new KeyTypeRegistration2("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", formatSerializer);
   }

   /**
    * Orders two packed values in which bit 0 is the first flag, bit 1 the second, and the high 32
    * bits hold a float read by highFloat. A value with the first flag sorts before one without.
    * Otherwise the float difference decides, except that when neither float is negative and only
    * one value has the second flag, the flagged value sorts first. Example: cs1 holds 2.0 with bit
    * 1 set and cs2 holds 1.0 with no bits; the first flags match, the minimum is 1.0 and the
    * second flags differ, so -1 is returned although 2.0 > 1.0.
    */
   public static final int compareMeasures(long cs1, long cs2) {
      boolean firstFlag = hasFirstFlag(cs1);
      if (firstFlag != hasFirstFlag(cs2)) {
         if (firstFlag) {
            return -1;
         }
         return 1;
      }
      // signum yields -1, 0 or 1 as a float. A NaN difference gives NaN, which the int cast turns
      // into 0. The sign is computed before the second-flag check but returned only when that
      // check does not decide.
      int sign = (int) Math.signum(highFloat(cs1) - highFloat(cs2));
      // Math.min is NaN when either float is NaN, and NaN < 0 is false, so NaN values still reach
      // the second-flag comparison. When either float is negative the second flag is ignored.
      if (!(Math.min(highFloat(cs1), highFloat(cs2)) < 0.0F) && hasSecondFlag(cs1) != hasSecondFlag(cs2)) {
         if (hasSecondFlag(cs1)) {
            return -1;
         }
         return 1;
      }
      return sign;
   }

   /**
    * Worked example: 10 dp on a display of density 2.625 scales to 26.25; adding 0.5 gives 26.75,
    * and the cast returns 27. For positive input, a fractional part of .5 or more therefore rounds
    * up.
    */
   public static int dpToPx(Context context, float dp) {
      Resources res = context.getResources();
      if (res == null) {
         return 0;
      }
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. 0.5 is added to the scaled pixel value, and the
      // float result is then truncated by the cast. Missing resources give 0.
      return (int) (TypedValue.applyDimension(1, dp, res.getDisplayMetrics()) + 0.5F);
   }

   /**
    * Compares the two packed longs bit for bit, flags and float bits included. Two values whose
    * floats compare equal but whose bits differ, such as 0.0 and -0.0, are therefore not the same.
    */
   public static final boolean isSameValue(long aLong1, long aLong2) {
      return aLong1 == aLong2;
   }

   /**
    * Wraps the executor, name and provider in an AsyncTask tagged 8 and hands it to
    * AsyncUtils.launchAsync. The result is whatever FutureResult that launcher returns.
    */
   public static final FutureResult asyncCall(Executor executor, String name, DurationProvider durationProvider) {
      return AsyncUtils.launchAsync(new AsyncTask(executor, name, durationProvider, (byte) 8));
   }

   /**
    * Casts the holder to ListWrapper and copies its items into a new String array; the zero-length
    * array lets toArray allocate one of the exact size. An item that is not a String makes toArray
    * throw ArrayStoreException, and a holder of another type fails the cast. parseList builds the
    * wrapper this reads.
    */
   public static final String[] toStringArray(ListHolder listHolder) {
      return (String[]) ((Collection) ((ListWrapper) listHolder).items).toArray(new String[0]);
   }

   /**
    * Shifting right by 32 and narrowing to int keeps exactly the upper 32 bits, which are
    * reinterpreted as float bits. Example: 0x3F80000000000003L gives 1.0, and the low flag bits 3
    * have no effect.
    */
   public static final float highFloat(long cs) {
      return Float.intBitsToFloat((int) (cs >> 32));
   }

   /**
    * Appends the block, wrapped in a FunctionWrapper, after everything already in the modifier
    * chain; then keeps the existing order ahead of it.
    */
   public static final ComposeModifier applyDrawModifier(ComposeModifier modifier, AuthCallback block) {
      return modifier.then(new FunctionWrapper(block));
   }

   /**
    * Each set bit in mask replaces one argument with a fixed default: bit 0 sets scaleX to 1, bit
    * 1 scaleY to 1, bit 2 alpha to 1, bit 5 elevation to 0 and bit 11 the shape to rectangle.
    * Rotation is always 0, clipping is always false, and the origin is TransformOrigins.DEFAULT.
    * Example: mask 0x803 with scaleX 2, scaleY 3 and alpha 0.5 yields scale 1 by 1, alpha 0.5, the
    * given elevation and a rectangle shape.
    */
   public static ComposeModifier withGraphicsScale(ComposeModifier modifier, float scaleX, float scaleY, float alpha, float elevation, Function3Shape shape, int mask) {
      float resolvedScaleX = (mask & 1) != 0 ? 1.0F : scaleX;
      float resolvedScaleY = (mask & 2) != 0 ? 1.0F : scaleY;
      float resolvedAlpha = (mask & 4) != 0 ? 1.0F : alpha;
      float resolvedElevation = (mask & 0x20) != 0 ? 0.0F : elevation;
      long origin = TransformOrigins.DEFAULT;
      Function3Shape resolvedShape = (mask & 0x800) != 0 ? ComposeLambdaBlock.rectangle : shape;
      long spotColor;
      // The chained assignment gives the ambient and spot shadow colors the same
      // FlowRetryHelper.defaultShadow value.
      long ambientColor = spotColor = FlowRetryHelper.defaultShadow;
      return modifier.then(new GraphicsScaleParams(resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedElevation, 0.0F, origin, resolvedShape, false, ambientColor, spotColor));
   }

   /**
    * Works like withGraphicsScale, but scale cannot be passed in: it is 0.7 on each axis unless
    * bit 0 or bit 1 resets it to 1. Bit 2 sets alpha to 1, bit 8 rotation to 0 and bit 11 the
    * shape to rectangle, while bit 12 turns clipping off; elevation is always 0. Example:
    * infoButtons passes mask 524284, which has bits 2 to 18 set and bits 0 and 1 clear. Its icon
    * is therefore scaled 0.7, fully opaque, unrotated, rectangle-shaped and unclipped, and its
    * null shape argument is never used.
    */
   public static ComposeModifier withScaleEffect(ComposeModifier modifier, float alpha, float rotation, Function3Shape shape, int mask) {
      float scaleX = (mask & 1) != 0 ? 1.0F : 0.7F;
      float scaleY = (mask & 2) != 0 ? 1.0F : 0.7F;
      float resolvedAlpha = (mask & 4) != 0 ? 1.0F : alpha;
      float resolvedRotation = (mask & 0x100) != 0 ? 0.0F : rotation;
      long origin = TransformOrigins.DEFAULT;
      Function3Shape resolvedShape = (mask & 0x800) != 0 ? ComposeLambdaBlock.rectangle : shape;
      // Clipping is on unless the bit is set, the reverse of the other bits, which each select a
      // default value.
      boolean clip = (mask & 0x1000) == 0;
      long spotColor;
      long ambientColor = spotColor = FlowRetryHelper.defaultShadow;
      return modifier.then(new GraphicsScaleParams(scaleX, scaleY, resolvedAlpha, 0.0F, resolvedRotation, origin, resolvedShape, clip, ambientColor, spotColor));
   }

   /**
    * Reads the button's styleable and background attributes, picks a background drawable and gives
    * the button its own copy, then applies corner, bar and padding dimensions. It recycles both
    * TypedArrays and finally hands the button to AnimationHost.applyStyle. Bit 0 of defStyleAttr
    * discards attr entirely; the drawable resource fallback is then used and no dimension is set.
    */
   public static void initButtonFromAttributes(CircularProgressButton button, AttributeSet attr, int defStyleAttr) {
      TypedArray backgroundArray = null;
      if ((defStyleAttr & 1) != 0) {
         attr = null;
      }
      TypedArray buttonArray;
      if (attr != null) {
         // A second TypedArray is needed because android.R.attr.background is not part of the
         // button's own styleable array; index 0 of backgroundArray is that background.
         buttonArray = button.getContext().obtainStyledAttributes(attr, ButtonStyleables.CIRCULAR_PROGRESS_BUTTON, 0, 0);
         int[] backgroundAttr = {android.R.attr.background};
         backgroundArray = button.getContext().obtainStyledAttributes(attr, backgroundAttr, 0, 0);
      } else {
         buttonArray = null;
      }
      Drawable drawable;
      // Falls back to a packaged drawable resource when there is no attribute set or the
      // background attribute is unset. A ColorDrawable fallback is replaced by a GradientDrawable
      // of the same color; other drawable types are used as returned.
      if (backgroundArray == null || (drawable = backgroundArray.getDrawable(0)) == null) {
         drawable = button.getContext().getDrawable(2131231914);
         if (drawable instanceof ColorDrawable) {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(((ColorDrawable) drawable).getColor());
            drawable = gradient;
         }
      }
      // newDrawable followed by mutate gives this button its own drawable state, so later changes
      // to its background do not reach other drawables built from the same constant state. If any
      // step returns null, the drawable found above is kept.
      Drawable.ConstantState constantState = drawable.getConstantState();
      if (constantState != null) {
         Drawable copy = constantState.newDrawable();
         if (copy != null) {
            Drawable mutated = copy.mutate();
            if (mutated != null) {
               drawable = mutated;
            }
         }
      }
      // The same drawable is stored on the button and then set as its view background, read back
      // through getDrawableBackground.
      button.setDrawableBackground(drawable);
      button.setBackground(button.getDrawableBackground());
      // The indices are positions in the styleable array. Index 1 is the initial corner (default
      // 0) and 0 the final corner (default 100). Index 4 is the bar width (default 10), 2 the bar
      // color (default the current color) and 3 the progress padding (default 0). recycle must
      // follow the last read, because a TypedArray cannot be read after it is recycled.
      if (buttonArray != null) {
         button.setInitialCorner(buttonArray.getDimension(1, 0.0F));
         button.setFinalCorner(buttonArray.getDimension(0, 100.0F));
         button.setSpinningBarWidth(buttonArray.getDimension(4, 10.0F));
         button.setSpinningBarColor(buttonArray.getColor(2, button.getSpinningBarColor()));
         button.setPaddingProgress(buttonArray.getDimension(3, 0.0F));
         buttonArray.recycle();
      }
      if (backgroundArray != null) {
         backgroundArray.recycle();
      }
      // Runs last, after the background and dimensions are set, so it receives the fully
      // configured button.
      AnimationHost.applyStyle(button.getContext(), button);
   }

   /**
    * Tests bit 1 of the packed value; compareMeasures uses it only as a tie-break between
    * non-negative floats.
    */
   public static final boolean hasSecondFlag(long cs) {
      return (cs & 2L) != 0L;
   }

   /**
    * Tests bit 0 of the packed value; in compareMeasures this flag outranks the float.
    */
   public static final boolean hasFirstFlag(long cs) {
      return (cs & 1L) != 0L;
   }

   /**
    * Uses the same launcher as asyncCall, but puts the context, CoroutineMode.DEFAULT and the
    * block into an AsyncTask tagged 9.
    */
   public static FutureResult asyncCollect(CompositionContext context, TwoArgBlock block) {
      return AsyncUtils.launchAsync(new AsyncTask(context, CoroutineMode.DEFAULT, block, (byte) 9));
   }

   /**
    * Returns true when any item, after StringUtils2.trim, equals value with case ignored (the true
    * argument). value itself is not trimmed. So value "abc" matches an item " ABC ", but value "
    * abc" does not match an item "abc".
    */
   public static final boolean containsIgnoreCase(String value, List list) {
      Iterable iterable = (Iterable) list;
      // An empty Collection returns false without creating an iterator. A null list fails the
      // instanceof test, so the loop runs on null and throws NullPointerException.
      if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
         for (String item : (Iterable<String>) iterable) {
            if (StringParser.textEquals(StringUtils2.trim(item).toString(), value, true)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Scans every key's position and keeps the largest when findMax is true and the smallest when
    * it is false; NaN in best means nothing has been kept yet. Example: positions 3, 7 and 5 give
    * 7 with findMax and 3 without. With no keys, or when best ends as NaN, defaultValue is
    * returned.
    */
   public static final float findMaxValue(EntryTarget entryTarget, boolean findMax, AnchorKey[] keys, float defaultValue) {
      float best = Float.NaN;
      for (AnchorKey key : keys) {
         float position = entryTarget.positionOf(key);
         // The boolean equality picks the direction. With findMax the candidate replaces best when
         // position > best; otherwise it replaces best when position <= best, so on ties the later
         // key wins.
         if (Float.isNaN(best) || findMax == position > best) {
            best = position;
         }
      }
      if (Float.isNaN(best)) {
         return defaultValue;
      }
      return best;
   }

   /**
    * Builds a clickable background whose color follows the press state: selectedColor while the
    * interaction source reports a press, unselectedColor otherwise. One interaction source feeds
    * both the press observation and the clickable, so presses on this element drive its own color.
    * onClick is forwarded to that clickable.
    */
   public static final ComposeModifier withConditionalColor(ComposeModifier modifier, long unselectedColor, long selectedColor,
                                                            DurationProvider onClick, ComposerState composer) {
      Object remembered = composer.rememberedValue();
      // A remembered value equal to ComposerConstants.EMPTY means this call site has none yet, and
      // InteractionSources.remember supplies one; otherwise the stored object is reused.
      RepositoryHolder interactionSource = (RepositoryHolder) (remembered == ComposerConstants.EMPTY ? InteractionSources.remember(composer) : remembered);
      return AsyncUtils.clickable(PrimitiveDescriptor.background(modifier, ((Boolean) SharedHelpers.collectPressed(interactionSource, composer).getValue()).booleanValue() ? selectedColor : unselectedColor, ComposeLambdaBlock.rectangle), interactionSource, null, false,
            null, onClick, 28);
   }

   // Block size in samples for the block size code of a FLAC frame header.
   public static int computeBlockSize(int code, DataReader reader) {
      int shift;
      int base;
      int value;
      // Code 1 is a fixed 192. Codes 2 to 5 give 576 << (code - 2), that is 576, 1152, 2304 or
      // 4608. Codes 8 to 15 give 256 << (code - 8), from 256 up to 32768; for example code 10
      // gives 1024. Codes 6 and 7 read the size from the reader, so only they advance it. Code 0
      // and any code above 15 return -1.
      switch (code) {
         case 1:
            return 192;
         case 2:
         case 3:
         case 4:
         case 5:
            shift = code - 2;
            base = 576;
            break;
         case 6:
            // The stored value is the size minus one, so a byte of 255 means 256 samples; the
            // 16-bit form works the same way, up to 65536.
            value = reader.readUnsignedByte();
            value++;
            return value;
         case 7:
            value = reader.readUnsignedShort();
            value++;
            return value;
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
            shift = code - 8;
            base = 256;
            break;
         default:
            return -1;
      }
      return base << shift;
   }

   // Reads the PCR base of a transport stream packet with the given PID.
   public static long parseTimestamp(DataReader reader, int position, int pid) {
      // Every read below advances the reader from this position, so on return its position shows
      // how far parsing got.
      reader.setPosition(position);
      // Needs at least the 4-byte packet header plus the adaptation field length byte before
      // reading.
      if (reader.bytesLeft() >= 5) {
         int header = reader.readInt();
         // In the 32-bit header, bit 23 is the transport error indicator, bits 8 to 20 hold the
         // 13-bit PID and bit 5 marks an adaptation field. Example: header 0x47010030 has no error
         // bit, PID 256 and an adaptation field. The field length must be at least 7, enough for
         // the flags byte and six PCR bytes, and flag 0x10 must be set. The && chain consumes
         // bytes only until a check fails.
         if ((0x800000 & header) == 0 && (0x1fff00 & header) >> 8 == pid && (header & 0x20) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7
               && (reader.readUnsignedByte() & 0x10) == 16) {
            byte[] pcr = new byte[6];
            reader.readBytes(pcr, 0, 6);
            // The PCR base has 33 bits: the first four bytes supply 32 and the top bit of the
            // fifth supplies the last, hence the shifts 25, 17, 9, 1 and >> 7. Masking with 0xffL
            // stops negative bytes from sign-extending. Example: bytes 00 00 00 01 80 give 2 + 1 =
            // 3.
            return (pcr[0] & 0xffL) << 25 | (pcr[1] & 0xffL) << 17 | (pcr[2] & 0xffL) << 9 | (pcr[3] & 0xffL) << 1
                  | (pcr[4] & 0xffL) >> 7;
         }
      }
      // Every failed check returns this same value, Long.MIN_VALUE + 1, which lies outside the
      // range of a 33-bit PCR.
      return -9223372036854775807L;
   }

   /**
    * Maps the three NIST curves to 1, 2 and 3. Any other enum value, including an unrecognized
    * one, throws GeneralSecurityException naming that value.
    */
   public static int toCurveCode(EllipticCurveType type) throws GeneralSecurityException {
      int code = 1;
      switch (type) {
         case NIST_P256:
            break;
         case NIST_P384:
            code = 2;
            break;
         case NIST_P521:
            return 3;
         default:
            throw new GeneralSecurityException("unknown curve type: " + type.name());
      }
      return code;
   }

   /**
    * Accepts DER and IEEE_P1363 and returns nothing for them; any other encoding throws. It only
    * checks the encoding and does not convert anything.
    */
   public static void validateEcdsaEncoding(EcdsaSignatureEncoding encoding) throws GeneralSecurityException {
      switch (encoding) {
         case DER:
            return;
         case IEEE_P1363:
            return;
         default:
            throw new GeneralSecurityException("unknown ECDSA encoding: " + encoding.name());
      }
   }

   /**
    * Maps SHA256, SHA384 and SHA512 to 2, 3 and 4; every other hash type throws.
    * validateRsaSsaPssParams calls it only for this rejection.
    */
   public static int hashTypeId(HashType type) throws GeneralSecurityException {
      switch (type) {
         case SHA256:
            return 2;
         case SHA384:
            return 3;
         case SHA512:
            return 4;
         default:
            throw new GeneralSecurityException("unsupported hash type: " + type.name());
      }
   }

   /**
    * Allowed pairs are P256 with SHA256, P384 with SHA384 or SHA512, and P521 with SHA512, under
    * either accepted encoding. Example: P384 with SHA256 reaches Checks.fail in the P384 branch.
    * After Checks.fail the method returns, and a valid combination falls through to the same
    * return.
    */
   public static void validateEcdsaParams(EcdsaParams ecdsaParams) {
      EcdsaSignatureEncoding encoding = ecdsaParams.getEncoding();
      HashType hashType = ecdsaParams.getHashType();
      EllipticCurveType curveType = ecdsaParams.getCurve();
      // The encoding is checked first, so an unsupported encoding reports its own message without
      // the curve or hash being examined.
      switch (encoding) {
         case DER:
         case IEEE_P1363:
            switch (curveType) {
               case NIST_P256:
                  if (hashType == HashType.SHA256) {
                     break;
                  }
                  Checks.fail("Invalid ECDSA parameters");
                  return;
               case NIST_P384:
                  if (hashType != HashType.SHA384 && hashType != HashType.SHA512) {
                     Checks.fail("Invalid ECDSA parameters");
                     return;
                  }
                  break;
               case NIST_P521:
                  if (hashType != HashType.SHA512) {
                     Checks.fail("Invalid ECDSA parameters");
                     return;
                  }
                  break;
               default:
                  Checks.fail("Invalid ECDSA parameters");
                  return;
            }
            return;
         default:
            Checks.fail("unsupported signature encoding");
            return;
      }
   }

   /**
    * Checks the unit ID before the placement ID, so when both are empty only the unit-ID error
    * (code 101) is built, logged and returned. TextUtils.isEmpty treats null and "" alike. A null
    * result means both IDs are present.
    */
   public static AdError validateAdUnitIds(String adUnitId, String placementId) {
      if (TextUtils.isEmpty(adUnitId)) {
         AdError error = AdErrorFactory.create(101,
               "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI.");
         Log.e("qu0", error.toString());
         return error;
      }
      if (TextUtils.isEmpty(placementId)) {
         AdError error = AdErrorFactory.create(101,
               "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI.");
         Log.e("qu0", error.toString());
         return error;
      }
      return null;
   }

   /**
    * Reuses validateAdUnitIds, so ID errors take precedence. Only with both IDs present is the bid
    * response checked; a missing one gives code 103, logged at warning level instead of error
    * level.
    */
   public static AdError validateBiddingParams(String adUnitId, String placementId, String bidResponse) {
      AdError error = validateAdUnitIds(adUnitId, placementId);
      if (error != null) {
         return error;
      }
      if (TextUtils.isEmpty(bidResponse)) {
         AdError signalError = AdErrorFactory.create(103, "Missing or invalid Mintegral bidding signal in this ad request.");
         Log.w("qu0", signalError.toString());
         return signalError;
      }
      return null;
   }

   /**
    * hashTypeId runs only so that it throws for a signature hash other than SHA256, SHA384 or
    * SHA512; its result is discarded. The MGF1 hash must then equal the signature hash, and the
    * salt length must be zero or more. Example: SHA256 with MGF1 SHA512 fails on the MGF1 check
    * before the salt length is read.
    */
   public static void validateRsaSsaPssParams(RsaSsaPssParams params) throws GeneralSecurityException {
      hashTypeId(params.getSigHash());
      if (params.getSigHash() == params.getMgf1Hash()) {
         if (params.getSaltLength() >= 0) {
            return;
         }
         Checks.fail("salt length is negative");
         return;
      }
      Checks.fail("MGF1 hash is different from signature hash");
   }

   // Murmur3 mixing step applied to a hash code.
   public static int scrambleHash(int value) {
      // Multiplying in long and casting back keeps the low 32 bits, the same as wrapping int
      // multiplication. Example: value 0 stays 0 through both multiplications and the rotation.
      return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
   }

   /**
    * Emits a box that holds an optional popup and the anchor content, and registers an effect tied
    * to the popup state. At each call site it remembers a coroutine scope and a Boolean state that
    * starts false. The scope goes to popupHost and the Boolean to both popupHost and anchorBox.
    * popupHost is composed only while state.isVisible() is true; anchorBox is composed on every
    * run.
    */
   public static final void renderContent(LayoutScope positionProvider, ComposableLambda tooltip, PopupVisibility state, ComposeModifier pl1, ComposableLambda fn2, ComposerState composer, int changed) {
      composer.startRestartGroup(-1221877520);
      int dirty;
      // In the dirty mask each parameter has a 3-bit slot starting at bit 1: positionProvider uses
      // bits 1 to 3, tooltip bits 4 to 6, state bits 7 to 9, and so on. The lowest bit of a slot
      // means unchanged and the next one changed, so slot 0 gets 2 or 4. A slot already non-zero
      // in changed was filled by the caller and is not compared again.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(positionProvider) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(tooltip) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         // Bit 9, the top bit of the state slot, picks the comparison: equality through changed
         // when it is clear, identity through changedInstance when it is set.
         dirty |= ((changed & 0x200) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changed(pl1) ? 2048 : 1024;
      }
      if ((changed & 0x6000) == 0) {
         // Slots 4 to 7 hold comparisons of fixed values (null, false, true, false); their bits
         // are forwarded below to the matching slots of popupHost and anchorBox.
         dirty |= composer.changedInstance(null) ? 16384 : 8192;
      }
      if ((changed & 0x30000) == 0) {
         dirty |= composer.changedBoolean(false) ? 131072 : 65536;
      }
      if ((0x180000 & changed) == 0) {
         dirty |= composer.changedBoolean(true) ? 1048576 : 524288;
      }
      if ((0xc00000 & changed) == 0) {
         dirty |= composer.changedBoolean(false) ? 8388608 : 4194304;
      }
      // fn2 takes slot 8, bits 25 to 27.
      int dirtyAll = (0x6000000 & changed) == 0 ? dirty | (composer.changedInstance(fn2) ? 67108864 : 33554432) : dirty;
      // 0x2492493 selects bit 0 plus the unchanged bit of each of the nine slots, and 38347922 is
      // the same value without bit 0. The second argument to shouldExecute is therefore false only
      // when every slot reads unchanged and bit 0 is clear. One changed slot clears its unchanged
      // bit and makes the argument true.
      if (composer.shouldExecute(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
         Object remembered = composer.rememberedValue();
         AppConfigHelper empty = ComposerConstants.EMPTY;
         // The scope is created once per call site and kept through updateRememberedValue, so
         // later runs reuse it.
         if (remembered == empty) {
            remembered = Flows.rememberScope(composer);
            composer.updateRememberedValue(remembered);
         }
         CoroutineScope2 scope = (CoroutineScope2) remembered;
         Object rememberedState = composer.rememberedValue();
         // The second rememberedValue call returns a different stored object than the first. These
         // remember steps depend on their order and must not be reordered or made conditional.
         if (rememberedState == empty) {
            rememberedState = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedState);
         }
         DerivedState transientState = (DerivedState) rememberedState;
         LayoutPolicy policy = SwitchTarget.measurePolicy(Alignments.topStart, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, EmptyModifier.INSTANCE);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         // inserting selects between creating a node from the constructor and reusing the existing
         // one.
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         // Policy, locals, key hash and modifier are applied in this order. The key hash is
         // written only while inserting or when the remembered value differs from keyHash.
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), keyHash)) {
            CoroutineExceptionUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         if (state.isVisible()) {
            composer.startReplaceableGroup(-1891243071);
            // Remaps slots onto popupHost's. positionProvider stays in slot 0, state moves from
            // slot 2 to 1, the null slot 4 moves to 2 and tooltip moves from slot 1 to 6. 0x30000
            // marks transientState's slot as supplied, so popupHost does not compare it. The scope
            // and focusable slots stay zero, so popupHost checks them itself.
            popupHost(positionProvider, state, scope, false, transientState, tooltip, composer,
                  dirtyAll << 15 & 0x380000 | (dirtyAll & 0xe | 0x30000 | dirtyAll >> 3 & 0x70 | dirtyAll >> 6 & 0x380));
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-1890863476);
            composer.endReplaceableGroup(false);
         }
         // Remaps slots onto anchorBox's. The true slot 6 goes to slot 0, state slot 2 to 1, the
         // false slot 7 to 3, the modifier slot 3 to 4 and fn2 slot 8 to 5. 0x180 marks
         // transientState's slot 2 as supplied.
         anchorBox(state, transientState, pl1, fn2, composer,
               dirtyAll >> 18 & 0xe | 0x180 | dirtyAll >> 3 & 0x70 | dirtyAll >> 12 & 0x1c00 | dirtyAll << 3 & 0xe000 | dirtyAll >> 9 & 0x70000);
         composer.endReplaceableGroup(true);
         // The effect lambda is rebuilt when state's slot reads changed (256), or when the
         // identity bit 0x200 is set and changedInstance(state) reports a change. Otherwise the
         // remembered lambda is reused.
         int stateChanged = (dirtyAll & 0x380) != 256 && ((dirtyAll & 0x200) == 0 || !composer.changedInstance(state)) ? 0 : 1;
         Object rememberedEffect = composer.rememberedValue();
         if (stateChanged != 0 || rememberedEffect == empty) {
            rememberedEffect = new DispatchingLambda2(state, (byte) 18);
            composer.updateRememberedValue(rememberedEffect);
         }
         Flows.effect(state, (AuthCallback) rememberedEffect, composer);
      } else {
         composer.skipToGroupEnd();
      }
      // endRestartGroup can return null, and then no restart block is stored. Otherwise the block
      // captures the original arguments and changed, not the computed dirty mask.
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new RenderContentUpdate(positionProvider, tooltip, state, pl1, fn2, changed);
      }
   }

   /**
    * Adds each element's hashCode with int overflow wrapping and counts null as 0, so the sum does
    * not depend on iteration order. Example: "a" and null sum to 97, and an empty iterable gives
    * 0.
    */
   public static int sumOfHashCodes(HashedIterable iterable) {
      Iterator iterator = iterable.iterator();
      int result = 0;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         result += item != null ? item.hashCode() : 0;
      }
      return result;
   }

   /**
    * Draws a centered, full-width column with a status message, an optional timer and, when
    * showActions is set, two action links. The modifier slot is forced to 0x180 instead of being
    * compared, and the column is built on a new full-width modifier.
    */
   public static final void connectionStatusPanel(ConnectionVisual data, AuthCallback onAction, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(4459511);
      int dirty = changed | (composer.changedInstance(data) ? 4 : 2) | (composer.changedInstance(onAction) ? 32 : 16) | 0x180;
      ComposeModifier resultModifier;
      // 0x93 selects bit 0 and the unchanged bits of data, onAction and the forced modifier slot.
      // With changed 0 and nothing new, dirty is 2 | 16 | 0x180, its masked value is 146, and the
      // skip branch becomes possible.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         EmptyModifier base = EmptyModifier.INSTANCE;
         ComposeModifier fillWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
         VerticalPolicy policy = ColumnPolicies.columnPolicy(StateFactory.centered, centerHorizontally, composer, 48);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, fillWidth);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         // The message is chosen by status ordinal. Ordinal 0 formats the data's own message
         // resource into a template, or uses a fallback string when messageRes is null. Ordinals 2
         // and 3 have their own strings, and ordinal 1 and every ordinal from 4 up share the
         // innermost string.
         int ordinal = data.status.ordinal();
         String message;
         if (ordinal != 0) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  composer.startReplaceableGroup(-1677612294);
                  message = AnimationHost.stringResource(2132017543, composer);
                  composer.endReplaceableGroup(false);
               } else {
                  composer.startReplaceableGroup(-1677616264);
                  message = AnimationHost.stringResource(2132017442, composer);
                  composer.endReplaceableGroup(false);
               }
            } else {
               composer.startReplaceableGroup(-1677613925);
               message = AnimationHost.stringResource(2132017544, composer);
               composer.endReplaceableGroup(false);
            }
         } else {
            // Every branch opens a group with its own key and closes it before continuing,
            // including branches that emit nothing, which keeps group starts and ends balanced.
            composer.startReplaceableGroup(-466677577);
            Number messageRes = data.messageRes;
            if (messageRes == null) {
               composer.startReplaceableGroup(-466640564);
               composer.endReplaceableGroup(false);
               message = null;
            } else {
               composer.startReplaceableGroup(-466640563);
               // The string for messageRes is resolved first and passed as the only format
               // argument of the template string.
               message = AnimationHost.stringResourceWithArgs(2132017441, new Object[]{AnimationHost.stringResource(messageRes.intValue(), composer)}, composer);
               composer.endReplaceableGroup(false);
            }
            if (message == null) {
               composer.startReplaceableGroup(-1677618505);
               message = AnimationHost.stringResource(2132017440, composer);
            } else {
               composer.startReplaceableGroup(-1677622101);
            }
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(false);
         }
         TextFactory.text(message, null, 0L, ComposeUtils.sp(TextUnits.fromInt(18), composer, 6), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131062);
         ConnectionSpec timer = data.timer;
         // A null timer emits nothing but still opens and closes a group, under a key different
         // from the timer branch's key.
         if (timer == null) {
            composer.startReplaceableGroup(-2098212674);
         } else {
            composer.startReplaceableGroup(-2098212673);
            timerDisplay(timer.duration, composer, 0);
         }
         composer.endReplaceableGroup(false);
         if (data.showActions) {
            composer.startReplaceableGroup(-2098146364);
            // Both click lambdas wrap the same onAction, with tags 13 and 14. Each is rebuilt only
            // when onAction's slot reads changed (32) or nothing is remembered yet.
            int actionBits = dirty & 0x70;
            int actionChanged = actionBits == 32 ? 1 : 0;
            Object rememberedInfo = composer.rememberedValue();
            AppConfigHelper empty = ComposerConstants.EMPTY;
            if (actionChanged != 0 || rememberedInfo == empty) {
               rememberedInfo = new CaptureLambda(onAction, (byte) 13);
               composer.updateRememberedValue(rememberedInfo);
            }
            DurationProvider onInfo = (DurationProvider) rememberedInfo;
            int replaceChanged = actionBits == 32 ? 1 : 0;
            Object rememberedReplace = composer.rememberedValue();
            if (replaceChanged != 0 || rememberedReplace == empty) {
               rememberedReplace = new CaptureLambda(onAction, (byte) 14);
               composer.updateRememberedValue(rememberedReplace);
            }
            infoButtons(onInfo, (DurationProvider) rememberedReplace, composer, 0);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-2097945515);
            composer.endReplaceableGroup(false);
         }
         // endReplaceableGroup(true) pairs with startReusableNode, while each false call pairs
         // with a startReplaceableGroup.
         composer.endReplaceableGroup(true);
         // After a full run the restart block receives EmptyModifier; after a skip it receives the
         // caller's modifier.
         resultModifier = base;
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new DispatchLambda5((byte) 8, changed, onAction, resultModifier, data);
      }
   }

   /**
    * Reads the list stored at the raw offset inside target. If isMutable is false, the list is
    * replaced by a mutable copy that is written back, so the returned list is always the one now
    * in the field. The copy's capacity is 10 for an empty list and double the size otherwise, for
    * example 8 for four items. The cast to ListFlag throws if the list type does not extend it.
    */
   public static final DataList mutableListField(Object target, long offset) {
      DataList list = (DataList) UnsafeAccess.getObject(target, offset);
      if (!((ListFlag) list).isMutable) {
         int size = list.size();
         list = list.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
         UnsafeAccess.putObject(target, offset, list);
      }
      return list;
   }

   /**
    * Emits a rounded, press-colored card column with a text line and, below it, a row holding a
    * second text and an icon, all in one text color. The card background comes from
    * withConditionalColor, which switches colors while pressed and receives onClick.
    */
   public static final void actionCard(int changed, DurationProvider onClick, ComposerState composer, ComposeModifier modifier) {
      composer.startRestartGroup(486886463);
      int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16);
      // Skipping needs bit 0 clear and both the onClick and modifier slots unchanged (mask 0x13,
      // value 18).
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         long textColor = PrimitiveDescriptor.colorResource(2131100848, composer);
         ComposeModifier cardModifier = withConditionalColor(ModifierOps.clip(modifier, SizeModifiers2.rounded(ComposeUtils.dp(8.0F, composer))), PrimitiveDescriptor.colorResource(2131100839, composer), PrimitiveDescriptor.colorResource(2131100837, composer), onClick, composer);
         HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
         VerticalPolicy columnPolicy = ColumnPolicies.columnPolicy(StateFactory.centered, centerHorizontally, composer, 48);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, cardModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         // The setters and constructor are kept in locals because the inner row node reuses them.
         ComposeSetter setPolicy = SharedDefaults2.setPolicy;
         DatabaseChecks.update(setPolicy, composer, columnPolicy);
         ComposeSetter setLocals = SharedDefaults2.setLocals;
         DatabaseChecks.update(setLocals, composer, locals);
         Integer boxedKeyHash = keyHash;
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         DatabaseChecks.updateKeyHash(composer, boxedKeyHash, setKeyHash);
         NodeCallback onDeactivate = SharedDefaults2.onDeactivate;
         DatabaseChecks.applyCallback(composer, onDeactivate);
         ComposeSetter setModifier = SharedDefaults2.setModifier;
         DatabaseChecks.update(setModifier, composer, materialized);
         TextFactory.text(AnimationHost.stringResource(2132017856, composer), null, textColor, ComposeUtils.sp(TextUnits.fromInt(16), composer, 6), null, 0L, null, null, 0L, 0, false, 0, 0,
               null, composer, 0, 0, 131058);
         VerticalAlign centerVertically = Alignments.centerVertically;
         HorizontalPolicy rowPolicy = RowPolicies.rowPolicy(StateFactory.start, centerVertically, composer, 48);
         int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope rowLocals = composer.currentCompositionLocalScope();
         EmptyModifier base = EmptyModifier.INSTANCE;
         ComposeModifier rowMaterialized = NodeUtils.materialize(composer, base);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(setPolicy, composer, rowPolicy);
         DatabaseChecks.update(setLocals, composer, rowLocals);
         // updateKeyHashAndApply does the row's key-hash update and onDeactivate callback in one
         // call, where the outer column uses two.
         DeferredSetter.updateKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, onDeactivate);
         DatabaseChecks.update(setModifier, composer, rowMaterialized);
         TextFactory.text(AnimationHost.stringResource(2132017857, composer), null, textColor, ComposeUtils.sp(TextUnits.fromInt(16), composer, 6), null, 0L, null, null, 0L, 0, false, 0, 0,
               null, composer, 0, 0, 131058);
         AsyncUtilsKt.image(Painters.painterResource(2131231374, 0, composer), null, Paddings.padding(base, ComposeUtils.dp(5.0F, composer), 0.0F, 0.0F, 0.0F, 14), null, null, 0.0F, composer,
               56, 120);
         // Two node ends: the first closes the row, the second the column.
         composer.endReplaceableGroup(true);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ConnectionUpdate(onClick, modifier, changed);
      }
   }

   /**
    * null hashes as 0, and scrambleHash(0) is 0, so null collides with any object whose hashCode
    * is 0.
    */
   public static int scrambledHash(Object obj) {
      return scrambleHash(obj == null ? 0 : obj.hashCode());
   }

   /**
    * Splits text with TextParsing.splitToList and wraps the result; toStringArray turns such a
    * wrapper back into an array.
    */
   public static final ListWrapper parseList(String text) {
      return new ListWrapper(TextParsing.splitToList(text));
   }

   /**
    * Turns a stored envelope key format into a KmsEnvelopeKey in five steps. It rebuilds the DEK
    * key template with output prefix type 5 and parses it into parameters through
    * ProtoSerializers.REGISTRY. It then picks the KeyParams strategy that matches the parameters'
    * class, maps outputPrefix to a variant, and checks kekUri and the parameters.
    * serializeKeyFormat does the reverse conversion.
    */
   public static KmsEnvelopeKey parseKey(KmsEnvelopeKeyFormat format, KeyFormatProvider outputPrefix) throws GeneralSecurityException {
      EncryptionSpec variant = EncryptionSpec.NO_PREFIX;
      KeyParams senary = KeyParams.senary;
      KeyParams quinary = KeyParams.quinary;
      KeyParams quaternary = KeyParams.quaternary;
      KeyParams tertiary = KeyParams.tertiary;
      KeyParams secondary = KeyParams.secondary;
      KeyParams primary = KeyParams.primary;
      KeyTemplateBuilder builder = KeyTemplateProto.newBuilder();
      builder.setTypeUrl(format.getDekTemplate().getTypeUrl());
      builder.setValue(format.getDekTemplate().getValue());
      // Only the type URL and value are taken from the stored template; its output prefix type is
      // overridden with 5 before parsing.
      builder.setOutputPrefixType(5);
      KeyParameters parameters = SharedHelpers.parseParameters(((KeyTemplateProto) builder.build()).toByteArray(), ProtoSerializers.REGISTRY);
      KeyParams strategy;
      // Six parameter classes map to six strategies; any other class throws with the parameters'
      // text in the message.
      if (parameters instanceof PrimaryDekParams) {
         strategy = primary;
      } else if (parameters instanceof SecondaryDekParams) {
         strategy = secondary;
      } else if (parameters instanceof TertiaryDekParams) {
         strategy = tertiary;
      } else if (parameters instanceof QuaternaryDekParams) {
         strategy = quaternary;
      } else if (parameters instanceof QuinaryDekParams) {
         strategy = quinary;
      } else {
         if (!(parameters instanceof SenaryDekParams)) {
            throw new GeneralSecurityException("Unsupported DEK parameters when parsing ".concat(parameters.toString()));
         }
         strategy = senary;
      }
      // PREFIXED gives the PREFIXED variant, RAW keeps NO_PREFIX, and any other value throws.
      // PREFIXED is compared with equals, RAW by identity.
      if (outputPrefix.equals(KeyFormatProvider.PREFIXED)) {
         variant = EncryptionSpec.PREFIXED;
      } else if (outputPrefix != KeyFormatProvider.RAW) {
         throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(outputPrefix)));
      }
      String kekUri = format.getKekUri();
      AeadParams dekParameters = (AeadParams) parameters;
      // The checks run in this order: kekUri set, parameters present, no ID requirement, strategy
      // matching the class. The first failure either throws or calls Checks.fail, after which null
      // is returned.
      if (kekUri != null) {
         if (dekParameters != null) {
            if (!dekParameters.hasIdRequirement()) {
               // Throws only when none of the six strategy-and-class pairs holds, that is, when
               // strategy does not match the class of dekParameters.
               if ((strategy != primary || !(dekParameters instanceof PrimaryDekParams)) && (strategy != secondary || !(dekParameters instanceof SecondaryDekParams))
                     && (strategy != tertiary || !(dekParameters instanceof TertiaryDekParams)) && (strategy != quaternary || !(dekParameters instanceof QuaternaryDekParams))
                     && (strategy != quinary || !(dekParameters instanceof QuinaryDekParams)) && (strategy != senary || !(dekParameters instanceof SenaryDekParams))) {
                  throw new GeneralSecurityException("Cannot use parsing strategy " + strategy.name
                        + " when new keys are picked according to " + dekParameters + ".");
               }
               return new KmsEnvelopeKey(variant, kekUri, strategy, dekParameters);
            }
            Checks.fail("dekParametersForNewKeys must not have ID Requirements");
            return null;
         }
         Checks.fail("dekParametersForNewKeys must be set");
         return null;
      }
      Checks.fail("kekUri must be set");
      return null;
   }

   /**
    * Takes display density and font scale from the same Resources. The font-scale converter comes
    * from FontScaleTable when it has an entry for this scale, otherwise a linear converter is
    * built from the scale.
    */
   public static final DensityInfo densityOf(Context context) {
      float fontScale = context.getResources().getConfiguration().fontScale;
      FontScaler converter;
      return new DensityInfo(context.getResources().getDisplayMetrics().density, fontScale,
            (converter = FontScaleTable.forScale(fontScale)) == null ? new FontScaleLinear(fontScale) : converter);
   }

   /**
    * Serializes the key's DEK parameters through the shared registry, parses the bytes back as a
    * KeyTemplateProto, and builds a format holding the key's kekUri and that template. A parse
    * failure goes to ByteTag.report, and null is returned after it.
    */
   public static KmsEnvelopeKeyFormat serializeKeyFormat(KmsEnvelopeKey key) throws GeneralSecurityException {
      byte[] serialized = SharedHelpers.serializeParameters(key.dekParameters, ProtoSerializers.REGISTRY);
      try {
         ExtensionRegistryHolder registry = ExtensionRegistryHolder.EMPTY;
         int registryCount = RegistryState.count;
         KeyTemplateProto template = KeyTemplateProto.parseFrom(serialized, ExtensionRegistryHolder.EMPTY);
         KeyFormatBuilder builder = KmsEnvelopeKeyFormat.newBuilder();
         String kekUri = key.kekUri;
         // copyOnWrite comes before each direct write to builder.instance, so the setters do not
         // change an instance that an already built message shares.
         builder.copyOnWrite();
         KmsEnvelopeKeyFormat.setKekUri((KmsEnvelopeKeyFormat) builder.instance, kekUri);
         builder.copyOnWrite();
         KmsEnvelopeKeyFormat.setDekTemplate((KmsEnvelopeKeyFormat) builder.instance, template);
         return (KmsEnvelopeKeyFormat) builder.build();
      } catch (zzape e) {
         ByteTag.report("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
         return null;
      }
   }

   /**
    * Emits a full-width rounded banner row: an 18 dp icon and the message text, 10 dp apart, with
    * the text given the remaining width through weight 1. Only message is compared; modifier's
    * slot comes only from the caller's changed value.
    */
   public static final void messageBanner(int changed, ComposerState composer, ComposeModifier modifier, String message) {
      composer.startRestartGroup(573781975);
      int dirty = changed | (composer.changed(message) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         ComposeModifier bannerModifier = Paddings.paddingSymmetric(PrimitiveDescriptor.background(SizeModifiers.fillMaxWidth(modifier, 1.0F), Alignments2.color(4280446307L), SizeModifiers2.rounded(ComposeUtils.dp(16.0F, composer))), ComposeUtils.dp(16.0F, composer),
               ComposeUtils.dpMasked(12.0F, 892, composer));
         float spacing = ComposeUtils.dp(10.0F, composer);
         HorizontalPolicy rowPolicy = RowPolicies.rowPolicy(new SpacedAlignedArrangement(spacing, new ArrangementOk((byte) 13)), Alignments.top, composer, 0);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, bannerModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, rowPolicy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         ImageKey kc = Painters.painterResource(2131231279, 0, composer);
         float iconSize = ComposeUtils.dp(18.0F, composer);
         ImageCard.icon(kc, null, SizeModifiers.size(EmptyModifier.INSTANCE, iconSize), Alignments2.color(4290174934L), composer, 3128);
         // dirty & 0xe passes message's slot to the text call as its first slot, and 0x180 fills
         // another slot.
         TextFactory.text(message, new WeightedToggle(1.0F, true), Alignments2.color(4293588979L), ComposeUtils.sp(TextUnits.fromInt(14), composer, 6), null, 0L, null, null,
               ComposeUtils.sp(TextUnits.fromInt(18), composer, 6), 0, false, 0, 0, null, composer, dirty & 0xe | 0x180, 0, 130032);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ComposeUpdateLambda(message, modifier, changed);
      }
   }

   /**
    * Starts a builder from every setting of JsonDefaults.DEFAULT, lets initializer change it and
    * validates the indent. It then freezes the builder into JsonSettings and a ContentSpec. Unless
    * the builder's module is EmptyModules.EMPTY, the module is walked with a ProfilingSettings
    * built from the final settings. Example: prettyPrint with indent "\t" passes and "--" fails;
    * without prettyPrint, any indent other than four spaces fails.
    */
   public static ContentSpec buildJson(AuthCallback initializer) {
      JsonDefaults from = JsonDefaults.DEFAULT;
      JsonOptionsBuilder builder = new JsonOptionsBuilder();
      JsonSettings configuration = from.configuration;
      builder.encodeDefaults = configuration.encodeDefaults;
      builder.explicitNulls = configuration.explicitNulls;
      builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys;
      builder.isLenient = configuration.isLenient;
      builder.prettyPrint = configuration.prettyPrint;
      String indent = configuration.prettyPrintIndent;
      builder.prettyPrintIndent = indent;
      builder.coerceInputValues = configuration.coerceInputValues;
      builder.useArrayPolymorphism = configuration.useArrayPolymorphism;
      builder.allowSpecialFloatingPointValues = configuration.allowSpecialFloatingPointValues;
      builder.classDiscriminator = configuration.classDiscriminator;
      builder.allowStructuredMapKeys = configuration.allowStructuredMapKeys;
      builder.serializersModule = from.module;
      builder.useAlternativeNames = configuration.useAlternativeNames;
      // The initializer is the only step that changes the builder; every value read after it
      // reflects its edits.
      initializer.invoke(builder);
      indent = builder.prettyPrintIndent;
      // indent holds the builder's value, read after the initializer ran. Without
      // pretty printing it must be four spaces; with pretty printing it may contain only space,
      // tab, CR and LF.
      if (!builder.prettyPrint) {
         if (!indent.equals("    ")) {
            ServerLogger.requireFailed("Indent should not be specified when default printing mode is used");
            return null;
         }
      } else if (!indent.equals("    ")) {
         for (int index = 0; index < indent.length(); index++) {
            char symbol = indent.charAt(index);
            if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
               ServerLogger.argumentFailed("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had "
                     .concat(indent));
               return null;
            }
         }
      }
      // The arguments are positional and in a different order from the copy at the top; for
      // example, allowStructuredMapKeys is fourth here.
      JsonSettings settings = new JsonSettings(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient, builder.allowStructuredMapKeys, builder.prettyPrint, builder.explicitNulls,
            builder.prettyPrintIndent, builder.coerceInputValues, builder.useArrayPolymorphism, builder.classDiscriminator, builder.allowSpecialFloatingPointValues, builder.useAlternativeNames);
      SerializersModuleRef module;
      // requireNonNull throws NullPointerException if the initializer set serializersModule to
      // null.
      ContentSpec result = new ContentSpec(settings, Objects.requireNonNull(module = builder.serializersModule));
      if (module != EmptyModules.EMPTY) {
         module.collect(new ProfilingSettings(settings));
      }
      return result;
   }

   /**
    * Emits a full-width, rounded, press-colored row tagged homeLocation: a 24 dp icon from
    * locationIcon, the title taking the remaining width, and a trailing image. A null title falls
    * back to a string resource under its own group key.
    */
   public static final void homeLocationRow(ComposableHost data, DurationProvider onClick, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(1292371666);
      int dirty = changed | (composer.changed(data) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ComposeModifier rowModifier = Paddings.paddingSymmetric(withConditionalColor(ModifierOps.clip(SizeModifiers.fillMaxWidth(NodeUtils.testTag(modifier, "homeLocation"), 1.0F), SizeModifiers2.rounded(ComposeUtils.dp(16.0F, composer))),
               PrimitiveDescriptor.colorResource(2131100839, composer), PrimitiveDescriptor.colorResource(2131100837, composer), onClick, composer), ComposeUtils.dp(16.0F, composer), ComposeUtils.dpMasked(12.0F, 892, composer));
         VerticalAlign centerVertically = Alignments.centerVertically;
         HorizontalPolicy rowPolicy = RowPolicies.rowPolicy(StateFactory.start, centerVertically, composer, 48);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, rowModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, rowPolicy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         float iconSize = ComposeUtils.dp(24.0F, composer);
         // dirty & 0xe passes data's slot to locationIcon as its first slot, so locationIcon does
         // not compare data again.
         locationIcon(data, SizeModifiers.size(EmptyModifier.INSTANCE, iconSize), composer, dirty & 0xe);
         String title = data.title;
         if (title == null) {
            composer.startReplaceableGroup(2104066647);
            title = AnimationHost.stringResource(2132018368, composer);
         } else {
            composer.startReplaceableGroup(2104066120);
         }
         composer.endReplaceableGroup(false);
         long fontSize = ComposeUtils.sp(TextUnits.fromInt(16), composer, 6);
         TextFactory.text(title, Paddings.padding(new WeightedToggle(1.0F, true), ComposeUtils.dp(16.0F, composer), 0.0F, 0.0F, 0.0F, 14), 0L, fontSize, null, 0L, null, null, 0L,
               2, false, 1, 0, null, composer, 0, 3120, 120820);
         AsyncUtilsKt.image(Painters.painterResource(2131231396, 0, composer), null, null, null, null, 0.0F, composer, 56, 124);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new DispatchLambda5((byte) 10, changed, onClick, modifier, data);
      }
   }

   /**
    * Shows one of three images in priority order: iconRes when set, else a hosted view when
    * imageSource is set, else a fixed drawable resource. When the caller left data's slot empty,
    * bit 3 of changed selects identity comparison for data.
    */
   public static final void locationIcon(ComposableHost data, ComposeModifier pl, ComposerState composer, int changed) {
      composer.startRestartGroup(1545188551);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composer.changed(data) : composer.changedInstance(data)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(pl) ? 32 : 16;
      }
      int changedFlag = 1;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         if (data.iconRes != null) {
            composer.startReplaceableGroup(-1132482911);
            // 0x38 fills two slots of the image call, and dirty << 3 & 0x380 moves pl's slot from
            // bits 4 to 6 up to bits 7 to 9.
            AsyncUtilsKt.image(Painters.painterResource(data.iconRes, 0, composer), null, pl, null, null, 0.0F, composer, 0x38 | dirty << 3 & 0x380, 120);
            composer.endReplaceableGroup(false);
         } else if (data.imageSource != null) {
            composer.startReplaceableGroup(-1132478671);
            // The view factory has no inputs and is created once per call site. The update lambda
            // captures data and is rebuilt when data's slot reads changed (4), or when bit 3 is
            // set and changedInstance(data) reports a change.
            Object rememberedFactory = composer.rememberedValue();
            AppConfigHelper empty = ComposerConstants.EMPTY;
            if (rememberedFactory == empty) {
               rememberedFactory = new EmptyLambda((byte) 24);
               composer.updateRememberedValue(rememberedFactory);
            }
            AuthCallback factory = (AuthCallback) rememberedFactory;
            int dataChanged = (dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(data)) ? 0 : changedFlag;
            Object rememberedUpdate = composer.rememberedValue();
            if (dataChanged != 0 || rememberedUpdate == empty) {
               rememberedUpdate = new SwitchLambda(data, (byte) 10);
               composer.updateRememberedValue(rememberedUpdate);
            }
            // dirty & 0x70 passes pl's slot to hostView in the same position, and 6 fills slot 0
            // for the factory.
            ClickBlock.hostView(factory, pl, (AuthCallback) rememberedUpdate, composer, dirty & 0x70 | 6);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-1132470750);
            AsyncUtilsKt.image(Painters.painterResource(2131231277, 0, composer), null, pl, null, null, 0.0F, composer, 0x38 | dirty << 3 & 0x380, 120);
            composer.endReplaceableGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ComposableHostUpdate(data, pl, changed, (byte) 6);
      }
   }

   /**
    * Resolves defaults for a text field, picks the text color from state, and renders
    * ContentLambda inside a provider of the selection colors. defaults has one bit per optional
    * parameter, and a set bit replaces that argument. Bit 3 sets enabled to true; bits 6 to 9 set
    * label, placeholder, leading and trailing to null; bit 12 sets supporting to null and bit 13
    * isError to false. Bit 14 selects NO_TRANSFORM, 15 and 16 the default keyboard options and
    * actions, 17 singleLine false, and 22 the default colors.
    */
   public static final void textField(String value, AuthCallback onValueChange, ComposeModifier modifier, boolean enabled, TextStyleValue textStyle, ComposableLambda label,
                                      ComposableLambda placeholder, ComposableLambda leadingIcon, ComposableLambda trailingIcon, ComposableLambda supportingText,
                                      boolean isError, TextTransform visualTransformation, KeyboardSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine,
                                      int maxLines, int minLines, Function3Shape shape, FieldColors colors, ComposerState composer, int changed, int changed1, int defaults) {
      composer.startRestartGroup(1901501544);
      int dirtyBase = (composer.changed(value) ? 4 : 2) | changed;
      if ((changed & 0x30) == 0) {
         dirtyBase |= composer.changedInstance(onValueChange) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirtyBase |= composer.changed(modifier) ? 256 : 128;
      }
      // A defaulted parameter fills both bits of its slot (0xc00 for enabled). The skip test looks
      // only at the lower bit, so a defaulted slot counts as unchanged.
      int enabledDefault = defaults & 8;
      int dirtyEnabled;
      if (enabledDefault != 0) {
         dirtyEnabled = dirtyBase | 0xc00;
      } else {
         dirtyEnabled = dirtyBase | (composer.changedBoolean(enabled) ? 2048 : 1024);
      }
      // 0x16000 sets slots 4 and 5 directly, so textStyle is never compared here.
      int dirty = 0x16000 | dirtyEnabled;
      int labelDefault = defaults & 0x40;
      int unchangedBit = 524288;
      if (labelDefault != 0) {
         dirty = 0x196000 | dirtyEnabled;
      } else if ((changed & 0x180000) == 0) {
         dirty |= composer.changedInstance(label) ? 1048576 : 524288;
      }
      int placeholderDefault = defaults & 0x80;
      int changedBit = 8388608;
      ComposableLambda resolvedPlaceholder;
      if (placeholderDefault != 0) {
         dirty |= 0xc00000;
         resolvedPlaceholder = placeholder;
      } else {
         resolvedPlaceholder = placeholder;
         if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(placeholder) ? 8388608 : 4194304;
         }
      }
      int leadingDefault = defaults & 0x100;
      ComposableLambda resolvedLeading;
      if (leadingDefault != 0) {
         dirty |= 0x6000000;
         resolvedLeading = leadingIcon;
      } else {
         resolvedLeading = leadingIcon;
         if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(leadingIcon) ? 67108864 : 33554432;
         }
      }
      int trailingDefault = defaults & 0x200;
      if (trailingDefault != 0) {
         dirty |= 0x30000000;
      } else if ((changed & 0x30000000) == 0) {
         dirty |= composer.changedInstance(trailingIcon) ? 536870912 : 268435456;
      }
      // A second mask, dirty1, covers the parameters from supportingText on; 0x36 fills its first
      // two slots.
      int dirty1Base = changed1 | 0x36;
      int supportingDefault = defaults & 0x1000;
      int dirty1Supporting;
      if (supportingDefault != 0) {
         dirty1Supporting = changed1 | 0x1b6;
      } else {
         dirty1Supporting = dirty1Base | (composer.changedInstance(supportingText) ? 256 : 128);
      }
      int isErrorDefault = defaults & 0x2000;
      int dirty1Error;
      if (isErrorDefault != 0) {
         dirty1Error = dirty1Supporting | 0xc00;
      } else {
         dirty1Error = dirty1Supporting | (composer.changedBoolean(isError) ? 2048 : 1024);
      }
      int transformDefault = defaults & 0x4000;
      int dirty1;
      if (transformDefault != 0) {
         dirty1 = dirty1Error | 0x6000;
      } else {
         dirty1 = dirty1Error | (composer.changed(visualTransformation) ? 16384 : 8192);
      }
      int keyboardOptionsDefault = defaults & 0x8000;
      int keyboardOptionsBits = 196608;
      if (keyboardOptionsDefault == 0) {
         if ((changed1 & 0x30000) == 0) {
            keyboardOptionsBits = composer.changed(keyboardOptions) ? 131072 : 65536;
            dirty1 |= keyboardOptionsBits;
         }
      } else {
         dirty1 |= keyboardOptionsBits;
      }
      int keyboardActionsDefault = defaults & 0x10000;
      int dirty1Actions;
      if (keyboardActionsDefault != 0) {
         dirty1Actions = dirty1 | 0x180000;
      } else {
         // unchangedBit (524288) serves as the unchanged pattern of keyboardActions' slot, which
         // sits at the same bit position in dirty1 as label's slot in dirty.
         dirty1Actions = dirty1 | (composer.changed(keyboardActions) ? 1048576 : unchangedBit);
      }
      int singleLineDefault = defaults & 0x20000;
      if (singleLineDefault != 0) {
         dirty1Actions |= 0xc00000;
      } else if ((changed1 & 0xc00000) == 0) {
         dirty1Actions |= !composer.changedBoolean(singleLine) ? 4194304 : changedBit;
      }
      // 0x32000000 fills dirty1's slots 8 and 9 directly instead of comparing them.
      int dirty1Final = dirty1Actions | 0x32000000;
      // dirty2 covers only colors, in its slot 2. When bit 22 of defaults is set, colors reads
      // unchanged (128) without a comparison.
      int dirty2 = 0x16 | ((defaults & 0x400000) == 0 && composer.changed(colors) ? 256 : 128);
      TextStyleValue resolvedStyle;
      ComposableLambda resolvedLabel;
      KeyboardSpec resolvedKeyboardOptions;
      KeyboardActionsSpec resolvedKeyboardActions;
      int resolvedMinLines;
      TextTransform resolvedTransform;
      ComposableLambda resolvedSupporting;
      Function3Shape resolvedShape;
      FieldColors resolvedColors;
      ComposableLambda resolvedTrailing;
      // The body runs when bit 0 is set or when any of the three masks has a slot outside its
      // unchanged pattern. 0x12492493 selects bit 0 and the ten unchanged bits of a 32-bit mask.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1Final & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146)) {
         composer.startDefaults();
         // When the caller sets bit 0 and the defaults are not invalid, nothing is re-resolved and
         // the arguments are used as passed.
         if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            resolvedStyle = textStyle;
            resolvedTrailing = trailingIcon;
            resolvedSupporting = supportingText;
            resolvedTransform = visualTransformation;
            resolvedKeyboardOptions = keyboardOptions;
            resolvedKeyboardActions = keyboardActions;
            resolvedShape = shape;
            resolvedColors = colors;
            resolvedLabel = label;
         } else {
            if (enabledDefault != 0) {
               enabled = true;
            }
            // On this path textStyle always comes from TextFactory.localTextStyle and the shape
            // from ShapeTokens small, whatever was passed, and minLines is set to 1.
            resolvedStyle = (TextStyleValue) composer.consume(TextFactory.localTextStyle);
            resolvedSupporting = null;
            if (labelDefault != 0) {
               resolvedLabel = null;
            } else {
               resolvedLabel = label;
            }
            if (placeholderDefault != 0) {
               resolvedPlaceholder = null;
            }
            if (leadingDefault != 0) {
               resolvedLeading = null;
            }
            if (trailingDefault != 0) {
               resolvedTrailing = null;
            } else {
               resolvedTrailing = trailingIcon;
            }
            if (supportingDefault == 0) {
               resolvedSupporting = supportingText;
            }
            if (isErrorDefault != 0) {
               isError = false;
            }
            if (transformDefault != 0) {
               resolvedTransform = BoxScopeObject.NO_TRANSFORM;
            } else {
               resolvedTransform = visualTransformation;
            }
            if (keyboardOptionsDefault != 0) {
               resolvedKeyboardOptions = KeyboardSpec.DEFAULT;
            } else {
               resolvedKeyboardOptions = keyboardOptions;
            }
            if (keyboardActionsDefault != 0) {
               resolvedKeyboardActions = KeyboardActionsSpec.DEFAULT;
            } else {
               resolvedKeyboardActions = keyboardActions;
            }
            if (singleLineDefault != 0) {
               singleLine = false;
            }
            // maxLines is derived here instead of taken from the argument: 1 for a single line,
            // Integer.MAX_VALUE otherwise.
            if (singleLine) {
               maxLines = 1;
            } else {
               maxLines = Integer.MAX_VALUE;
            }
            resolvedShape = ShapeTokens.resolve(ShapeKeys.small, composer);
            if ((defaults & 0x400000) != 0) {
               resolvedColors = MdfBridge.defaultColors(6, composer);
               minLines = 1;
            } else {
               minLines = 1;
               resolvedColors = colors;
            }
         }
         composer.endDefaults();
         composer.startReplaceableGroup(1310051731);
         Object remembered = composer.rememberedValue();
         RepositoryHolder interactionSource = (RepositoryHolder) (remembered == ComposerConstants.EMPTY ? InteractionSources.remember(composer) : remembered);
         composer.endReplaceableGroup(false);
         composer.startReplaceableGroup(1981927842);
         long textColor = resolvedStyle.color();
         // A style color equal to 16L is replaced by a state color, checked in the order disabled,
         // error, focused, unfocused; any other color is kept. Example: enabled, with isError true
         // and focus, gives errorTextColor because the error check comes before focus.
         if (textColor == 16L) {
            // Focus is read from the remembered interaction source before enabled is tested, so
            // this state read happens on every pass through the branch.
            boolean focused = (Boolean) StateFactory.collectFocused(interactionSource, composer, 0).getValue();
            if (!enabled) {
               textColor = resolvedColors.disabledTextColor;
            } else if (isError) {
               textColor = resolvedColors.errorTextColor;
            } else if (focused) {
               textColor = resolvedColors.focusedTextColor;
            } else {
               textColor = resolvedColors.unfocusedTextColor;
            }
         }
         composer.endReplaceableGroup(false);
         // Only the chosen color is merged over the resolved style.
         TextStyleValue mergedStyle = resolvedStyle.merge(new TextStyleValue(textColor, 0L, null, 0L, 0, 0L, 16777214));
         // Provides the selection colors to ContentLambda's subtree. The lambda is remembered
         // under a fixed key and receives every resolved value, including the remembered
         // interaction source.
         AnimationHost.provideLocal(SelectionLocals.LOCAL.provides(resolvedColors.textSelectionColors),
               ComposableLambdas.rememberLambda(1874034984,
                     new ContentLambda(modifier, resolvedLabel, isError, resolvedColors, value, onValueChange, enabled, mergedStyle, resolvedKeyboardOptions, resolvedKeyboardActions, singleLine, maxLines, resolvedMinLines = minLines, resolvedTransform, interactionSource, resolvedPlaceholder, resolvedLeading, resolvedTrailing, resolvedSupporting,
                           resolvedShape), composer), composer, 56);
      } else {
         composer.skipToGroupEnd();
         resolvedStyle = textStyle;
         resolvedLabel = label;
         resolvedTrailing = trailingIcon;
         resolvedSupporting = supportingText;
         resolvedKeyboardActions = keyboardActions;
         resolvedMinLines = minLines;
         resolvedShape = shape;
         resolvedColors = colors;
         resolvedTransform = visualTransformation;
         resolvedKeyboardOptions = keyboardOptions;
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         // After a skip the restart block receives the original arguments; after a full pass it
         // receives the resolved ones, together with the same changed and defaults masks.
         scopeUpdate.block = new TextFieldUpdate(value, onValueChange, modifier, enabled, resolvedStyle, resolvedLabel, resolvedPlaceholder, resolvedLeading, resolvedTrailing, resolvedSupporting, isError, resolvedTransform, resolvedKeyboardOptions, resolvedKeyboardActions, singleLine, maxLines, resolvedMinLines, resolvedShape, resolvedColors, changed,
               changed1, defaults);
      }
   }

   /**
    * Lays out a text field as one node whose children carry the layout ids Leading, Trailing,
    * Prefix, Suffix, Hint, TextField, Label and Supporting. A remembered ContentCapture policy
    * measures them. The container is invoked first, then each present slot in that order. An
    * absent slot emits an empty group under its own key. Horizontal padding from paddingValues is
    * resolved for the layout direction and split among prefix, suffix and text.
    */
   public static final void textFieldLayout(TwoArgBlock textField, ComposableLambda hint, ComposableLambda label, ComposableLambda leading, ComposableLambda trailing, ComposableLambda prefix, ComposableLambda suffix, boolean singleLine, AttachedAlignment alignment,
                                            FloatFunctionAdapter labelProgress, AuthCallback measureCallback, ComposableLambda container, ComposableLambda supporting, InsetValues paddingValues, ComposerState composer, int changed, int changed1) {
      BoxAlign center = Alignments.center;
      BoxAlign topStart = Alignments.topStart;
      composer.startRestartGroup(753699262);
      EmptyModifier base = EmptyModifier.INSTANCE;
      // The unchangedBit locals hold the unchanged pattern of slots 0 to 4 and are reused for the
      // same slot positions of dirty1.
      int unchangedBit0 = 2;
      int dirty;
      if ((changed & 6) == 0) {
         dirty = changed | (composer.changed(base) ? 4 : 2);
      } else {
         dirty = changed;
      }
      int unchangedBit1 = 16;
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(textField) ? 32 : 16;
      }
      int unchangedBit2 = 128;
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(hint) ? 256 : 128;
      }
      int unchangedBit3 = 1024;
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(label) ? 2048 : 1024;
      }
      int unchangedBit4 = 8192;
      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedInstance(leading) ? 16384 : 8192;
      }
      if ((changed & 0x30000) == 0) {
         dirty |= composer.changedInstance(trailing) ? 131072 : 65536;
      }
      if ((changed & 0x180000) == 0) {
         dirty |= composer.changedInstance(prefix) ? 1048576 : 524288;
      }
      if ((changed & 0xc00000) == 0) {
         dirty |= composer.changedInstance(suffix) ? 8388608 : 4194304;
      }
      if ((changed & 0x6000000) == 0) {
         dirty |= composer.changedBoolean(singleLine) ? 67108864 : 33554432;
      }
      if ((changed & 0x30000000) == 0) {
         dirty |= composer.changed(alignment) ? 536870912 : 268435456;
      }
      int dirty1Base;
      // Bit 3 of changed1 selects identity comparison for labelProgress, the same way state
      // parameters are handled elsewhere.
      if ((changed1 & 6) == 0) {
         dirty1Base = changed1 | (((changed1 & 8) == 0 ? composer.changed(labelProgress) : composer.changedInstance(labelProgress)) ? 4 : unchangedBit0);
      } else {
         dirty1Base = changed1;
      }
      if ((changed1 & 0x30) == 0) {
         dirty1Base |= composer.changedInstance(measureCallback) ? 32 : unchangedBit1;
      }
      if ((changed1 & 0x180) == 0) {
         dirty1Base |= composer.changedInstance(container) ? 256 : unchangedBit2;
      }
      if ((changed1 & 0xc00) == 0) {
         dirty1Base |= composer.changedInstance(supporting) ? 2048 : unchangedBit3;
      }
      int dirty1 = (changed1 & 0x6000) == 0 ? dirty1Base | (composer.changed(paddingValues) ? 16384 : unchangedBit4) : dirty1Base;
      // Skipping requires bit 0 clear, all ten slots of dirty unchanged, and the first five slots
      // of dirty1 unchanged (mask 0x2493, value 9362).
      if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
         float iconPadding = MiscUtils.iconPadding(composer);
         int progressBits = dirty1 & 0xe;
         // The policy is rebuilt when measureCallback, singleLine, alignment, labelProgress or
         // paddingValues reads changed, or when changedFloat reports a new icon padding. The
         // non-short-circuit | evaluates changedFloat on every pass.
         boolean policyChanged = (dirty1 & 0x70) == 32 | (dirty & 0xe000000) == 67108864 | (dirty & 0x70000000) == 536870912
               | (progressBits == 4 || (dirty1 & 8) != 0 && composer.changed(labelProgress)) | (dirty1 & 0xe000) == 16384 | composer.changedFloat(iconPadding);
         Object remembered = composer.rememberedValue();
         AppConfigHelper empty = ComposerConstants.EMPTY;
         if (policyChanged || remembered == empty) {
            ContentCapture created = new ContentCapture(measureCallback, singleLine, alignment, labelProgress, paddingValues, iconPadding);
            composer.updateRememberedValue(created);
            remembered = created;
         }
         ContentCapture policy = (ContentCapture) remembered;
         Direction direction = (Direction) composer.consume(UiLocals.layoutDirection);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, base);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeSetter setPolicy = SharedDefaults2.setPolicy;
         DatabaseChecks.update(setPolicy, composer, policy);
         ComposeSetter setLocals = SharedDefaults2.setLocals;
         DatabaseChecks.update(setLocals, composer, locals);
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), keyHash)) {
            CoroutineExceptionUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }
         ComposeSetter setModifier = SharedDefaults2.setModifier;
         DatabaseChecks.update(setModifier, composer, materialized);
         // dirty1 >> 6 & 0xe moves container's slot 2 down to slot 0 of the call.
         container.invoke(composer, Integer.valueOf(dirty1 >> 6 & 0xe));
         IconSizeModifier iconSize = IconSizeModifier.INSTANCE;
         if (leading != null) {
            composer.startReplaceableGroup(2145628269);
            // Both icon slots get the same IconSizeModifier and centered box policy; only the
            // layout id and the slot bits differ.
            ComposeModifier slotModifier = ModifierOps.layoutId(base, "Leading").then(iconSize);
            LayoutPolicy slotPolicy = SwitchTarget.measurePolicy(center, false);
            int slotKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope slotLocals = composer.currentCompositionLocalScope();
            ComposeModifier slotMaterialized = NodeUtils.materialize(composer, slotModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, slotPolicy);
            DatabaseChecks.update(setLocals, composer, slotLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), slotKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(slotKeyHash, composer, slotKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, slotMaterialized);
            // dirty >> 12 & 0xe moves leading's slot, bits 13 to 15, down to bits 1 to 3;
            // trailing, prefix and suffix below shift by 15, 18 and 21 for the same result.
            leading.invoke(composer, Integer.valueOf(dirty >> 12 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(2145874285);
            composer.endReplaceableGroup(false);
         }
         if (trailing != null) {
            composer.startReplaceableGroup(2145917003);
            ComposeModifier slotModifier = ModifierOps.layoutId(base, "Trailing").then(iconSize);
            LayoutPolicy slotPolicy = SwitchTarget.measurePolicy(center, false);
            int slotKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope slotLocals = composer.currentCompositionLocalScope();
            ComposeModifier slotMaterialized = NodeUtils.materialize(composer, slotModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, slotPolicy);
            DatabaseChecks.update(setLocals, composer, slotLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), slotKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(slotKeyHash, composer, slotKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, slotMaterialized);
            trailing.invoke(composer, Integer.valueOf(dirty >> 15 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(2146164941);
            composer.endReplaceableGroup(false);
         }
         float startPadding = Paddings.startPadding(paddingValues, direction);
         float endPadding = Paddings.endPadding(paddingValues, direction);
         // Next to an icon, start or end padding shrinks by iconPadding and is clamped at 0.
         // Example: start padding 16 with an icon padding of 20 gives -4, stored as 0; without a
         // leading icon the 16 is kept.
         if (leading != null) {
            startPadding -= iconPadding;
            if (startPadding < 0.0F) {
               startPadding = 0.0F;
            }
         }
         if (trailing != null) {
            endPadding -= iconPadding;
            if (endPadding < 0.0F) {
               endPadding = 0.0F;
            }
         }
         if (prefix != null) {
            composer.startReplaceableGroup(2146868920);
            // The prefix node carries the start padding on its own side and 2 on the other. The
            // text modifier then uses 0 for its start padding, so the start padding is applied
            // once; the suffix mirrors this on the end side.
            ComposeModifier slotModifier = Paddings.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(ModifierOps.layoutId(base, "Prefix"), 24.0F)), startPadding, 0.0F, 2.0F, 0.0F, 10);
            LayoutPolicy slotPolicy = SwitchTarget.measurePolicy(topStart, false);
            int slotKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope slotLocals = composer.currentCompositionLocalScope();
            ComposeModifier slotMaterialized = NodeUtils.materialize(composer, slotModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, slotPolicy);
            DatabaseChecks.update(setLocals, composer, slotLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), slotKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(slotKeyHash, composer, slotKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, slotMaterialized);
            prefix.invoke(composer, Integer.valueOf(dirty >> 18 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(2147196621);
            composer.endReplaceableGroup(false);
         }
         if (suffix != null) {
            composer.startReplaceableGroup(2147239866);
            ComposeModifier slotModifier = Paddings.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(ModifierOps.layoutId(base, "Suffix"), 24.0F)), 2.0F, 0.0F, endPadding, 0.0F, 10);
            LayoutPolicy slotPolicy = SwitchTarget.measurePolicy(topStart, false);
            int slotKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope slotLocals = composer.currentCompositionLocalScope();
            ComposeModifier slotMaterialized = NodeUtils.materialize(composer, slotModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, slotPolicy);
            DatabaseChecks.update(setLocals, composer, slotLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), slotKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(slotKeyHash, composer, slotKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, slotMaterialized);
            suffix.invoke(composer, Integer.valueOf(dirty >> 21 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-2147401651);
            composer.endReplaceableGroup(false);
         }
         // Shared by Hint and TextField: minimum height 24 and wrapped content, with start or end
         // padding only on the sides that prefix or suffix have not already padded.
         ComposeModifier textModifier = Paddings.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(base, 24.0F)), prefix == null ? startPadding : 0.0F, 0.0F, suffix == null ? endPadding : 0.0F, 0.0F, 10);
         if (hint != null) {
            composer.startReplaceableGroup(-2147031666);
            // hint receives its modifier as an argument instead of being wrapped in a node; dirty
            // >> 3 & 0x70 puts hint's slot into slot 1 of the call, after the modifier.
            hint.invoke(ModifierOps.layoutId(base, "Hint").then(textModifier), composer, Integer.valueOf(dirty >> 3 & 0x70));
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-2146940371);
            composer.endReplaceableGroup(false);
         }
         ComposeModifier fieldModifier = ModifierOps.layoutId(base, "TextField").then(textModifier);
         // Only the TextField node uses measurePolicy with true as its second argument.
         LayoutPolicy fieldPolicy = SwitchTarget.measurePolicy(topStart, true);
         int fieldKeyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope fieldLocals = composer.currentCompositionLocalScope();
         ComposeModifier fieldMaterialized = NodeUtils.materialize(composer, fieldModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(setPolicy, composer, fieldPolicy);
         DatabaseChecks.update(setLocals, composer, fieldLocals);
         if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), fieldKeyHash)) {
            CoroutineExceptionUtils.applyKeyHash(fieldKeyHash, composer, fieldKeyHash, setKeyHash);
         }
         DatabaseChecks.update(setModifier, composer, fieldMaterialized);
         // textField's slot moves from slot 1 down to slot 0.
         textField.invoke(composer, dirty >> 3 & 0xe);
         composer.endReplaceableGroup(true);
         if (label != null) {
            composer.startReplaceableGroup(-2146287790);
            // The progress reader wrapping labelProgress is rebuilt when its slot reads changed,
            // or when bit 3 is set and changedInstance reports a change.
            int progressChanged = progressBits != 4 && ((dirty1 & 8) == 0 || !composer.changedInstance(labelProgress)) ? 0 : 1;
            Object rememberedProgress = composer.rememberedValue();
            if (progressChanged != 0 || rememberedProgress == empty) {
               rememberedProgress = new LabelCapture(labelProgress, (byte) 0);
               composer.updateRememberedValue(rememberedProgress);
            }
            DurationProvider progress = (DurationProvider) rememberedProgress;
            ComposeModifier labelModifier = ModifierOps.layoutId(SizeModifiers.wrapContent(AsyncUtilsKt.onPlaced(base, new PositionCallback(progress, (byte) 1))), "Label").then(base);
            LayoutPolicy labelPolicy = SwitchTarget.measurePolicy(topStart, false);
            int labelKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope labelLocals = composer.currentCompositionLocalScope();
            ComposeModifier labelMaterialized = NodeUtils.materialize(composer, labelModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, labelPolicy);
            DatabaseChecks.update(setLocals, composer, labelLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), labelKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(labelKeyHash, composer, labelKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, labelMaterialized);
            label.invoke(composer, Integer.valueOf(dirty >> 9 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-2145892819);
            composer.endReplaceableGroup(false);
         }
         if (supporting != null) {
            composer.startReplaceableGroup(-2145844304);
            // Supporting text has fixed insets of 16, 4, 16 and 0 and a minimum height of 16,
            // independent of paddingValues.
            ComposeModifier supportingModifier = Paddings.paddingValues(SizeModifiers.wrapContent(SizeModifiers.minHeight(ModifierOps.layoutId(base, "Supporting"), 16.0F)), new InsetValues(16.0F, 4.0F, 16.0F, 0.0F));
            LayoutPolicy supportingPolicy = SwitchTarget.measurePolicy(topStart, false);
            int supportingKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionScope supportingLocals = composer.currentCompositionLocalScope();
            ComposeModifier supportingMaterialized = NodeUtils.materialize(composer, supportingModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }
            DatabaseChecks.update(setPolicy, composer, supportingPolicy);
            DatabaseChecks.update(setLocals, composer, supportingLocals);
            if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), supportingKeyHash)) {
               CoroutineExceptionUtils.applyKeyHash(supportingKeyHash, composer, supportingKeyHash, setKeyHash);
            }
            DatabaseChecks.update(setModifier, composer, supportingMaterialized);
            supporting.invoke(composer, Integer.valueOf(dirty1 >> 9 & 0xe));
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-2145508915);
            composer.endReplaceableGroup(false);
         }
         // Closes the outer layout node after all slots have been emitted.
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new TextFieldLayoutUpdate(textField, hint, label, leading, trailing, prefix, suffix, singleLine, alignment, labelProgress, measureCallback, container, supporting, paddingValues, changed, changed1);
      }
   }

   /**
    * Emits a rounded, clickable box with the protocol's title, tagged protocol_ plus the enum
    * name. It is active while selected or pressed, and being active picks a resource color over
    * the neutral background. A small 8 dp dot at the top end appears only when the option is
    * highlighted and not active.
    */
   public static final void protocolOption(ProtocolType type, boolean selected, boolean highlighted, DurationProvider onClick, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(-1845097921);
      // type is compared by ordinal through changedInt rather than by reference.
      int dirty = changed | (composer.changedInt(type.ordinal()) ? 4 : 2) | (composer.changedBoolean(selected) ? 32 : 16) | (composer.changedBoolean(highlighted) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024)
            | (composer.changed(modifier) ? 16384 : 8192);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
         Object remembered = composer.rememberedValue();
         AppConfigHelper empty = ComposerConstants.EMPTY;
         RepositoryHolder interactionSource = (RepositoryHolder) (remembered == empty ? InteractionSources.remember(composer) : remembered);
         ObservedState pressed = SharedHelpers.collectPressed(interactionSource, composer);
         int active;
         if (!selected && !(Boolean) pressed.getValue()) {
            active = 0;
         } else {
            active = 1;
         }
         ComposeModifier tagged = NodeUtils.testTag(modifier, "protocol_" + type.name());
         // The semantics lambda captures selected and is rebuilt when selected's slot reads
         // changed (32).
         int selectedChanged = (dirty & 0x70) == 32 ? 1 : 0;
         Object rememberedSemantics = composer.rememberedValue();
         if (selectedChanged != 0 || rememberedSemantics == empty) {
            rememberedSemantics = new ProtocolClickLambda((byte) 0, selected);
            composer.updateRememberedValue(rememberedSemantics);
         }
         ComposeModifier clipped = ModifierOps.clip(Semantics.semantics(tagged, false, (AuthCallback) rememberedSemantics), SizeModifiers2.rounded(ComposeUtils.dp(10.0F, composer)));
         long backgroundColor;
         if (active != 0) {
            composer.startReplaceableGroup(682408897);
            backgroundColor = PrimitiveDescriptor.colorResource(2131099719, composer);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(682410346);
            composer.endReplaceableGroup(false);
            backgroundColor = ComposeColors.neutral;
         }
         ComposeModifier boxModifier = Paddings.paddingSymmetric(AsyncUtils.clickable(PrimitiveDescriptor.background(clipped, backgroundColor, ComposeLambdaBlock.rectangle), interactionSource, null, false, null, onClick, 28), ComposeUtils.dp(16.0F, composer),
               ComposeUtils.dpMasked(8.0F, 892, composer));
         LayoutPolicy policy = SwitchTarget.measurePolicy(Alignments.center, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, boxModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         BoxScopeObject boxScope = BoxScopeObject.INSTANCE;
         TextFactory.text(AnimationHost.stringResource(type.titleRes, composer), null, 0L, ComposeUtils.sp(TextUnits.fromInt(16), composer, 6), null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
               0, 3504, 116726);
         // Example: with highlighted true and selected false, the dot shows until the option is
         // pressed; active then becomes 1 and the dot is removed.
         if (highlighted && active == 0) {
            composer.startReplaceableGroup(339502266);
            // The dot is aligned to topEnd and offset by 0 and -8 dp.
            SwitchTarget.box(PrimitiveDescriptor.background(SizeModifiers.size(ComposableLambdas.offset(boxScope.align(EmptyModifier.INSTANCE, Alignments.topEnd), 0.0F, ComposeUtils.dpMasked(-8.0F, 892, composer)), ComposeUtils.dp(8.0F, composer)),
                  PrimitiveDescriptor.colorResource(2131099831, composer), SizeModifiers2.circle), composer, 0);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(339781917);
            composer.endReplaceableGroup(false);
         }
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ProtocolOptionUpdate(type, selected, highlighted, onClick, modifier, changed);
      }
   }

   /**
    * Emits a horizontally scrolling, rounded row of protocolOption items, one per entry of
    * state.protocols. The entry identical to state.selected is marked selected, and the one
    * identical to state.highlighted is marked highlighted.
    */
   public static final void protocolList(ProtocolListState state, AuthCallback onProtocolClick, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(-836513960);
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onProtocolClick) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ComposeModifier listModifier = Paddings.paddingSymmetric(ScrollModifiers.horizontalScroll(PrimitiveDescriptor.background(ModifierOps.clip(SizeModifiers.fillMaxWidth(modifier, 1.0F), SizeModifiers2.rounded(ComposeUtils.dp(10.0F, composer))), PrimitiveDescriptor.colorResource(2131100839, composer), ComposeLambdaBlock.rectangle),
               ScrollModifiers.rememberScroll(composer), false), ComposeUtils.dp(8.0F, composer), ComposeUtils.dpMasked(6.0F, 892, composer));
         HorizontalPolicy rowPolicy = RowPolicies.rowPolicy(StateFactory.spaceBetween, Alignments.centerVertically, composer, 54);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, listModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, rowPolicy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         // The loop sits in one replaceable group, and each iteration remembers its own click
         // lambda, so remembered slots follow list position.
         composer.startReplaceableGroup(474786162);
         for (ProtocolType protocol : (List<ProtocolType>) state.protocols) {
            boolean selected;
            if (protocol == state.selected) {
               selected = true;
            } else {
               selected = false;
            }
            boolean highlighted;
            if (protocol == state.highlighted) {
               highlighted = true;
            } else {
               highlighted = false;
            }
            // The lambda is rebuilt when changedInt reports the protocol's ordinal, when state
            // reads changed, or when onProtocolClick's slot reads changed (32); | evaluates every
            // check.
            boolean inputsChanged = composer.changedInt(protocol.ordinal()) | ((dirty & 0xe) == 4 || composer.changedInstance(state)) | (dirty & 0x70) == 32;
            Object remembered = composer.rememberedValue();
            if (inputsChanged || remembered == ComposerConstants.EMPTY) {
               remembered = new SessionEventLambda(protocol, state, onProtocolClick, (byte) 16);
               composer.updateRememberedValue(remembered);
            }
            // changed 0 makes protocolOption compare every parameter itself.
            protocolOption(protocol, selected, highlighted, (DurationProvider) remembered, Paddings.paddingMasked(EmptyModifier.INSTANCE, ComposeUtils.dp(8.0F, composer), 0.0F, 2), composer, 0);
         }
         composer.endReplaceableGroup(false);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new DispatchLambda5((byte) 9, changed, onProtocolClick, modifier, state);
      }
   }

   /**
    * Emits a centered column holding a caption and the duration formatted by DurationFormatter.
    * The caption is neutral for a zero duration and accent otherwise.
    */
   public static final void timerDisplay(long duration, ComposerState composer, int changed) {
      composer.startRestartGroup(-1750699474);
      int dirty = changed | (composer.changedLong(duration) ? 4 : 2);
      // Mask 3 with value 2: skipping is possible only when bit 0 is clear and duration's slot
      // reads unchanged.
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
         VerticalPolicy policy = ColumnPolicies.columnPolicy(StateFactory.centered, centerHorizontally, composer, 48);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, EmptyModifier.INSTANCE);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         String caption = AnimationHost.stringResource(2132017545, composer);
         long captionSize = ComposeUtils.sp(TextUnits.fromInt(18), composer, 6);
         TextFactory.text(caption, null, ConnectionSpec.sameAs(duration, 0L) ? ComposeColors.neutral : ComposeColors.accent, captionSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
               131058);
         String formatted = DurationFormatter.format(duration);
         long valueSize = ComposeUtils.sp(TextUnits.fromInt(24), composer, 6);
         TextFactory.text(formatted, null, ComposeColors.emphasis, valueSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131058);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new DurationUpdate(duration, changed);
      }
   }

   /**
    * Draws an image rotating from 0 to 360 degrees every 1200 ms with linear easing, restarting
    * each cycle. There are no parameters, so the skip test only checks whether changed is 0.
    */
   public static final void waitSpinner(int changed, ComposerState composer) {
      composer.startRestartGroup(385305231);
      if (composer.shouldExecute(changed & 1, changed != 0)) {
         AnimatedValue rotation = Transitions.animateFloat(Transitions.rememberInfinite("wait", composer, 0), 0.0F, 360.0F, Animations.infiniteRepeatable(Animations.tween(1200, 2, Easings.LINEAR), RepeatKind.Restart, 4),
               "waitRotation", composer, 29112, 0);
         AsyncUtilsKt.image(Painters.painterResource(2131231406, 0, composer), null, RotateModifiers.rotate(((Number) rotation.state.getValue()).floatValue()), null, null, 0.0F, composer,
               56, 120);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new NodeAction((byte) 5, changed);
      }
   }

   /**
    * Emits a column with a clickable row (text plus info icon) tagged staticInfoButton and wired
    * to moreClick, followed by a bold clickable text tagged staticReplaceButton and wired to
    * replaceClick.
    */
   public static final void infoButtons(DurationProvider moreClick, DurationProvider replaceClick, ComposerState composer, int changed) {
      composer.startRestartGroup(-2069437463);
      int dirty = changed | (composer.changedInstance(moreClick) ? 4 : 2) | (composer.changedInstance(replaceClick) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         long textColor = PrimitiveDescriptor.colorResource(2131099734, composer);
         HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
         VerticalPolicy columnPolicy = ColumnPolicies.columnPolicy(StateFactory.centered, centerHorizontally, composer, 48);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         EmptyModifier base = EmptyModifier.INSTANCE;
         ComposeModifier materialized = NodeUtils.materialize(composer, base);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeSetter setPolicy = SharedDefaults2.setPolicy;
         DatabaseChecks.update(setPolicy, composer, columnPolicy);
         ComposeSetter setLocals = SharedDefaults2.setLocals;
         DatabaseChecks.update(setLocals, composer, locals);
         Integer boxedKeyHash = keyHash;
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         DatabaseChecks.updateKeyHash(composer, boxedKeyHash, setKeyHash);
         NodeCallback onDeactivate = SharedDefaults2.onDeactivate;
         DatabaseChecks.applyCallback(composer, onDeactivate);
         ComposeSetter setModifier = SharedDefaults2.setModifier;
         DatabaseChecks.update(setModifier, composer, materialized);
         ComposeModifier infoModifier = AsyncUtils.clickableDefault(NodeUtils.testTag(base, "staticInfoButton"), false, null, null, moreClick, 15);
         VerticalAlign centerVertically = Alignments.centerVertically;
         HorizontalPolicy rowPolicy = RowPolicies.rowPolicy(StateFactory.start, centerVertically, composer, 48);
         int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope rowLocals = composer.currentCompositionLocalScope();
         ComposeModifier rowMaterialized = NodeUtils.materialize(composer, infoModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(setPolicy, composer, rowPolicy);
         DatabaseChecks.update(setLocals, composer, rowLocals);
         DeferredSetter.updateKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, onDeactivate);
         DatabaseChecks.update(setModifier, composer, rowMaterialized);
         TextFactory.text(AnimationHost.stringResource(2132018611, composer), null, textColor, ComposeUtils.sp(TextUnits.fromInt(16), composer, 6), null, 0L, null, null, 0L, 0, false, 0, 0,
               null, composer, 0, 0, 131058);
         // The icon is scaled to 0.7 through withScaleEffect with mask 524284; that method shows
         // how each default is chosen.
         AsyncUtilsKt.image(Painters.painterResource(android.R.drawable.ic_menu_info_details, 6, composer), "info", withScaleEffect(base, 0.0F, 0.0F, null, 524284), null,
               null, 0.0F, composer, 440, 120);
         composer.endReplaceableGroup(true);
         String replaceText = AnimationHost.stringResource(2132018488, composer);
         long replaceSize = ComposeUtils.sp(TextUnits.fromInt(14), composer, 6);
         FontWeights bold = FontWeights.BOLD;
         TextFactory.text(replaceText, AsyncUtils.clickableDefault(NodeUtils.testTag(base, "staticReplaceButton"), false, null, null, replaceClick, 15), textColor, replaceSize, bold, 0L, null, null, 0L, 0,
               false, 0, 0, null, composer, 196608, 0, 131024);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new TextClickUpdate(moreClick, replaceClick, changed);
      }
   }

   /**
    * Emits a full-screen scrim with a padded card holding a title, a price line, two full-width
    * buttons and a footnote. The first button is wired to moreClick and the second to
    * replaceClick, and all card texts are fixed literals instead of resources.
    */
   public static final void specialOfferDialog(DurationProvider moreClick, DurationProvider replaceClick, ComposerState composer, int changed) {
      composer.startRestartGroup(-1783088642);
      int dirtyBase;
      if ((changed & 6) == 0) {
         dirtyBase = changed | (composer.changedInstance(moreClick) ? 4 : 2);
      } else {
         dirtyBase = changed;
      }
      int dirty = (changed & 0x30) == 0 ? dirtyBase | (composer.changedInstance(replaceClick) ? 32 : 16) : dirtyBase;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         EmptyModifier base = EmptyModifier.INSTANCE;
         ComposeModifier fullSize = SizeModifiers.fillMaxSize(base, 1.0F);
         long scrimColor = Palette.scrim;
         RectShape rectangle = ComposeLambdaBlock.rectangle;
         ComposeModifier outerModifier = Paddings.paddingAll(PrimitiveDescriptor.background(fullSize, scrimColor, rectangle), ComposeUtils.dpMasked(24.0F, 892, composer));
         LayoutPolicy boxPolicy = SwitchTarget.measurePolicy(Alignments.center, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, outerModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeSetter setPolicy = SharedDefaults2.setPolicy;
         DatabaseChecks.update(setPolicy, composer, boxPolicy);
         ComposeSetter setLocals = SharedDefaults2.setLocals;
         DatabaseChecks.update(setLocals, composer, locals);
         Integer boxedKeyHash = keyHash;
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         DatabaseChecks.updateKeyHash(composer, boxedKeyHash, setKeyHash);
         NodeCallback onDeactivate = SharedDefaults2.onDeactivate;
         DatabaseChecks.applyCallback(composer, onDeactivate);
         ComposeSetter setModifier = SharedDefaults2.setModifier;
         DatabaseChecks.update(setModifier, composer, materialized);
         ComposeModifier cardModifier = Paddings.paddingAll(PrimitiveDescriptor.background(ModifierOps.clip(SizeModifiers.fillMaxWidth(base, 1.0F), SizeModifiers2.rounded(20.0F)), Palette.surface, rectangle), ComposeUtils.dpMasked(24.0F, 892, composer));
         VerticalPolicy columnPolicy = ColumnPolicies.columnPolicy(StateFactory.centered, Alignments.start, composer, 0);
         int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope columnLocals = composer.currentCompositionLocalScope();
         ComposeModifier columnMaterialized = NodeUtils.materialize(composer, cardModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(setPolicy, composer, columnPolicy);
         DatabaseChecks.update(setLocals, composer, columnLocals);
         DeferredSetter.updateKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, onDeactivate);
         DatabaseChecks.update(setModifier, composer, columnMaterialized);
         TextAlignment titleAlign = new TextAlignment(3);
         long titleSize = ComposeUtils.sp(TextUnits.fromInt(18), composer, 6);
         FontWeights semiBold = FontWeights.SEMI_BOLD;
         long titleColor = Palette.title;
         TextFactory.text("\u041e\u0441\u0442\u0430\u0432\u0430\u0439\u0442\u0435\u0441\u044c \u0441 \u043d\u0430\u043c\u0438 \u0438 \u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435\u0441\u044c \u0412\u041f\u041d \u043d\u0430 \u043e\u0441\u043e\u0431\u044b\u0445 \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u0445",
               null, 0L, 0L, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, new TextStyleValue(titleColor, titleSize, semiBold, 0L, 0, 0L, 16777208), composer,
               6, 0, 65022);
         Spacers.spacer(composer, SizeModifiers.height(base, ComposeUtils.dpMasked(24.0F, 892, composer)));
         TextAlignment priceAlign = new TextAlignment(3);
         long priceSize = ComposeUtils.sp(TextUnits.fromInt(24), composer, 6);
         FontWeights bold = FontWeights.BOLD;
         long priceColor = ComposeColors.withAlpha(Palette.price, 0.9F);
         TextFactory.text("\u0422\u0430\u0440\u0438\u0444 \u00ab\u0414\u043b\u044f \u0441\u0432\u043e\u0438\u0445\u00bb \u0432\u0441\u0435\u0433\u043e \u0437\u0430 50 \u0440\u0443\u0431\u043b\u0435\u0439 \u0432 \u043d\u0435\u0434\u0435\u043b\u044e*",
               null, 0L, 0L, null, 0L, null, priceAlign, 0L, 0, false, 0, 0, new TextStyleValue(priceColor, priceSize, bold, 0L, 0, 0L, 16777208), composer,
               6, 0, 65022);
         ButtonPalette acceptColors = ButtonPalette.copy(ButtonDefaultsHolder.colors(composer), Palette.primaryButton, 0L, 14);
         CornerShape acceptShape = SizeModifiers2.rounded(16.0F);
         // dirty & 0xe passes moreClick's slot as the button's slot 0; the second button call
         // shifts replaceClick's slot down to the same place.
         StateFactory.button(moreClick, Paddings.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, ComposeUtils.dpMasked(24.0F, 892, composer), 0.0F, 0.0F, 13), false, acceptShape, acceptColors, null, null,
               null, ButtonContents.ACCEPT, composer, 0x30000000 | dirty & 0xe, 484);
         ButtonPalette declineColors = ButtonPalette.copy(ButtonDefaultsHolder.colors(composer), Palette.secondaryButton, 0L, 14);
         CornerShape declineShape = SizeModifiers2.rounded(16.0F);
         StateFactory.button(replaceClick, Paddings.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, ComposeUtils.dpMasked(12.0F, 892, composer), 0.0F, 0.0F, 13), false, declineShape, declineColors, null, null,
               null, ButtonContents.DECLINE, composer, dirty >> 3 & 0xe | 0x30000000, 484);
         long footnoteSize = ComposeUtils.sp(TextUnits.fromInt(12), composer, 6);
         long footnoteColor = Palette.footnote;
         TextStyleValue footnoteStyle = new TextStyleValue(footnoteColor, footnoteSize, null, 0L, 0, 0L, 16777212);
         TextFactory.text("*\u041d\u043e\u0432\u044b\u0439 \u0442\u0430\u0440\u0438\u0444 \u043d\u0430\u0447\u0438\u043d\u0430\u0435\u0442 \u0434\u0435\u0439\u0441\u0442\u0432\u043e\u0432\u0430\u0442\u044c \u043f\u043e\u0441\u043b\u0435 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0442\u0435\u043a\u0443\u0449\u0435\u0439 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438. \u0415\u0441\u043b\u0438 \u0432\u044b \u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0435\u0441\u044c \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u043c \u043f\u0440\u043e\u0431\u043d\u044b\u043c \u043f\u0435\u0440\u0438\u043e\u0434\u043e\u043c, \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u0443\u0435\u0442\u0441\u044f \u0441\u0435\u0433\u043e\u0434\u043d\u044f, \u0441\u0443\u043c\u043c\u0430 \u0441\u043f\u0438\u0441\u044b\u0432\u0430\u0435\u0442\u0441\u044f \u0441\u043e \u0441\u0447\u0435\u0442\u0430 \u0441\u0440\u0430\u0437\u0443.",
               Paddings.padding(base, 0.0F, 16.0F, 0.0F, 0.0F, 13), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, footnoteStyle, composer,
               54, 0, 65532);
         composer.endReplaceableGroup(true);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new WeightedUpdate(moreClick, replaceClick, changed, (byte) 1);
      }
   }

   /**
    * Emits a full-width box with the connect toggle centered and, when showReconnect is set, a
    * circular reconnect image at the center end. Every size scales with size. The toggle is size *
    * 0.25641024 wide with aspect 0.5263158. The image is size * 0.1553398 square with size * 0.041
    * end padding. Example: size 390 gives a toggle about 100 wide and an image about 60.6 with
    * about 16 padding.
    */
   public static final void connectButtonSection(ConnectionVisual data, float size, AuthCallback onReconnectClick, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(-1953404883);
      int dirty = changed | (composer.changedInstance(data) ? 4 : 2) | (composer.changedFloat(size) ? 32 : 16) | (composer.changedInstance(onReconnectClick) ? 256 : 128) | 0xc00;
      ComposeModifier resultModifier;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         EmptyModifier base = EmptyModifier.INSTANCE;
         ComposeModifier fillWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         LayoutPolicy policy = SwitchTarget.measurePolicy(Alignments.topStart, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, fillWidth);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         BoxScopeObject boxScope = BoxScopeObject.INSTANCE;
         PxState state = data.state;
         boolean enabled = data.enabled;
         int callbackBits = dirty & 0x380;
         // Both click lambdas wrap onReconnectClick, with tags 15 and 16, and are rebuilt only
         // when its slot reads changed (256).
         int callbackChanged = callbackBits == 256 ? 1 : 0;
         Object remembered = composer.rememberedValue();
         AppConfigHelper empty = ComposerConstants.EMPTY;
         if (callbackChanged != 0 || remembered == empty) {
            remembered = new CaptureLambda(onReconnectClick, (byte) 15);
            composer.updateRememberedValue(remembered);
         }
         // changed 0 makes connectToggle compare all its inputs itself.
         connectToggle(state, enabled, (DurationProvider) remembered, NodeUtils.testTag(MiscUtils.aspect(SizeModifiers.width(boxScope.align(base, Alignments.center), size * 0.25641024F), 0.5263158F), "connectButton"), composer, 0);
         if (data.showReconnect) {
            composer.startReplaceableGroup(286549920);
            ImageKey icon = Painters.painterResource(2131231374, 0, composer);
            ComposeModifier reconnectModifier = ModifierOps.clip(NodeUtils.testTag(SizeModifiers.size(Paddings.padding(boxScope.align(base, Alignments.centerEnd), 0.0F, 0.0F, size * 0.041F, 0.0F, 11), 0.1553398F * size),
                  "reconnectButton"), SizeModifiers2.circle);
            int reconnectChanged = callbackBits == 256 ? 1 : 0;
            Object rememberedReconnect = composer.rememberedValue();
            if (reconnectChanged != 0 || rememberedReconnect == empty) {
               rememberedReconnect = new CaptureLambda(onReconnectClick, (byte) 16);
               composer.updateRememberedValue(rememberedReconnect);
            }
            AsyncUtilsKt.image(icon, null, AsyncUtils.clickableDefault(reconnectModifier, false, null, null, (DurationProvider) rememberedReconnect, 15), null, null, 0.0F, composer, 56, 120);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(287056367);
            composer.endReplaceableGroup(false);
         }
         composer.endReplaceableGroup(true);
         resultModifier = base;
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ConnectionSectionUpdate(data, size, onReconnectClick, resultModifier, changed, (byte) 1);
      }
   }

   /**
    * Shows a tooltip popup at positionProvider with a description string and the tooltip content,
    * passing focusable into PopupSettings. Its callback is a remembered lambda capturing state,
    * scope and transientState.
    */
   public static final void popupHost(LayoutScope positionProvider, PopupVisibility state, CoroutineScope2 scope, boolean focusable, DerivedState transientState, ComposableLambda tooltip, ComposerState composer, int changed) {
      composer.startRestartGroup(-1413720282);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(positionProvider) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= ((changed & 0x40) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(null) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(scope) ? 2048 : 1024;
      }
      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedBoolean(focusable) ? 16384 : 8192;
      }
      if ((0x30000 & changed) == 0) {
         dirty |= composer.changed(transientState) ? 131072 : 65536;
      }
      if ((0x180000 & changed) == 0) {
         dirty |= composer.changedInstance(tooltip) ? 1048576 : 524288;
      }
      if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
         String description = AnimationHost.stringResource(2132018666, composer);
         // The lambda is rebuilt when the null slot, state or transientState reads changed, or
         // when changedInstance reports a new scope.
         boolean inputsChanged = (dirty & 0x380) == 256 | ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.changedInstance(state)) | composer.changedInstance(scope)
               | (0x70000 & dirty) == 131072;
         Object remembered = composer.rememberedValue();
         if (inputsChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new SessionEventLambda(state, scope, transientState, (byte) 5);
            composer.updateRememberedValue(remembered);
         }
         // dirty & 0xe passes positionProvider's slot, and 0xc00 fills another slot of the call.
         Tooltips.show(positionProvider, (DurationProvider) remembered, new PopupSettings(0, focusable, true), ComposableLambdas.rememberLambda(-1287705660, new TooltipContent(description, tooltip, (byte) 0), composer), composer,
               dirty & 0xe | 0xc00, 0);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new PopupHostUpdate(positionProvider, state, scope, focusable, transientState, tooltip, changed);
      }
   }

   /**
    * Draws a pill-shaped clickable toggle whose thumb position, gradient and description follow
    * the connection state. The thumb animates over 100 ms to bias 0 when connected or
    * disconnecting, and to 1 otherwise. Connecting and disconnecting also set inProgress for the
    * thumb content.
    */
   public static final void connectToggle(PxState state, boolean enabled, DurationProvider onClick, ComposeModifier modifier, ComposerState composer, int changed) {
      composer.startRestartGroup(-65685489);
      int dirty = changed | (composer.changedInt(state.ordinal()) ? 4 : 2) | (composer.changedBoolean(enabled) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         Object remembered = composer.rememberedValue();
         AppConfigHelper empty = ComposerConstants.EMPTY;
         RepositoryHolder interactionSource = (RepositoryHolder) (remembered == empty ? InteractionSources.remember(composer) : remembered);
         ObservedState pressed = SharedHelpers.collectPressed(interactionSource, composer);
         PxState connected = PxState.connected;
         boolean isConnected;
         if (state == connected) {
            isConnected = true;
         } else {
            isConnected = false;
         }
         PxState connecting = PxState.connecting;
         PxState disconnecting = PxState.disconnecting;
         boolean inProgress = state == connecting || state == disconnecting;
         // Example: disconnecting gives thumbAtStart 1 and inProgress true but isConnected false.
         // The thumb therefore stays at bias 0 while the non-connected colors and description
         // apply.
         int thumbAtStart = state != connected && state != disconnecting ? 0 : 1;
         String description = AnimationHost.stringResource(isConnected ? 2132018004 : 2132017996, composer);
         float targetBias = thumbAtStart != 0 ? 0.0F : 1.0F;
         ObservedState thumbBias = FloatAnimations.animate(targetBias, Animations.tween(100, 2, Easings.STANDARD), "thumbBias", composer, 3072, 20);
         GradientBrush brush;
         // Connected uses two different resource colors, each swapped for a pressed variant. Any
         // other state fills the two-entry list with one repeated color, pressed or not.
         if (isConnected) {
            composer.startReplaceableGroup(1669563029);
            long startColor = PrimitiveDescriptor.colorResource(((Boolean) pressed.getValue()).booleanValue() ? 2131100848 : 2131100844, composer);
            int endColorRes = ((Boolean) pressed.getValue()).booleanValue() ? 2131099841 : 2131099719;
            ComposeColors[] colors = new ComposeColors[2];
            long endColor = PrimitiveDescriptor.colorResource(endColorRes, composer);
            colors[0] = new ComposeColors(startColor);
            colors[1] = new ComposeColors(endColor);
            List list = MiscUtils.listOf(colors);
            brush = new GradientBrush(list, null, 0L, 2139095040L);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(1669817973);
            ArrayList list = new ArrayList<>(2);
            for (int index = 0; index < 2; index++) {
               long color = PrimitiveDescriptor.colorResource(((Boolean) pressed.getValue()).booleanValue() ? 2131100837 : 2131100839, composer);
               list.add(new ComposeColors(color));
            }
            brush = new GradientBrush(list, null, 0L, 2139095040L);
            composer.endReplaceableGroup(false);
         }
         // The semantics lambda is rebuilt only when the description string changes.
         boolean descriptionChanged = composer.changed(description);
         Object rememberedSemantics = composer.rememberedValue();
         if (descriptionChanged || rememberedSemantics == empty) {
            rememberedSemantics = new ContentDescriptionLambda(description, (byte) 11);
            composer.updateRememberedValue(rememberedSemantics);
         }
         ComposeModifier withSemantics = Semantics.semantics(modifier, false, (AuthCallback) rememberedSemantics);
         CornerShape circle = SizeModifiers2.circle;
         CornerSizeValue corner = new CornerSizeValue(50.0F);
         // Clipped to a shape with four equal CornerSizeValue(50) corners, painted with the brush,
         // and clickable only while enabled is true.
         ComposeModifier toggleModifier = AsyncUtils.clickable(PrimitiveDescriptor.backgroundBrush(ModifierOps.clip(withSemantics, new CornerShape(corner, corner, corner, corner)), brush, null, 6), interactionSource, null, enabled, null, onClick, 24);
         LayoutPolicy policy = SwitchTarget.measurePolicy(Alignments.topStart, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, toggleModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         DatabaseChecks.updateKeyHash(composer, keyHash, SharedDefaults2.setKeyHash);
         DatabaseChecks.applyCallback(composer, SharedDefaults2.onDeactivate);
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         // The thumb area fills 0.8 of the centered box's width and 0.8736842 of its height;
         // ThumbContent receives the animated thumbBias.
         ComposeLambdaBlock.constrainedBox(SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(BoxScopeObject.INSTANCE.align(EmptyModifier.INSTANCE, Alignments.center), 0.8F), 0.8736842F), null,
               ComposableLambdas.rememberLambda(641246387, new ThumbContent(thumbBias, isConnected, inProgress), composer), composer, 3072);
         composer.endReplaceableGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ConnectToggleUpdate(state, enabled, onClick, modifier, changed, (byte) 1);
      }
   }

   /**
    * Wraps content in a box whose modifier applies two onState reactions to the popup state and
    * adds semantics with a description. It also attaches input and hover handling built from a
    * remembered coroutine scope, state and transientState.
    */
   public static final void anchorBox(PopupVisibility state, DerivedState transientState, ComposeModifier modifier, ComposableLambda content, ComposerState composer, int changed) {
      composer.startRestartGroup(1873232064);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changedBoolean(true) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= ((changed & 0x40) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(transientState) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedBoolean(false) ? 2048 : 1024;
      }
      if ((changed & 0x6000) == 0) {
         dirty |= composer.changed(modifier) ? 16384 : 8192;
      }
      if ((0x30000 & changed) == 0) {
         dirty |= composer.changedInstance(content) ? 131072 : 65536;
      }
      if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
         Object remembered = composer.rememberedValue();
         if (remembered == ComposerConstants.EMPTY) {
            remembered = Flows.rememberScope(composer);
            composer.updateRememberedValue(remembered);
         }
         CoroutineScope2 scope = (CoroutineScope2) remembered;
         String description = AnimationHost.stringResource(2132018667, composer);
         ComposeModifier stateModifier = StateModifiers.onState(StateModifiers.onState(modifier, state, new VisibilityLambda(state, (byte) 0)), state, new VisibilityLambda(state, (byte) 1));
         AnchorSemantics semantics = new AnchorSemantics(description, scope, state, (byte) 1);
         ComposeModifier anchorModifier = PointerModifiers.pointerInput(InputModifiers.detectInput(stateModifier.then(new SemanticsElement(semantics)), new ScopedCallback(scope, state, (byte) 7)), new HoverCallback(state, transientState, (byte) 1));
         LayoutPolicy policy = SwitchTarget.measurePolicy(Alignments.topStart, false);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         CompositionScope locals = composer.currentCompositionLocalScope();
         ComposeModifier materialized = NodeUtils.materialize(composer, anchorModifier);
         EmptyMarker2 constructor = SharedDefaults2.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         DatabaseChecks.update(SharedDefaults2.setPolicy, composer, policy);
         DatabaseChecks.update(SharedDefaults2.setLocals, composer, locals);
         ComposeSetter setKeyHash = SharedDefaults2.setKeyHash;
         if (composer.inserting || !ModifierOps.areEqual(composer.rememberedValue(), keyHash)) {
            CoroutineExceptionUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }
         DatabaseChecks.update(SharedDefaults2.setModifier, composer, materialized);
         // dirty >> 15 & 0xe moves content's slot 5 down to slot 0 for the content call.
         CoroutineExceptionUtils.invokeContent(dirty >> 15 & 0xe, content, composer, true);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new AnchorBoxUpdate(state, transientState, modifier, content, changed);
      }
   }

   /**
    * Runs script in webView; a null view or an empty script does nothing. If evaluateJavascript
    * throws IllegalStateException, the script is loaded as a javascript: URL instead. Any other
    * Exception, including one from that fallback, is caught and dropped.
    */
   public static void evaluateScript(WebView webView, String script) {
      if (webView != null && !TextUtils.isEmpty(script)) {
         try {
            try {
               webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
               webView.loadUrl("javascript: ".concat(String.valueOf(script)));
            }
            return;
         } catch (Exception e) {
            e.getMessage();
            return;
         }
      }
   }

   /**
    * Builds a call guarded by a check that window.omidBridge is defined, and runs it on the
    * WebView's handler thread. A null argument becomes null, a String starting with { is inserted
    * as is, other strings are double-quoted, and any other object uses its toString. Example:
    * method x with arguments "a", 5 and null yields
    * if(window.omidBridge!==undefined){omidBridge.x("a",5,null)}.
    */
   public static void callOmidBridge(WebView webView, String method, Object... args) {
      if (webView != null) {
         StringBuilder builder = new StringBuilder(128);
         builder.append("if(window.omidBridge!==undefined){omidBridge.");
         builder.append(method);
         builder.append("(");
         if (args.length > 0) {
            for (Object arg : args) {
               String text;
               if (arg == null) {
                  text = "null";
                  builder.append(text);
               } else if (!(arg instanceof String)) {
                  builder.append(arg);
               } else {
                  text = arg.toString();
                  if (!text.startsWith("{")) {
                     builder.append('"');
                     builder.append(text);
                     builder.append('"');
                  } else {
                     builder.append(text);
                  }
               }
               builder.append(",");
            }
            // Removes the trailing comma left after the last argument; with no arguments nothing
            // was appended, so nothing is trimmed.
            builder.setLength(builder.length() - 1);
         }
         String script = builder.append(")}").toString();
         // A WebView without a handler falls back to the main looper. When the caller is already
         // on that handler's looper the script runs at once; otherwise it is posted.
         Handler handler = webView.getHandler();
         if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
         }
         if (Looper.myLooper() == handler.getLooper()) {
            evaluateScript(webView, script);
            return;
         }
         handler.post(new ScriptRunner(webView, script, (byte) 24));
         return;
      }
      "The WebView is null for ".concat(method);
   }

   /**
    * Returns null for a null handler; otherwise returns a dynamic proxy implementing type alone,
    * created with this class's loader. Proxy.newProxyInstance requires type to be an interface
    * visible to that loader and throws IllegalArgumentException otherwise.
    */
   public static Object createProxy(Class type, InvocationHandler handler) {
      if (handler == null) {
         return null;
      }
      return type.cast(Proxy.newProxyInstance(UtilityHelpers.class.getClassLoader(), new Class[]{type}, handler));
   }

   // Validates a FLAC frame header against the stream info and checks its CRC-8.
   public static boolean checkFrameHeader(DataReader reader, StreamInfo streamInfo, int syncCode, SampleOutput output) {
      int start = reader.position;
      // In the 32-bit header, the top 16 bits are the sync code compared against syncCode. Then
      // come 4 bits of block size code, 4 of sample rate code, 4 of channel assignment, 3 of
      // sample size and 1 reserved bit. The lowest sync bit selects variable block size.
      long header = reader.readUnsignedInt();
      long sync = header >>> 16;
      if (sync == syncCode) {
         int variableBlockSize = (sync & 1L) == 1L ? 1 : 0;
         int blockSizeCode = (int) (header >> 12 & 0xfL);
         int sampleRateCode = (int) (header >> 8 & 0xfL);
         int channelCode = (int) (header >> 4 & 0xfL);
         int bitsPerSampleCode = (int) (header >> 1 & 7L);
         int reservedBit = (header & 1L) == 1L ? 1 : 0;
         // Channel codes 0 to 7 mean code + 1 channels and must match the stream info. Codes 8 to
         // 10 are stereo codings allowed only for 2 channels, and 11 and above fail. Sample size
         // code 0 defers to the stream info. Example: codes 1 and 9 pass for 2 channels, code 3
         // fails.
         if ((channelCode <= 7 ? channelCode == streamInfo.channels - 1 : channelCode <= 10 && streamInfo.channels == 2) && (bitsPerSampleCode == 0 || bitsPerSampleCode == streamInfo.bitsPerSampleCode) && reservedBit == 0) {
            long number;
            try {
               // A malformed coded number makes this a non-header rather than an error.
               number = reader.readUtf8EncodedLong();
            } catch (NumberFormatException e) {
               return false;
            }
            // Fixed block size streams store a frame number, turned into a sample number by
            // multiplying by maxBlockSize; variable streams store the sample number directly.
            output.sampleNumber = variableBlockSize == 0 ? number * streamInfo.maxBlockSize : number;
            // May read one or two more bytes, which have to be consumed before the sample rate and
            // CRC are read.
            int blockSize = computeBlockSize(blockSizeCode, reader);
            if (blockSize != -1 && blockSize <= streamInfo.maxBlockSize) {
               int sampleRate = streamInfo.sampleRate;
               // Rate code 0 takes the stream rate; codes 1 to 11 must equal the stream's code.
               // Code 12 reads kHz in one byte, 13 reads Hz in two bytes and 14 reads tens of Hz
               // in two bytes; code 15 fails. Example: code 14 reading 4410 matches a 44100 Hz
               // stream.
               if (sampleRateCode != 0) {
                  if (sampleRateCode <= 11) {
                     if (sampleRateCode != streamInfo.sampleRateCode) {
                        return false;
                     }
                  } else if (sampleRateCode == 12) {
                     if (reader.readUnsignedByte() * 1000 != sampleRate) {
                        return false;
                     }
                  } else {
                     if (sampleRateCode > 14) {
                        return false;
                     }
                     int rate = reader.readUnsignedShort();
                     if ((sampleRateCode == 14 ? rate * 10 : rate) != sampleRate) {
                        return false;
                     }
                  }
               }
               // The CRC byte follows every other header field, so it is read last, and end points
               // just past it.
               int expectedCrc = reader.readUnsignedByte();
               int end = reader.position;
               byte[] data = reader.data;
               int last = end - 1;
               int crc = 0;
               // CRC-8 runs from the original start up to but not including last, so the CRC byte
               // itself is excluded; start serves as the loop index. Example: start 100 and end
               // 106 hash bytes 100 to 104, and the result is compared with byte 105.
               for (; start < last; start++) {
                  crc = CrcTables.CRC8[crc ^ data[start] & 0xff];
               }
               int flag = CrcTables.stateFlag;
               if (expectedCrc == crc) {
                  return true;
               }
            }
         }
      }
      return false;
   }
}
