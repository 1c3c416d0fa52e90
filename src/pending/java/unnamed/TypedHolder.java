/*
 * Several unrelated helpers share this one class. Each constructor stores a type byte and fills
 * the three Object slots and the flag for one role. Each method casts those slots to the types its
 * own role needs, so a method works only on a holder built for that role. The roles include a
 * source factory that caches streams per id, a builder of className{name=value} strings and an
 * observer that falls back to a second source. Others are a disk cache editor, a Firebase
 * auto-init reader, ad display callbacks, a key-value cache with a deferred flush and a lazily
 * loaded preference string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.internal.ads.zzauj;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class TypedHolder implements Observer, Disposable2, SourceFactory {
   public static HandlerThread handlerThread;
   public static Handler handler;
   public final byte type;
   public Object first;
   public Object second;
   public Object third;
   public boolean flag;

   /**
    * Constructor taking only a byte. Type 4 gets a plain object, two lists and the flag set. Types
    * 14 and 15 get a list, the matching defaults in second and a map, with the flag clear. Any
    * other byte gets nine SparseIntArray slots, a list and a TrackerCallback bound to this.
    */
   public TypedHolder(byte type) {
      this.type = type;
      Object defaults = null;
      switch (type) {
         case 4:
            first = new Object();
            second = new ArrayList<>();
            third = new ArrayList<>();
            flag = true;
            return;
         case 14:
            first = new ArrayList<>();
            // When the primary restricted flag is set, defaults stays null, so second ends up null
            // for type 14.
            if (!((AtomicBoolean) PrimaryConfigState.INSTANCE.restricted).get()) {
               try {
                  // Keeps the checked exception declared for the catch clause below.
                  if (false) {
                     throw (GeneralSecurityException) null;
                  }
                  defaults = PrimaryDefaults.VALUE;
               } catch (GeneralSecurityException e) {
                  Failures.propagate(e);
                  throw null;
               }
            }
            second = defaults;
            third = new HashMap<>();
            flag = false;
            return;
         case 15:
            first = new ArrayList<>();
            // Same as type 14, but reads the secondary restricted flag and the secondary defaults.
            if (!SecondaryConfigState.INSTANCE.restricted.get()) {
               try {
                  // Keeps the checked exception declared for the catch clause below.
                  if (false) {
                     throw (GeneralSecurityException) null;
                  }
                  defaults = SecondaryDefaults.VALUE;
               } catch (GeneralSecurityException e) {
                  Failures.propagate(e);
                  throw null;
               }
            }
            second = defaults;
            third = new HashMap<>();
            flag = false;
            return;
         default:
            first = new SparseIntArray[9];
            second = new ArrayList<>();
            third = new TrackerCallback(this);
            flag = true;
            return;
      }
   }

   /**
    * Wraps the factory in first (the type 12 role). Kind 3 sources are built once per id and
    * reused from the SparseArray in third, and every other kind goes straight to the wrapped
    * factory. For example, two calls with id 7 and kind 3 return the same CachedStream.
    */
   @Override
   public final Source createSource(int id, int kind) {
      SourceFactory factory = (SourceFactory) this.first;
      // Any kind other than 3 or 5 sets the flag, which later makes markAllReady mark the cached
      // streams ready.
      if (kind != 3 && kind != 5) {
         this.flag = true;
      }

      if (kind == 3) {
         SparseArray streams = (SparseArray) this.third;
         CachedStream cached = (CachedStream) streams.get(id);
         if (cached != null) {
            return cached;
         }

         // The new CachedStream wraps the factory's kind 3 source with the StreamConfig from
         // second. It is stored before being returned, so later calls for the same id find it.
         CachedStream created = new CachedStream(factory.createSource(id, 3), (StreamConfig) this.second);
         streams.put(id, created);
         return created;
      } else {
         return factory.createSource(id, kind);
      }
   }

   /**
    * Ends this disk cache editor's edit without committing, by handing this back to the cache with
    * false.
    */
   public final void abort() throws IOException {
      ((DiskCache) this.third).completeEdit(this, false);
   }

   /**
    * Records the value as text through an unconditional entry, so toString prints it even when
    * null values are omitted.
    */
   public final void addLong(long value, String name) {
      addUnconditionalEntry(name, String.valueOf(value));
   }

   /**
    * Same as addLong, for a boolean given after its name.
    */
   public final void addBoolean(String name, boolean value) {
      addUnconditionalEntry(name, String.valueOf(value));
   }

   /**
    * Builds one SequenceEntry per position of the sequence (the type 11 role). All entries share
    * one interceptor made from the environment and schema, and each takes weights[position] and
    * the flag. weights must be at least as long as the sequence.
    */
   @Override
   public final EntryList buildEntries(int index, Sequence sequence, int[] weights) {
      Schema schema;
      Interceptor2 interceptor = new Interceptor2((Environment) this.first, schema = (Schema) this.second);
      int offset = ((int[]) this.third)[index];
      ListCursor defaultCursor = ListBuilder.DEFAULT;
      // The backing array starts with room for four entries.
      CommonUtils.checkNonNegative(4, "initialCapacity");
      Object[] items = new Object[4];
      int count = 0;

      for (int position = 0; position < sequence.length; position++) {
         SequenceEntry entry = new SequenceEntry(index, sequence, position, schema, weights[position], this.flag, interceptor);
         int capacity = items.length;
         int newCount = count + 1;
         // Growth.grow returns the capacity for newCount items, and the array is copied only when
         // that exceeds its current length.
         int newCapacity = Growth.grow(capacity, newCount);
         if (newCapacity > capacity) {
            items = Arrays.copyOf(items, newCapacity);
         }

         items[count] = entry;
         count = newCount;
      }

      // Only the first count slots hold entries; the rest of the array is spare capacity.
      return ListBuilder.asList(count, items);
   }

   /**
    * The type 6 role is a fallback. The flag starts set and onNext clears it, so if the first
    * source completes without emitting, this holder subscribes itself to the second source instead
    * of completing. Once anything has been emitted, or on the second completion, completion goes
    * to the downstream observer in first.
    */
   @Override
   public final void onComplete() {
      if (this.flag) {
         this.flag = false;
         ((EventSource) this.second).subscribe(this);
         return;
      }

      ((Observer) this.first).onComplete();
   }

   /**
    * Errors from either source go straight downstream, with no fallback.
    */
   @Override
   public final void onError(Throwable error) {
      ((Observer) this.first).onError(error);
   }

   /**
    * Clearing the flag on the first value means the fallback source is never used once the first
    * source has emitted.
    */
   @Override
   public final void onNext(Object value) {
      if (this.flag) {
         this.flag = false;
      }

      ((Observer) this.first).onNext(value);
   }

   /**
    * Swaps the incoming subscription into the reference in third and cancels the one it replaces.
    * If the reference already holds the disposed marker, the incoming subscription is cancelled
    * instead, so nothing stays active after disposal.
    */
   @Override
   public final void onSubscribe(Subscription subscription) {
      AtomicReference current = (AtomicReference) this.third;

      while (true) {
         Subscription previous = (Subscription) current.get();
         if (previous == SubscriptionState.DISPOSED) {
            subscription.cancel();
            return;
         }

         // The compareAndSet is retried while the slot still holds previous. If another thread
         // changed it, the outer loop rereads the slot and checks for disposal again.
         do {
            if (current.compareAndSet(previous, subscription)) {
               if (previous != null) {
                  previous.cancel();
               }

               return;
            }
         } while (current.get() == previous);
      }
   }

   /**
    * Appends a named entry after the tail node kept in third and makes it the new tail. second
    * keeps the head node set by the String constructor, and toString walks from there.
    */
   public final void addEntry(Object value, String name) {
      EntryNode node = new EntryNode((byte) 22, false);
      ((EntryNode) this.third).next = node;
      this.third = node;
      node.value = value;
      node.key = name;
   }

   @Override
   public final void setInfo(StreamInfo info) {
      ((SourceFactory) this.first).setInfo(info);
   }

   /**
    * Same append as addEntry, but the UnconditionalEntryNode type makes toString print the entry
    * even when null values are omitted.
    */
   public final void addUnconditionalEntry(String name, String value) {
      EntryNode node = new UnconditionalEntryNode((byte) 22, false);
      ((EntryNode) this.third).next = node;
      this.third = node;
      node.value = value;
      node.key = name;
   }

   /**
    * Disk cache editor role, run under the cache's lock. Only the entry's current editor may get a
    * file; any other caller gets IllegalStateException. For an entry that is not yet readable, it
    * marks slot 0 of the written array in second. It then returns dirty file 0 after creating the
    * cache directory if needed.
    */
   public final File getFile() {
      File file;
      synchronized ((DiskCache) this.third) {
         CacheEntry entry = (CacheEntry) this.first;
         if (entry.currentEditor != this) {
            throw new IllegalStateException();
         }

         if (!entry.readable) {
            ((boolean[]) this.second)[0] = true;
         }

         file = entry.dirtyFiles[0];
         ((DiskCache) this.third).directory.mkdirs();
      }

      return file;
   }

   /**
    * Runs once per holder: the flag records that it has run, and synchronization stops two callers
    * from both reading the setting.
    */
   public final synchronized void initialize() {
      if (this.flag) {
         return;
      }

      // When neither the preferences nor the manifest meta-data give a setting, a new
      // TaggedHandler is passed to execute on the object in first. A stored setting skips that
      // step.
      if ((this.second = readAutoInitEnabled()) == null) {
         TaggedHandler callback = new TaggedHandler((byte) 2);
         Emitter emitter = (Emitter) this.first;
         emitter.execute(Empty.INSTANCE, callback);
      }

      this.flag = true;
   }

   /**
    * An explicit setting found by initialize wins; with none, the app's data collection default
    * decides.
    */
   public final synchronized boolean isAutoInitEnabled() {
      this.initialize();
      Boolean enabled = (Boolean) this.second;
      return enabled != null ? enabled.booleanValue() : ((FirebaseMessaging) this.third).a.isDataCollectionDefaultEnabled();
   }

   /**
    * Ad callback role: first is the placement, second the show timer, third the controller, and
    * the flag marks a rewarded placement. Dismissal logs an ad_dismissed event and clears showing.
    * A rewarded placement then emits false on the reward flow, while any other emits true on the
    * close flow. Finally the show timer is cancelled and all three controller timers are reset.
    */
   public final void onAdDismissed(com.velvovik.sdk.a ad) {
      AdShowController controller = (AdShowController) this.third;
      controller.logger.logEvent(AdShowController.createBundle((String) this.first), "ad_dismissed");
      controller.showing = false;
      SignalFlow flow;
      Boolean result;
      if (this.flag) {
         flow = controller.rewardFlow;
         result = Boolean.FALSE;
      } else {
         flow = controller.closeFlow;
         result = Boolean.TRUE;
      }

      flow.tryEmit(result);
      ((TimerController) this.second).cancel();
      controller.firstTimer.reset();
      controller.secondTimer.reset();
      controller.thirdTimer.reset();
   }

   /**
    * Logs the error code and description. A rewarded placement then emits false on the reward
    * flow. Any other emits on the shown flow and false on the close flow, so waiters on either
    * flow are released. Timers are cleaned up as on dismissal.
    */
   public final void onAdShowFailed(int reason, AdError2 error) {
      if (reason == 0) {
         throw null;
      }

      AdShowController controller = (AdShowController) this.third;
      Logger5 logger = controller.logger;
      Bundle bundle = AdShowController.createBundle((String) this.first);
      bundle.putInt("code", error.code);
      bundle.putString("description", error.getDescription());
      logger.logEvent(bundle, "ad_show_failed");
      if (this.flag) {
         controller.rewardFlow.tryEmit(Boolean.FALSE);
      } else {
         controller.shownFlow.tryEmit(UnitValue.INSTANCE);
         controller.closeFlow.tryEmit(Boolean.FALSE);
      }

      ((TimerController) this.second).cancel();
      controller.firstTimer.reset();
      controller.secondTimer.reset();
      controller.thirdTimer.reset();
   }

   /**
    * Logs the ad's source, marks the controller as showing and cancels the show timer, but leaves
    * the three controller timers running. Only a non-rewarded placement signals the shown flow
    * here.
    */
   public final void onAdShown(com.velvovik.sdk.a ad) {
      AdShowController controller = (AdShowController) this.third;
      Logger5 logger = controller.logger;
      Bundle bundle = AdShowController.createBundle((String) this.first);
      bundle.putString("source", ((com.velvovik.internal.content.c) ad).h.c);
      logger.logEvent(bundle, "ad_shown");
      controller.showing = true;
      ((TimerController) this.second).cancel();
      if (!this.flag) {
         controller.shownFlow.tryEmit(UnitValue.INSTANCE);
      }
   }

   /**
    * Looks up the auto-init setting in order: the auto_init key in the messaging shared
    * preferences, then the firebase_messaging_auto_init_enabled manifest meta-data entry, and
    * otherwise null. The app handle's checkNotDeleted runs before any lookup.
    */
   public final Boolean readAutoInitEnabled() {
      AppHandle app = ((FirebaseMessaging) this.third).a;
      app.checkNotDeleted();
      Context context = app.applicationContext;
      SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
      if (preferences.contains("auto_init")) {
         return preferences.getBoolean("auto_init", false);
      }

      // A package that cannot be found is treated the same as an absent meta-data key, so the
      // result is null.
      try {
         PackageManager packageManager = context.getPackageManager();
         if (packageManager != null) {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
               BaseBundle metaData = applicationInfo.metaData;
               if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                  return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
               }
            }
         }
      } catch (PackageManager.NameNotFoundException ignored) {
      }

      return null;
   }

   /**
    * Keeps at most one flush pending. A new runnable goes into the empty pending slot and onto the
    * background scheduler. If the slot already holds a runnable, the loop ends without scheduling,
    * so repeated calls while one is pending fold into it.
    */
   public final void scheduleFlush() {
      ActionRunnable runnable = new ActionRunnable(this, (byte) 13);
      AtomicReference pending = (AtomicReference) this.second;

      do {
         // The compareAndSet is retried only while the slot still reads null.
         if (pending.compareAndSet(null, runnable)) {
            ((Scheduler) ((ExecutorSet) ((ComponentBundle2) this.third).executors).background).schedule(runnable);
            return;
         }
      } while (pending.get() == null);
   }

   /**
    * Key-value cache role: a put the cache rejects returns false and schedules nothing.
    */
   public final boolean setKey(String key, String value) {
      synchronized (this) {
         if (!((Cache) ((AtomicMarkableReference) this.first).getReference()).tryPut(key, value)) {
            return false;
         }

         AtomicMarkableReference reference = (AtomicMarkableReference) this.first;
         // Keeps the same cache but sets the reference's mark to true, recording that a put
         // succeeded.
         reference.set((Cache) reference.getReference(), true);
      }

      // The flush is scheduled after the lock on this is released.
      this.scheduleFlush();
      return true;
   }

   /**
    * Reads the preference once and caches it in second. The flag marks the read as done, so a
    * missing key (null) is not looked up again.
    */
   public final String getValue() {
      if (!this.flag) {
         this.flag = true;
         PreferencesHolder preferences = (PreferencesHolder) this.third;
         String key = (String) this.first;
         this.second = preferences.getPreferences().getString(key, null);
      }

      return (String) this.second;
   }

   /**
    * Writes with apply, which does not wait for the disk write, and updates the cached copy in
    * second directly; the flag is left unchanged.
    */
   public final void setValue(String value) {
      SharedPreferences.Editor editor = ((PreferencesHolder) this.third).getPreferences().edit();
      editor.putString((String) this.first, value);
      editor.apply();
      this.second = value;
   }

   /**
    * The type 5 role renders className{name=value, ...} from the entry chain. For example, after
    * addEntry(1, "a") and addEntry(null, "b") with nulls kept, it yields Name{a=1, b=null}.
    */
   @Override
   public final String toString() {
      switch (this.type) {
         case 5: {
            boolean omitNulls = this.flag;
            StringBuilder builder = new StringBuilder(32);
            builder.append((String) this.first);
            builder.append('{');
            EntryNode node = (EntryNode) ((EntryNode) this.second).next;
            String separator = "";

            for (; node != null; node = (EntryNode) node.next) {
               Object value = node.value;
               // With the flag set, plain entries with null values are skipped, but unconditional
               // entries are always printed. The separator is added only before a printed entry.
               if (node instanceof UnconditionalEntryNode || value != null || !omitNulls) {
                  builder.append(separator);
                  String name = (String) node.key;
                  // An entry with a null name prints its value alone, with no name= prefix.
                  if (name != null) {
                     builder.append(name);
                     builder.append('=');
                  }

                  // Arrays go through deepToString so their elements print. For example, int[]{1,
                  // 2} becomes [[1, 2]] when wrapped and [1, 2] after trimming.
                  if (value != null && value.getClass().isArray()) {
                     // Strips the brackets of the wrapping array.
                     String text = Arrays.deepToString(new Object[]{value});
                     builder.append(text, 1, text.length() - 1);
                  } else {
                     builder.append(value);
                  }

                  separator = ", ";
               }
            }

            return builder.append('}').toString();
         }
         default:
            // Other roles use Object's default string.
            return super.toString();
      }
   }

   /**
    * Forwards to the wrapped factory. Then, if any source of a kind other than 3 or 5 was created,
    * it marks every cached kind 3 stream as ready.
    */
   @Override
   public final void markAllReady() {
      ((SourceFactory) this.first).markAllReady();
      if (this.flag) {
         int index = 0;

         while (true) {
            SparseArray streams = (SparseArray) this.third;
            if (index >= streams.size()) {
               return;
            }

            ((CachedStream) streams.valueAt(index)).ready = true;
            ++index;
         }
      }
   }

   /**
    * Type 13 role holding a value and a result listener; the zzauj constructor below also uses
    * type 13.
    */
   public TypedHolder(Object value, ResultListener listener) {
      type = 13;
      flag = false;
      this.first = value;
      this.second = listener;
      third = null;
   }

   /**
    * Type 11 role used by buildEntries; third holds the int offsets array.
    */
   public TypedHolder(Environment environment, Schema schema, boolean flag, int[] offsets) {
      type = 11;
      this.first = environment;
      this.second = schema;
      this.flag = flag;
      third = offsets;
   }

   /**
    * Type 10 role: the parent sits in third, the child in first and the parts in second.
    */
   public TypedHolder(ParentNode parent, ChildNode child, NodePart[] parts, boolean flag) {
      type = 10;
      third = parent;
      this.first = child;
      this.second = parts;
      this.flag = flag;
   }

   /**
    * The flag is set only for the placement cas_rewarded; a null placement throws
    * NullPointerException here.
    */
   public TypedHolder(String placement, TimerController timer, AdShowController controller) {
      type = 0;
      this.first = placement;
      this.second = timer;
      third = controller;
      flag = placement.equals("cas_rewarded");
   }

   /**
    * Type 12 role; third starts as an empty SparseArray that caches kind 3 streams by id.
    */
   public TypedHolder(SourceFactory factory, StreamConfig config) {
      type = 12;
      this.first = factory;
      this.second = config;
      third = new SparseArray<>();
   }

   /**
    * The key passes ArgumentChecks.checkNotEmpty before it is stored.
    */
   public TypedHolder(PreferencesHolder preferences, String key) {
      type = 16;
      third = preferences;
      ArgumentChecks.checkNotEmpty(key);
      this.first = key;
   }

   /**
    * The flag starts set, so a first source that finishes empty triggers the fallback
    * subscription. third is the subscription reference used by onSubscribe.
    */
   public TypedHolder(Observer observer, EventSource source) {
      type = 6;
      this.first = observer;
      this.second = source;
      flag = true;
      third = new DisposableReference((byte) 2);
   }

   /**
    * Head and tail start as the same empty node, so addEntry appends to it and toString starts
    * from its next node.
    */
   public TypedHolder(String className) {
      type = 5;
      third = second = new EntryNode((byte) 22, false);
      flag = false;
      this.first = className;
   }

   /**
    * Type 8 role; third is a runnable bound to this, with the provider in second and the consumer
    * in first.
    */
   public TypedHolder(ValueProvider provider, ValueConsumer consumer) {
      type = 8;
      third = new HolderRunnable(this, (byte) 1);
      this.second = provider;
      this.first = consumer;
   }

   /**
    * The cache is built with 8192 when large and 1024 otherwise and wrapped in a markable
    * reference whose mark starts false. second starts as the empty pending-flush slot.
    */
   public TypedHolder(ComponentBundle2 bundle, boolean large) {
      type = 9;
      third = bundle;
      second = new AtomicReference<>(null);
      this.flag = large;
      Cache cache = new Cache(large ? 8192 : 1024);
      first = new AtomicMarkableReference<>(cache, false);
   }

   public TypedHolder(zzauj source) {
      type = 13;
      flag = false;
      first = null;
      second = null;
      third = source;
   }

   /**
    * Type 7 role, with the flag starting set.
    */
   public TypedHolder(SourceNode source, TargetNode target, NodeObserver observer) {
      type = 7;
      this.first = source;
      this.second = target;
      third = observer;
      flag = true;
   }

   /**
    * A readable entry gets no written array. Otherwise it gets one with a single slot when the
    * cache has values, or an empty one when it has none.
    */
   public TypedHolder(DiskCache cache, CacheEntry entry) {
      type = 1;
      third = cache;
      this.first = entry;
      second = entry.readable ? null : new boolean[cache.hasValues ? 1 : 0];
   }

   /**
    * Type 2 role for auto-init; second and the flag keep their defaults, null and false, until
    * initialize runs.
    */
   public TypedHolder(FirebaseMessaging messaging, EventSubscriber subscriber) {
      type = 2;
      third = messaging;
      this.first = subscriber;
   }
}
