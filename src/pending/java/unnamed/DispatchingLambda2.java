/*
 * Callback whose behaviour is chosen by a kind byte fixed at construction. On each invoke it casts
 * the stored closure and the argument to the types that kind expects, then runs one small task.
 * These tasks include rendering collections and map entries as text, mapping password-rule
 * messages to localized strings, drawing a shape border through a cached offscreen bitmap,
 * percent-encoding bytes, reading one database row and building a PendingIntent. Kinds 0 to 28
 * each have a case, and any other value falls to the default branch. Any throwable raised inside
 * invoke is rethrown without being wrapped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.solrivia.mobile.ads.AdService;
import com.solrivia.mobile.ads.AdView;
import com.solrivia.mobile.bannerads.BannerSplitBidController;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.js.AndroidJavaScriptEngine;
import com.firebase.ui.auth.AuthException;
import com.google.android.gms.appset.AppSetIdInfo;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource;
import com.unity3d.ads.core.domain.events.AdRevenueObserver;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * kind selects the branch of invoke and closure holds the object that branch works on. If the
 * closure does not have the type its kind expects, the cast fails with ClassCastException only
 * when invoke runs, not at construction.
 */
public final class DispatchingLambda2 implements AuthCallback {
   public final byte kind;
   public final Object closure;

   /**
    * The arguments come closure first, then kind, which is the reverse of the field order.
    */
   public DispatchingLambda2(Object closure, byte kind) {
      this.kind = kind;
      this.closure = closure;
   }

