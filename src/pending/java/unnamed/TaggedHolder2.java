/*
 * One class that takes many unrelated callback and helper roles. The kind byte, set once by each
 * constructor, says which role an instance plays. value holds that role's state, and each method
 * casts value to the type its role needs, so a method called on an instance of another role fails
 * with a ClassCastException. Some methods also switch on kind, such as the response callbacks,
 * where kind 5 completes a deferred result and other kinds resume a continuation. The path-command
 * methods append nodes to the ArrayList made by the kind-20 constructor. A static instance wraps a
 * VendorPreferences singleton and shares the class lock with unlockOnClipboardListener.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.material.navigation.NavigationView;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import retrofit2.HttpException;

public final class TaggedHolder2 implements ResponseCallback, ObjectFactory, LoaderFactory, MenuBuilderCallback, StateListener, DatabaseDriver, IUnityAdsTokenListener {
   /**
    * Set only by getInstance, under the TaggedHolder2 class lock.
    */
   public static TaggedHolder2 instance;
   // State for the role selected by kind.
   public Object value;
   public final byte kind;

   // Builds one row of arc segments for each interval between consecutive time points.
   public TaggedHolder2(int[] arcModes, float[] timePoints, float[][] values) {
      // Kind 2: value becomes an ArcSegment[][] with one row per interval.
      this.kind = 2;
      // Example: 3 time points give 2 intervals. values must hold one row per time point, and
      // arcModes one entry per interval.
      int intervals = timePoints.length - 1;
      ArcSegment[][] segments = new ArcSegment[intervals][];
      // Remembers the last mode 1 or 2 chosen, so code 3 can alternate. Starting at 1, the first
      // code 3 gives 2 and the next gives 1.
      int lastMode = 1;
      int mode = 1;

      for (int index = 0; index < intervals; ++index) {
         // Code mapping: 0 gives 3, 1 gives 1, 2 gives 2, 3 alternates between 1 and 2, 4 gives 4
         // and 5 gives 5. Any other code keeps the previous interval's mode.
         switch (arcModes[index]) {
            case 0:
               mode = 3;
               break;
            case 1:
               lastMode = 1;
               mode = lastMode;
               break;
            case 2:
               lastMode = 2;
               mode = lastMode;
               break;
            case 3:
               if (lastMode != 1) {
                  lastMode = 1;
               } else {
                  lastMode = 2;
               }

               mode = lastMode;
               break;
            case 4:
               mode = 4;
               break;
            case 5:
               mode = 5;
               break;
         }

         float[] start = values[index];
         float[] end = values[index + 1];
         float startTime = timePoints[index];
         float endTime = timePoints[index + 1];
         // One segment per coordinate pair in the start row. Example: a row of length 4 gives 2
         // segments, using offsets 0–1 and 2–3.
         int pairCount = start.length / 2 + start.length % 2;
         ArcSegment[] row = new ArcSegment[pairCount];

         for (int pair = 0; pair < pairCount; ++pair) {
            int offset = pair << 1;
            // Each segment spans this interval's start and end times and runs from a pair in the
            // start row to the same pair in the end row.
            row[pair] = new ArcSegment(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1]);
         }

         segments[index] = row;
      }

      this.value = segments;
   }

   public TaggedHolder2(ServiceHandle handle) {
      // Kind 25. getClass() rejects a null handle with a NullPointerException.
      this.kind = 25;
      handle.getClass();
      this.value = handle;
   }

   public TaggedHolder2(Application2 application, CoroutineScope3 coroutineScope, CoroutineContext2 coroutineContext) {
      this.kind = 16;
      application.getClass();
      coroutineScope.getClass();
      coroutineContext.getClass();
      Flow3 events = application.events();
      // Throttles the application's events and turns them into a state flow shared in the scope
      // combined with the given context.
      Flow2 state = Flows.stateIn(
         new ThrottleFlow(events, (byte)20), CoreUtils.plus(coroutineScope, coroutineContext), new TimeoutPolicy(5000L, Long.MAX_VALUE), false
      );
      // Launches a coroutine in the same scope and context, handing it the state flow. The flow is
      // also kept as value.
      CoroutineUtils2.launch(coroutineScope, coroutineContext, null, new SuspendStateMachine(state, null, (byte)3), 2);
      this.value = state;
   }

   @Override
   public final Loader build(ComponentDefinition definition) {
      // value must be the SharedState that the kind-12 constructor creates.
      return new StateLoader((SharedState)this.value);
   }

   @Override
   public final Object create() {
      // value must be a JobFactory. Its cache provider and pool are passed on to the new engine
      // object.
      JobFactory factory = (JobFactory)this.value;
      return new com.bumptech.glide.load.engine.a((CacheProvider)factory.cacheProvider, (ObjectPool)factory.pool);
   }

   public final void closePath() {
      ((ArrayList)this.value).add(CloseNode.INSTANCE);
   }

   public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      ((ArrayList)this.value).add(new CubicToNode(x1, y1, x2, y2, x3, y3));
   }

   private final void dismissMenu(MenuBuilder menu) {
   }

   /**
    * Creates the holder on first call under the class lock. Later calls return the same object and
    * ignore their context.
    */
   public static final TaggedHolder2 getInstance(Context context) {
      TaggedHolder2 result;
      synchronized (TaggedHolder2.class) {
         result = instance;
         if (result == null) {
            result = new TaggedHolder2(context);
            instance = result;
         }
      }

      return result;
   }

   public final void horizontalLineTo(float x) {
      ((ArrayList)this.value).add(new HorizontalLineToNode(x));
   }

   public final void lineTo(float x, float y) {
      ((ArrayList)this.value).add(new LineToNode(x, y));
   }

   public final void moveTo(float x, float y) {
      ((ArrayList)this.value).add(new MoveToNode(x, y));
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menu) {
      // Kind 19 returns at once. Kind 13 and every other kind treat value as a Toolbar.
      switch (this.kind) {
         case 13:
         default:
            break;
         case 19:
            return;
      }

      Toolbar toolbar = (Toolbar)this.value;
      OverflowPresenter presenter = toolbar.c.v;
      // Menu providers are asked to prepare the menu only when no overflow presenter is set or its
      // overflow menu is not showing.
      if (presenter == null || !presenter.isOverflowMenuShowing()) {
         Iterator iterator = toolbar.I.b.iterator();

         while(iterator.hasNext()) {
            ((FragmentMenuProvider)((MenuProviderEntry)iterator.next())).host.onPrepareMenu(menu);
         }
      }

      // The callback, when set, is told of the mode change in every case.
      MenuCallbackAdapter callback = toolbar.Q;
      if (callback != null) {
         callback.onMenuModeChange(menu);
      }
   }

   public TaggedHolder2(Object value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Kind 0: reuses the process-wide VendorPreferences, creating it on first use, then initializes
    * CompatSupport with the same context.
    */
   public TaggedHolder2(Context context) {
      this.kind = 0;
      VendorPreferences preferences = VendorPreferences.instance;
      if (preferences == null) {
         preferences = new VendorPreferences(context);
         VendorPreferences.instance = preferences;
      }

      this.value = preferences;
      CompatSupport.initialize(context);
   }

   public final void onAudioSinkError(Exception error) {
      // Logs first, then posts an event to the renderer's dispatcher. With no handler the event is
      // dropped, but it has already been logged.
      MediaUtil.logError("MediaCodecAudioRenderer", "Audio sink error", error);
      AudioEventDispatcher dispatcher = ((AudioRendererImpl)this.value).eventDispatcher;
      Handler handler = dispatcher.handler;
      if (handler != null) {
         handler.post(new AudioEventTask(dispatcher, error, (byte)6));
      }
   }

   public final void hideView(View view) {
      // 8 is View.GONE. Only a view attached to a parent is hidden, but the listener is told state
      // 0 either way.
      if (view.getParent() != null) {
         view.setVisibility(8);
      }

      ((ViewStateListener)this.value).onStateChanged(0);
   }

   @Override
   public final void onFailure(ApiCall call, Throwable throwable) {
      switch (this.kind) {
         // Kind 5 fails the deferred result. Any other kind resumes its continuation with a
         // FailureResult that wraps the throwable.
         case 5:
            ((DeferredResult)this.value).completeExceptionally(throwable);
            return;
         default:
            ContinuationHolder continuation = (ContinuationHolder)this.value;
            FailureResult failure = new FailureResult(throwable);
            continuation.resumeWith(failure);
      }
   }

   @Override
   public final void onResponse(ApiCall call, ApiResponse response) {
      switch (this.kind) {
         // Kind 5 completes with the whole response, even an unsuccessful one. Other kinds resume
         // with the body on success and otherwise with a FailureResult that wraps an
         // HttpException.
         case 5:
            ((DeferredResult)this.value).complete(response);
            return;
         default:
            boolean successful = response.rawResponse.isSuccessful();
            ContinuationHolder continuation = (ContinuationHolder)this.value;
            if (successful) {
               continuation.resumeWith(response.body);
            } else {
               HttpException exception = new HttpException(response);
               FailureResult failure = new FailureResult(exception);
               continuation.resumeWith(failure);
            }
      }
   }

   @Override
   public final void onUnityAdsTokenReady(String token) {
      // TextUtils.isEmpty is true for both null and "", so either case reports error 112 instead
      // of a token.
      boolean empty = TextUtils.isEmpty(token);
      SignalCallbacks callbacks = (SignalCallbacks)this.value;
      if (empty) {
         AdError error = new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity");
         callbacks.onFailure(error);
      } else {
         callbacks.onSuccess(token);
      }
   }

   @Override
   public final Database open(String name) {
      // getClass() rejects a null name.
      name.getClass();
      DatabaseOpenHelper helper = (DatabaseOpenHelper)this.value;
      String databaseName = helper.getDatabaseName();
      // A helper without a database name stands for an in-memory database, so only the name
      // ":memory:" is accepted.
      if (databaseName == null) {
         if (!name.equals(":memory:")) {
            String message = StringFormatter.concat("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested.");
            VersionedDispatcher.throwWith(message);
            // These returns run only if the preceding failure call returns normally.
            return null;
         }
      } else if (!databaseName.equals(name)
         && !StringUtils2.substringAfterLast('/', databaseName, databaseName).equals(StringUtils2.substringAfterLast('/', name, name))) {
         ByteTag.failWith("This driver is configured to open a database named '", helper.getDatabaseName(), "' but '", name, "' was requested.");
         return null;
      }

      return new HelperConnection(helper.getWritableDatabase());
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // Only kind 19 handles item selection. It returns true only when a listener is set and
      // reports the item as handled.
      switch (this.kind) {
         case 13:
         default:
            return false;
         case 19:
            ItemSelectedListener listener = ((NavigationView)this.value).l;
            boolean notHandled = false;
            boolean handled = notHandled;
            if (listener != null) {
               handled = notHandled;
               if (listener.onItemSelected(item)) {
                  handled = true;
               }
            }

            return handled;
      }
   }

   public final void quadTo(float x1, float y1, float x2, float y2) {
      ((ArrayList)this.value).add(new QuadToNode(x1, y1, x2, y2));
   }

   public final void relativeCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
      ((ArrayList)this.value).add(new RelativeCubicToNode(dx1, dy1, dx2, dy2, dx3, dy3));
   }

   public final void relativeMoveTo(float dx, float dy) {
      ((ArrayList)this.value).add(new RelativeMoveToNode(dx, dy));
   }

   public final void relativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
      ((ArrayList)this.value).add(new RelativeQuadToNode(dx1, dy1, dx2, dy2));
   }

   /**
    * value must be a TypedHolder.
    */
   public final void removeFrameMetricsListener(Activity activity) {
      TypedHolder holder = (TypedHolder)this.value;
      ArrayList activityRefs = (ArrayList)holder.activityRefs;
      Iterator iterator = activityRefs.iterator();

      while(iterator.hasNext()) {
         Reference reference = (WeakReference)iterator.next();
         // Only the first weak reference to this activity is removed. The break right after remove
         // keeps the iterator from running on a modified list.
         if (reference.get() == activity) {
            activityRefs.remove(reference);
            break;
         }
      }

      // The frame-metrics listener is removed from the window even when no reference matched.
      activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener)holder.frameMetricsListener);
   }

   /**
    * Resolves recursively. For a nested type, it resolves the declaring class first and looks this
    * name up in that result's scope. For a top-level type, it takes the first package fragment for
    * the parent path and resolves the name in its scope. It returns null when any step finds
    * nothing or the nested lookup is not a ConfigSource.
    */
   public final ConfigSource resolveSuperclassType(ItemSource context) {
      PathKey path = context.getPath();
      Class declaringClass = context.type.getDeclaringClass();
      ItemSource outer;
      if (declaringClass != null) {
         outer = new ItemSource(declaringClass);
      } else {
         outer = null;
      }

      if (outer != null) {
         ConfigSource outerSource = this.resolveSuperclassType(outer);
         ScopeLookup scope;
         if (outerSource != null) {
            scope = outerSource.getScope();
         } else {
            scope = null;
         }

         ResolvedEntry entry;
         if (scope != null) {
            entry = scope.lookup(context.getName(), LookupLocation.FROM_JAVA_LOADER);
         } else {
            entry = null;
         }

         if (entry instanceof ConfigSource) {
            return (ConfigSource)entry;
         }
      } else {
         PackageProvider provider = (PackageProvider)this.value;
         PathKey parent = path.parent();
         parent.getClass();
         PackageFragment fragment = (PackageFragment)CollectionUtils.firstOrNull(ListFactory.toList(provider.getPackages(parent)));
         if (fragment != null) {
            PackageScope packageScope = fragment.owner.scope;
            packageScope.getClass();
            return packageScope.resolveClass(context.getName(), context);
         }
      }

      return null;
   }

   public final void unlockOnClipboardListener() {
      // Takes the same class lock as getInstance, so removing both keys cannot interleave with
      // creating the instance.
      synchronized (TaggedHolder2.class) {
         VendorPreferences preferences = (VendorPreferences)this.value;
         preferences.remove("vendor_scoped_gpid_v2_id");
         preferences.remove("vendor_scoped_gpid_v2_creation_time");
      }
   }

   public TaggedHolder2(DatabaseOpenHelper helper) {
      // Kind 27. value becomes the helper that open checks names against.
      this.kind = 27;
      helper.getClass();
      this.value = helper;
   }

   public TaggedHolder2(byte kind, boolean flag) {
      // flag is ignored, and value stays null until assigned from outside.
      this.kind = kind;
   }

   public TaggedHolder2(View view) {
      this.kind = 26;
      // Kind 26: API 30 and above gets an InsetsControllerHolder, older versions get
      // CompatSupport.
      if (Build.VERSION.SDK_INT >= 30) {
         InsetsControllerHolder holder = new InsetsControllerHolder(view, (byte)19);
         holder.view = view;
         this.value = holder;
      } else {
         this.value = new CompatSupport(view, (byte)19);
      }
   }

   public TaggedHolder2(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 13;
      // Kind 13: API 25 and above gets the framework content info, older versions get the fallback
      // object.
      if (Build.VERSION.SDK_INT >= 25) {
         this.value = new FrameworkContentInfo(contentUri, description, linkUri);
      } else {
         this.value = new IncludedLayoutBinding(contentUri, description, linkUri);
      }
   }

   public TaggedHolder2(byte kind) {
      this.kind = kind;
      // The kind chooses the initial value: 12 a SharedState, 20 an ArrayList of capacity 32 for
      // path commands, 21 MediaUtil's default, 24 an AtomicLong. Any other kind gets a
      // TypedHolder.
      switch (kind) {
         case 12:
            this.value = new SharedState((byte)17);
            return;
         case 20:
            this.value = new ArrayList(32);
            return;
         case 21:
            this.value = MediaUtil.createDefault();
            return;
         case 24:
            this.value = new AtomicLong();
            return;
         default:
            this.value = new TypedHolder((byte)3);
      }
   }
}