   /**
    * Side-effect-only kinds return Unit and the others return a computed value. The whole switch
    * sits in a try so that any throwable, checked or not, leaves through sneakyThrow with its
    * original type.
    */
   @Override
   public final Object invoke(Object p0) {
      try {
         byte kind = this.kind;
         // record stays null unless kind 24 finds a row, so that branch can return null.
         EventRecord record = null;
         Unit unit = Unit.INSTANCE;
         Object closure = this.closure;
         switch (kind) {
            case 0:
               // The comparison is by identity, not equals. An element that is the collection
               // itself prints as a placeholder, so its own toString does not recurse forever.
               return p0 == (Collection) closure ? "(this Collection)" : String.valueOf(p0);
            case 1: {
               FlowCollector collector = (FlowCollector) closure;
               JsonElement element = (JsonElement) p0;
               collector.emitTo(element, (String) CollectionsKt.firstOrNull(collector.items));
               return unit;
            }
            case 2: {
               BaseMap map = (BaseMap) closure;
               Map.Entry entry = (Map.Entry) p0;
               Object key = entry.getKey();
               // Key and value are each compared by identity against the map, so a
               // self-referencing entry prints as (this Map). For example, key "a" with value 1
               // gives "a=1", and key "a" with the map itself as value gives "a=(this Map)".
               String keyText = key == map ? "(this Map)" : String.valueOf(key);
               StringBuilder builder = new StringBuilder(keyText).append('=');
               Object value = entry.getValue();
               return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }
            case 3: {
               // Kinds 3, 5, 7, 8, 9, 14, 15, 16 and 22 only unpack their two objects and forward
               // them to static helpers, returning whatever those helpers return.
               AdRevenueObserver observer = (AdRevenueObserver) closure;
               Throwable error = (Throwable) p0;
               return AdRevenueObserver.a(observer, error);
            }
            case 4: {
               Composer composer = (Composer) closure;
               CompositionScope compositionScope = (CompositionScope) p0;
               // Resolves a composition local for this composer through RequestTracker and passes
               // it, together with the incoming scope, to the composer's state function.
               composer.state.invoke(compositionScope, RequestTracker.resolveLocal(composer, AndroidCompositionLocals_androidKt.b));
               return unit;
            }
            case 5: {
               AndroidAppSetIdDataSource dataSource = (AndroidAppSetIdDataSource) closure;
               AppSetIdInfo info = (AppSetIdInfo) p0;
               return AndroidAppSetIdDataSource.b(dataSource, info);
            }
            case 6: {
               HandleState handleState = (HandleState) closure;
               StyleTarget target = (StyleTarget) p0;
               Style style = Styles.DEFAULT;
               // Applies the DEFAULT style with a Cursor-mode, Middle-anchored spec placed at the
               // handle's current position, which is read each time this runs.
               long position = handleState.position();
               Anchor anchor = Anchor.Middle;
               Mode mode = Mode.Cursor;
               target.set(style, new StyleSpec(mode, position, anchor, true));
               return unit;
            }
            case 7: {
               AndroidFullscreenWebViewAdPlayer player = (AndroidFullscreenWebViewAdPlayer) closure;
               Throwable error = (Throwable) p0;
               return AndroidFullscreenWebViewAdPlayer.b(player, error);
            }
            case 8: {
               ScriptHolder scriptHolder = (ScriptHolder) closure;
               String script = (String) p0;
               return AndroidJavaScriptEngine.g(scriptHolder, script);
            }
            case 9: {
               AndroidJavaScriptEngine engine = (AndroidJavaScriptEngine) closure;
               Long value = (Long) p0;
               return AndroidJavaScriptEngine.j(engine, value);
            }
            case 10: {
               AppLaunchController controller = (AppLaunchController) closure;
               // This kind ignores its argument and launches a SuspendLambdaTask of kind 4 on the
               // controller's own scope and dispatcher.
               CoroutineUtils2.launch(controller.scope, controller.dispatcher, null, new SuspendLambdaTask(controller, null, (byte) 4), 2);
               return unit;
            }
            case 11: {
               AuthHelper helper = (AuthHelper) closure;
               String message = (String) p0;
               int errorCode = AuthException.c;
               String localized;
               // Without a helper there is no Context to load strings from, so the raw message is
               // returned unchanged.
               if (helper != null) {
                  Context context = helper.context;
                  // Lowercasing with Locale.ROOT keeps keyword matching independent of the device
                  // locale. The checks below run in order and the first keyword that matches wins.
                  Locale locale = Locale.ROOT;
                  String lower = message.toLowerCase(locale);
                  if (TextMatch.contains(lower, "upper case", false) || TextMatch.contains(lower, "uppercase", false)) {
                     String string = context.getString(2132017698);
                     localized = com.firebase.ui.auth.a.c(string);
                  } else if (TextMatch.contains(lower, "lower case", false) || TextMatch.contains(lower, "lowercase", false)) {
                     String string = context.getString(2132017696);
                     localized = com.firebase.ui.auth.a.c(string);
                  } else if (TextMatch.contains(lower, "numeric", false) && !TextMatch.contains(lower, "non-alphanumeric", false)) {
                     String string = context.getString(2132017695);
                     localized = com.firebase.ui.auth.a.c(string);
                  } else if (TextMatch.contains(lower, "non-alphanumeric", false) || TextMatch.contains(lower, "special character", false)) {
                     String string = context.getString(2132017697);
                     localized = com.firebase.ui.auth.a.c(string);
                  } else if (TextMatch.contains(lower, "at least", false)) {
                     Number number = com.firebase.ui.auth.a.a(message);
                     if (number != null) {
                        String string = context.getString(2132017701, Integer.valueOf(number.intValue()));
                        localized = com.firebase.ui.auth.a.c(string);
                     } else {
                        localized = null;
                     }
                  } else if (TextMatch.contains(lower, "fewer than", false)) {
                     Number number = com.firebase.ui.auth.a.a(message);
                     if (number != null) {
                        // "fewer than N" means at most N - 1
                        String string = context.getString(2132017700, Integer.valueOf(number.intValue() - 1));
                        localized = com.firebase.ui.auth.a.c(string);
                     } else {
                        localized = null;
                     }
                  } else {
                     Number number;
                     // "at most" and "no more than" use the same string as "fewer than" but pass
                     // the parsed number as is. Because of short-circuit evaluation, the number is
                     // parsed only after one of the two phrases has matched.
                     if ((TextMatch.contains(lower, "at most", false) || TextMatch.contains(lower, "no more than", false))
                           && (number = com.firebase.ui.auth.a.a(message)) != null) {
                        String string = context.getString(2132017700, Integer.valueOf(number.intValue()));
                        localized = com.firebase.ui.auth.a.c(string);
                     } else {
                        localized = null;
                     }
                  }
               } else {
                  localized = null;
               }

               // Falls back to the untouched message whenever no rule matched or no number could
               // be parsed.
               return localized != null ? localized : message;
            }
            case 12: {
               AccountSeed seed = (AccountSeed) closure;
               AccountInfo2 info = (AccountInfo2) p0;
               // Builds a copy of the account info in which only the uri is replaced by the
               // seed's. The constructor takes uri fifth, between label and avatar.
               Uri uri = seed.uri;
               String id = info.id;
               String name = info.name;
               String type = info.type;
               String label = info.label;
               String avatar = info.avatar;
               return new AccountInfo2(id, name, type, label, uri, avatar);
            }
            case 13: {
               KeyHolder keyHolder = (KeyHolder) closure;
               // Compares the keys with RuntimeUtils.areEqual and returns the result as a boxed
               // Boolean, so the check is by value rather than by identity.
               return Boolean.valueOf(RuntimeUtils.areEqual(((KeyHolder) p0).key, keyHolder.key));
            }
            case 14: {
               BannerSplitBidController controller = (BannerSplitBidController) closure;
               String value = (String) p0;
               return BannerSplitBidController.b(controller, value);
            }
            case 15: {
               AdService.LoadParams loadParams = (AdService.LoadParams) closure;
               AdService.Result.Success success = (AdService.Result.Success) p0;
               return BannerSplitBidController.a(loadParams, success);
            }
            case 16: {
               AdView adView = (AdView) closure;
               String value = (String) p0;
               return BannerView.d(adView, value);
            }
            case 17: {
               TransformerSource source = (TransformerSource) closure;
               // Kinds 17 and 18 ignore their argument and wrap the closure in a new Transformer,
               // tagged 3 and 4 respectively.
               return new Transformer(source, (byte) 3);
            }
            case 18: {
               FlowSource source = (FlowSource) closure;
               return new Transformer(source, (byte) 4);
            }
            case 19: {
               // Draws a border for a shape modifier. It derives a pixel stroke width, asks the
               // outline provider for the shape at the current size, and picks a drawing strategy
               // by outline type. Each branch that draws returns the handle from scope.drawLayer.
               ShapeModifier modifier = (ShapeModifier) closure;
               DrawScope scope = (DrawScope) p0;
               float strokeWidth = modifier.strokeWidth;
               DrawHandle result;
               // Draws only when the density-scaled width is non-negative and the smaller side of
               // the area is positive. Otherwise it draws a ToastRequest layer of kind 28 instead.
               if (scope.getDensity() * strokeWidth >= 0.0F && SizeUtils.minDimension(scope.drawContext.size()) > 0.0F) {
                  float width;
                  // A width nearly equal to zero becomes a one-pixel line. Any other width is
                  // scaled by density and rounded up, so 1.5 at density 2.0 gives 3.0 and 1.2 at
                  // density 2.0 gives ceil(2.4) = 3.0.
                  if (FloatUtils.nearlyEqual(modifier.strokeWidth, 0.0F)) {
                     width = 1.0F;
                  } else {
                     float currentWidth = modifier.strokeWidth;
                     width = (float) Math.ceil(scope.getDensity() * currentWidth);
                  }

                  // The width is capped at half the smaller side, rounded up. On a 5 by 20 area a
                  // 4-pixel width becomes min(4, ceil(2.5)) = 3, and halfStroke is then 1.5.
                  float min = Math.min(width, (float) Math.ceil(SizeUtils.minDimension(scope.drawContext.size()) / 2.0F));
                  float halfStroke = min / 2.0F;
                  // Two floats packed into one long: high bits x, low bits y
                  long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32
                        | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                  // The inset size is the draw size minus the full width on each axis, so 100 by
                  // 40 with width 3 gives 97 by 37. A stroke centred on that rectangle, offset by
                  // half a width, stays inside the bounds.
                  float insetWidth = Float.intBitsToFloat((int) (scope.drawContext.size() >> 32)) - min;
                  float insetHeight = Float.intBitsToFloat((int) (scope.drawContext.size() & 0xffffffffL)) - min;
                  long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32
                        | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                  float doubleStroke = min * 2.0F;
                  boolean fillsShape;
                  // When twice the width exceeds the smaller side, the border would cover the
                  // whole shape, so it is drawn filled instead. For example, width 3 on a 5-pixel
                  // side gives 6 > 5.
                  if (doubleStroke > SizeUtils.minDimension(scope.drawContext.size())) {
                     fillsShape = true;
                  } else {
                     fillsShape = false;
                  }

                  // The outline depends on size, layout direction and density, so it is requested
                  // again on every draw rather than cached.
                  Outline outline = modifier.outlineProvider.createOutline(scope.drawContext.size(), scope.drawContext.getLayoutDirection(), scope);
                  // For a path-based outline, the filled case paints the whole path. Otherwise the
                  // stroke is rendered into an offscreen bitmap together with a mask, and that
                  // bitmap is drawn as a layer.
                  if (outline instanceof RoundRectOutline) {
                     Brush brush = modifier.brush;
                     RoundRectOutline pathOutline = (RoundRectOutline) outline;
                     PathBuilder outlinePath = pathOutline.path;
                     if (fillsShape) {
                        result = scope.drawLayer(new PaintRoundRect(pathOutline, brush, (byte) 9));
                     } else {
                        int config;
                        ColorTintFilter tint;
                        // A solid brush sets the bitmap config to 1 and adds a tint filter built
                        // from its colour at full alpha. Any other brush uses config 0 and no
                        // tint.
                        if (brush instanceof SolidBrush) {
                           long color = ColorUtils.withAlpha(((SolidBrush) brush).color, 1.0F);
                           tint = new ColorTintFilter(color, 5);
                           config = 1;
                        } else {
                           config = 0;
                           tint = null;
                        }

                        BoundsRect bounds = outlinePath.bounds();
                        float top = bounds.top;
                        float left = bounds.left;
                        DrawCache cache = modifier.cache;
                        // The cache is created lazily on the modifier. Its path, bitmap, canvas
                        // and draw scope are kept there and reused by later draws.
                        if (cache == null) {
                           cache = new DrawCache();
                           modifier.cache = cache;
                        }

                        PathBuilder maskPath = cache.path;
                        if (maskPath == null) {
                           maskPath = PathFactory.createPath();
                           cache.path = maskPath;
                        }

                        // The mask is reset, filled with the bounds rectangle, and then combined
                        // with the outline path using op mode 0.
                        maskPath.reset();
                        PathBuilder.addRect(maskPath, bounds);
                        maskPath.op(maskPath, outlinePath, 0);
                        ComposeHolder bitmapRef = new ComposeHolder();
                        // The bitmap size packs the rounded-up width and height of the bounds as
                        // two ints. For example, bounds 10.2 wide and 5 high give 11 and 5.
                        long bitmapSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                              | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                        DrawCache drawCache = modifier.cache;
                        BitmapHolder bitmapHolder = drawCache.bitmap;
                        CanvasHolder canvasHolder = drawCache.canvas;
                        int reusable = 1;
                        BitmapConfigHolder format;
                        if (bitmapHolder != null) {
                           Bitmap.Config bitmapConfig = bitmapHolder.bitmap.getConfig();
                           int formatValue = BitmapUtils.configToFormat(bitmapConfig);
                           format = new BitmapConfigHolder(formatValue);
                        } else {
                           format = null;
                        }

                        // reusable becomes 0 when there is no cached bitmap, or when the cached
                        // bitmap's format is non-zero and differs from config. A cached bitmap of
                        // format 0 counts as compatible with either config.
                        if (format == null || format.format != 0) {
                           BitmapConfigHolder otherFormat;
                           if (bitmapHolder != null) {
                              Bitmap.Config bitmapConfig = bitmapHolder.bitmap.getConfig();
                              int formatValue = BitmapUtils.configToFormat(bitmapConfig);
                              otherFormat = new BitmapConfigHolder(formatValue);
                           } else {
                              otherFormat = null;
                           }

                           if (otherFormat == null || config != otherFormat.format) {
                              reusable = 0;
                           }
                        }

                        // Reuse the cached bitmap when it is large enough and of a matching format
                        reuse: {
                           // Reuse needs a cached bitmap and canvas, a bitmap at least as large as
                           // the draw area on each axis, and a compatible format. Otherwise a new
                           // bitmap sized to the bounds, with a canvas over it, replaces the
                           // cached pair.
                           if (bitmapHolder != null && canvasHolder != null) {
                              float drawWidth = Float.intBitsToFloat((int) (scope.drawContext.size() >> 32));
                              Bitmap cachedBitmap = bitmapHolder.bitmap;
                              if (!(drawWidth > cachedBitmap.getWidth())
                                    && !(Float.intBitsToFloat((int) (scope.drawContext.size() & 0xffffffffL))
                                    > cachedBitmap.getHeight()) && reusable != 0) {
                                 break reuse;
                              }
                           }

                           bitmapHolder = RuntimeUtils.createImageBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                           drawCache.bitmap = bitmapHolder;
                           Canvas emptyCanvas = CanvasDefaults.EMPTY_CANVAS;
                           canvasHolder = new CanvasHolder();
                           Bitmap bitmap = BitmapUtils.toBitmap(bitmapHolder);
                           canvasHolder.canvas = new Canvas(bitmap);
                           drawCache.canvas = canvasHolder;
                        }

                        CanvasDrawScope drawScope = drawCache.drawScope;
                        if (drawScope == null) {
                           drawScope = new CanvasDrawScope();
                           drawCache.drawScope = drawScope;
                        }

                        IncludedLayoutBinding drawContext = drawScope.drawContext;
                        DrawParams params = drawScope.drawParams;
                        long targetSize = StateFlowFactory.toSize(bitmapSize);
                        LayoutDirection layoutDirection = scope.drawContext.getLayoutDirection();
                        // The cached draw scope's density, direction, canvas and size are saved
                        // and pointed at the offscreen canvas for this render, then restored after
                        // drawing so the next use starts from the earlier values.
                        Density previousDensity = params.density;
                        DrawScopeBase baseScope = drawScope;
                        LayoutDirection previousDirection = params.layoutDirection;
                        DrawCanvas previousCanvas = params.canvas;
                        long previousSize = params.size;
                        params.density = scope;
                        params.layoutDirection = layoutDirection;
                        params.canvas = canvasHolder;
                        params.size = targetSize;
                        canvasHolder.save();
                        // First covers the whole target with MASK_COLOR, then translates by the
                        // negated top-left of the bounds so that corner lands at the bitmap
                        // origin.
                        DrawScopeBase.drawRectWithDefaults(baseScope, ColorUtils.MASK_COLOR, targetSize, 0.0F, 58);
                        float dx = -left;
                        float dy = -top;
                        ((DrawHandle) drawContext.transform).translate(dx, dy);

                        try {
                           // The outline is stroked at twice the width. Because a stroke is
                           // centred on its path, the part lying inside the shape is exactly one
                           // width deep.
                           DrawScopeBase.drawPathWithDefaults(baseScope, pathOutline.path, brush, 0.0F, new Stroke(0, 0, doubleStroke, 0.0F, 30), 52);
                           // The mask is scaled about the centre by (w + 1) / w and (h + 1) / h,
                           // which makes it exactly one pixel wider and taller. For example, a
                           // width of 100 gives a scale of 1.01.
                           float scaleX = (Float.intBitsToFloat((int) (baseScope.size() >> 32)) + 1.0F)
                                 / Float.intBitsToFloat((int) (baseScope.size() >> 32));
                           float scaleY = (Float.intBitsToFloat((int) (baseScope.size() & 0xffffffffL)) + 1.0F)
                                 / Float.intBitsToFloat((int) (baseScope.size() & 0xffffffffL));
                           long center = baseScope.center();
                           long savedSize = drawContext.getSize();
                           // The canvas save, with restore and size reset in finally, keeps the
                           // scale out of later drawing even if the path draw throws. The outer
                           // finally undoes the translation in the same way.
                           drawContext.getCanvas().save();

                           try {
                              ((DrawHandle) drawContext.transform).scale(scaleX, scaleY, center);
                              DrawScopeBase.drawPathWithDefaults(baseScope, maskPath, brush, 0.0F, null, 28);
                           } finally {
                              drawContext.getCanvas().restore();
                              drawContext.setSize(savedSize);
                           }
                        } finally {
                           ((DrawHandle) drawContext.transform).translate(-dx, -dy);
                        }

                        canvasHolder.restore();
                        params.density = previousDensity;
                        params.layoutDirection = previousDirection;
                        params.canvas = previousCanvas;
                        params.size = previousSize;
                        // prepareToDraw is Android's hint to get the bitmap ready before it is
                        // drawn. The holder is then drawn through a DrawTransform layer with the
                        // bounds, size and tint.
                        bitmapHolder.bitmap.prepareToDraw();
                        bitmapRef.bitmap = bitmapHolder;
                        result = scope.drawLayer(new DrawTransform(bounds, bitmapRef, bitmapSize, tint));
                     }
                  } else if (outline instanceof RectOutline) {
                     Brush brush = modifier.brush;
                     RoundRect roundRect = ((RectOutline) outline).path;
                     // When UiModifiers.isUniform holds, the top-left radius stands for every
                     // corner, and ShapeTransform draws with the precomputed offset, inset size
                     // and a stroke of the capped width.
                     if (UiModifiers.isUniform(roundRect)) {
                        long cornerRadius = roundRect.topLeftRadius;
                        Stroke stroke = new Stroke(0, 0, min, 0.0F, 30);
                        result = scope.drawLayer(new ShapeTransform(fillsShape, brush, cornerRadius, halfStroke, min, topLeft, insetSize, stroke));
                     } else {
                        DrawCache cache = modifier.cache;
                        if (cache == null) {
                           cache = new DrawCache();
                           modifier.cache = cache;
                        }

                        PathBuilder maskPath = cache.path;
                        if (maskPath == null) {
                           maskPath = PathFactory.createPath();
                           cache.path = maskPath;
                        }

                        maskPath.reset();
                        PathBuilder.addRoundRect(maskPath, roundRect);
                        // Unless the shape is filled, an inner rounded rect is combined into the
                        // mask using op mode 0. It spans min to size minus min on each axis, so a
                        // width of 100 with min 3 gives 3 to 97, and its corners are shrunk by
                        // min.
                        if (!fillsShape) {
                           PathBuilder innerPath = PathFactory.createPath();
                           float innerRight = roundRect.right - roundRect.left - min;
                           float innerBottom = roundRect.bottom - roundRect.top - min;
                           long topLeftRadius = AuthCoroutines.shrinkCorner(roundRect.topLeftRadius, min);
                           long topRightRadius = AuthCoroutines.shrinkCorner(roundRect.topRightRadius, min);
                           long bottomLeftRadius = AuthCoroutines.shrinkCorner(roundRect.bottomLeftRadius, min);
                           long bottomRightRadius = AuthCoroutines.shrinkCorner(roundRect.bottomRightRadius, min);
                           // Corner radii are passed in the order top-left, top-right,
                           // bottom-right, bottom-left.
                           PathBuilder.addRoundRect(innerPath, new RoundRect(min, min, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                           maskPath.op(maskPath, innerPath, 0);
                        }

                        result = scope.drawLayer(new PaintRoundRect(maskPath, brush, (byte) 8));
                     }
                  } else if (outline instanceof GenericOutline) {
                     Brush brush = modifier.brush;
                     DrawStyle style;
                     if (fillsShape) {
                        insetSize = scope.drawContext.size();
                        style = Fill.INSTANCE;
                        topLeft = 0L;
                     } else {
                        style = new Stroke(0, 0, min, 0.0F, 30);
                     }

                     result = scope.drawLayer(new DrawOutline(brush, topLeft, insetSize, style));
                  } else {
                     // Any outline type other than these three goes to Unreachable.fail and leaves
                     // a null result.
                     Unreachable.fail();
                     result = null;
                  }
               } else {
                  result = scope.drawLayer(new ToastRequest((byte) 28));
               }

               return result;
            }
            case 20: {
               ContinuationHandler handler = (ContinuationHandler) closure;
               Throwable error = (Throwable) p0;
               // A null error is ignored, and an error is delivered only while the handler is
               // still active.
               if (error != null && handler.isActive()) {
                  handler.resumeWithException(error);
               }

               return unit;
            }
            case 21: {
               DispatchingInvoker invoker = (DispatchingInvoker) closure;
               // This kind ignores its argument and only runs the invoker.
               invoker.invoke();
               return unit;
            }
            case 22: {
               CachedFIdDataSource dataSource = (CachedFIdDataSource) closure;
               Throwable error = (Throwable) p0;
               return CachedFIdDataSource.a(dataSource, error);
            }
            case 23: {
               StringBuilder builder = (StringBuilder) closure;
               Byte boxed = (Byte) p0;
               byte value = boxed;
               // Percent-encodes every byte outside the allowed character sets
               if (value == 32) {
                  builder.append("%20");
               } else if (!UrlCharSets.safeChars.contains(boxed) && !UrlCharSets.extraSafeChars.contains(boxed)) {
                  builder.append(UrlCharSets.hexEscape(value));
               } else {
                  builder.append((char) value);
               }

               return unit;
            }
            case 24: {
               RecordReader reader = (RecordReader) closure;
               Connection connection = (Connection) p0;
               // ord is bound to 1, so only the row whose ord equals 1 is read, and the first step
               // alone decides whether a record is built.
               Statement statement = connection.prepare("SELECT * FROM AdsData WHERE ord = ?");

               try {
                  statement.bindLong(1, 1L);
                  int ordIndex = AuthCoroutines.columnIndex(statement, "ord");
                  int certIndex = AuthCoroutines.columnIndex(statement, "pl_cert");
                  int durationIndex = AuthCoroutines.columnIndex(statement, "duration");
                  int timestampIndex = AuthCoroutines.columnIndex(statement, "timestamp");
                  if (statement.step()) {
                     int ord = (int) statement.getLong(ordIndex);
                     PlatformHelper helper = reader.helper;
                     // The stored ord is used as an index into EventType.values(). An index with
                     // no matching entry falls back to FB.
                     EventType type = (EventType) ArrayUtils.getOrNull(ord, EventType.values());
                     EventType eventType = type == null ? EventType.FB : type;
                     String cert = statement.getText(certIndex);
                     long duration = statement.getLong(durationIndex);
                     long timestamp = statement.getLong(timestampIndex);
                     record = new EventRecord(eventType, cert, duration, timestamp);
                  }
               } finally {
                  // Closing in finally releases the statement even when a column read throws.
                  statement.close();
               }

               return record;
            }
            case 25: {
               ConnectInfoViewModel viewModel = (ConnectInfoViewModel) closure;
               String slotId = (String) p0;
               CacheOwner cacheOwner = viewModel.cache;
               IncludedLayoutBinding fetchExecutor = cacheOwner.fetchExecutor;
               // Each call builds a new LiveDataBuilder for the slot id over the cache owner's
               // fetch executor and returns its MediatorLiveData.
               MediatorLiveData liveData = (MediatorLiveData) new LiveDataBuilder(cacheOwner, slotId, fetchExecutor, (byte) 1).liveData;
               return liveData;
            }
            case 26: {
               KClassRef classRef = (KClassRef) closure;
               Context context = (Context) p0;
               Class activityClass = Extras.toJavaClass(classRef);
               // Builds an activity PendingIntent for the class taken from the class reference,
               // with request code 0 and the intent and PendingIntent flags given as raw integers.
               PendingIntent activity = PendingIntent.getActivity(context, 0,
                     new Intent(context, activityClass).setFlags(131072), 67108864);
               return activity;
            }
            case 27: {
               Provider provider = (Provider) closure;
               return provider.call();
            }
            case 28: {
               CredentialHandler handler = (CredentialHandler) closure;
               CreateCredentialException error = (CreateCredentialException) p0;
               Executor executor = handler.executor;
               if (executor == null) {
                  // A missing executor is reported through throwUninitialized. If that call
                  // returns, throw null raises a NullPointerException, so execution never
                  // continues without an executor.
                  RuntimeUtils.throwUninitialized("executor");
                  throw null;
               }

               // The error is handed off as a CredentialTask of kind 0 on the executor, and invoke
               // returns Unit without waiting for that task.
               executor.execute(new CredentialTask(handler, error, (byte) 0));
               return unit;
            }
            default: {
               // Every kind not listed above, including negative byte values, lands here. The
               // error is handed to the service's executor as a CredentialJob of kind 2.
               CredentialService service = (CredentialService) closure;
               GetCredentialException error = (GetCredentialException) p0;
               service.executor().execute(new CredentialJob(service, error, (byte) 2));
               return unit;
            }
         }
      } catch (Throwable thrown) {
         // The rethrow keeps the original throwable type instead of wrapping it. The throw keyword
         // is never actually reached, because the helper throws itself.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
