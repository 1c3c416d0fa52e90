/*
 * Holds one untyped value and implements many unrelated callback interfaces, each method casting
 * value to the type it expects. The callers cover a big-endian byte reader, RecyclerView edge
 * measurement, pivoted canvas transforms, profile installer and install referrer results, menu
 * forwarding, a V2Ray core callback, a Crashlytics report continuation, list sorting and a binder
 * request. Which constructor or kind code was used decides what value holds, so calling a method
 * whose expected type differs throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import libv2ray.CoreCallbackHandler;
import libv2ray.CoreController;

public final class ServiceHolder implements MenuCallback, ValueSource, SuccessContinuation, ScrollListener, ByteReader, StateListener, ProfileCallback, InstallReferrerStateListener, ComponentFactory, CallbackRegistry, SelectionHandler, CoreCallbackHandler, ListSorter {
	/**
	 * Fallback used by the default constructor branch when the descriptor-based factory cannot be
	 * obtained.
	 */
	public static final StaticMessageInfoFactory DEFAULT_FACTORY;
    public Object value;

	static {
		DEFAULT_FACTORY = new StaticMessageInfoFactory((byte) 1);
	}

	/**
	 * Codes 8, 13, 15 and 22 build containers; any other code, including the 0 that SchemaRegistry
	 * passes, builds a composite message info factory.
	 */
	public ServiceHolder(byte kind) {
        switch (kind) {
            case 8:
                this.value = new ConcurrentHashMap<>(16);
                return;
            case 13:
                this.value = new GrowableArray(10);
                return;
            case 15:
                {
                    ListEntry[] entries = new ListEntry[16];
                    this.value = new ObjectList(entries);
                    return;
                }
            case 22:
                this.value = new ArrayList<>();
                return;
            default:
                {
                    MessageInfoFactory descriptorFactory;
                    try {
                        // The descriptor-based factory is only present with the full protobuf runtime.
                        descriptorFactory = (MessageInfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        // Any failure in the lookup or the reflective call, not only a missing
                        // class, falls back to DEFAULT_FACTORY.
                        descriptorFactory = DEFAULT_FACTORY;
                    }
                    MessageInfoFactory[] factories = {StaticMessageInfoFactory.GENERATED, descriptorFactory};
                    CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory();
                    composite.factories = factories;
                    Charset charset = ProtoInternal.UTF_8;
                    this.value = composite;
                    return;
                }
        }
	}

    @Override
    public final Object get() {
        // The cast makes a held value that is not a Payload fail here with ClassCastException
        // instead of at the caller.
        return (Payload) this.value;
    }

    /**
     * Content end is the layout width minus right padding; width 1080 with padding 24 gives 1056.
     */
    @Override
    public final int getContentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.value;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * An empty buffer throws EndOfFileException instead of BufferUnderflowException, and the mask
     * turns a signed byte such as -1 into 255.
     */
    @Override
    public final short readUnsignedByte() throws DefaultImageHeaderParser$Reader$EndOfFileException {
	    ByteBuffer buffer = (ByteBuffer) this.value;
	    if (buffer.remaining() < 1) {
		    throw new DefaultImageHeaderParser$Reader$EndOfFileException();
	    }
	    return (short) (buffer.get() & 0xff);
    }

    @Override
    public final View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.value).getChildAt(index);
    }

    /**
     * Child end is the decorated right edge plus the right margin, so decorations and margin both
     * count; 300 and 8 give 308.
     */
    @Override
    public final int getChildEnd(View view) {
      	ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
      	return ((RecyclerView.LayoutManager) this.value).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public void onCompleted(Object result) {
    }

    /**
     * Ignores the spec and returns a new ContextComponent over the held Context on every call.
     */
    @Override
	public final Component create(ComponentSpec spec) {
		return new ContextComponent((Context) this.value, (byte) 1);
	}

	/**
	 * Scans bindings in list order under this object's lock and returns the handler of the first
	 * whose type equals or is a supertype of the requested class, so earlier general bindings win
	 * over later specific ones; null when none match.
	 */
	public final TypeHandler findFor(Class type) {
        synchronized (this) {
            int size = ((ArrayList) this.value).size();
            for (int i = 0; i < size; i++) {
                ClassBinding binding = (ClassBinding) ((ArrayList) this.value).get(i);
                if (binding.type.isAssignableFrom(type)) {
                    return binding.handler;
                }
            }
            return null;
        }
	}

    /**
     * Sends the held request as a one-way transaction with code 1 and no reply parcel; a leading 1
     * or 0 tells the reader whether a request follows. The parcel is recycled even when transact
     * throws, and the completion source gets its null result only after the call returns.
     */
    @Override
	public final void accept(Object client, Object completion) {
        try {
            TaskCompletionSource source = (TaskCompletionSource) completion;
            BinderProxy service = (RemoteService) ((ServiceClient) client).getService();
            ParcelableRequest request = (ParcelableRequest) this.value;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int marker = ParcelSupport.MARKER;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
	}

    /**
     * Sorts the given list in place with the held comparator and returns that same list.
     */
    @Override
    public final Object apply(Object items) {
        List list = (List) items;
        Collections.sort(list, (ItemComparator) this.value);
        return list;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * Codes with no case, 9 among them, log an empty message.
     */
    @Override
	public final void onResultReceived(int code, Serializable data) {
		String message;
      	switch (code) {
           	case 1:
              	message = "RESULT_INSTALL_SUCCESS";
              	break;
          	case 2:
              	message = "RESULT_ALREADY_INSTALLED";
              	break;
          	case 3:
              	message = "RESULT_UNSUPPORTED_ART_VERSION";
              	break;
          	case 4:
              	message = "RESULT_NOT_WRITABLE";
              	break;
          	case 5:
              	message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
              	break;
          	case 6:
              	message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
              	break;
          	case 7:
              	message = "RESULT_IO_EXCEPTION";
              	break;
          	case 8:
              	message = "RESULT_PARSE_EXCEPTION";
              	break;
          	case 10:
              	message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
              	break;
          	case 11:
              	message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
              	break;
          	default:
              	message = "";
              	break;
      	}

      	// Codes 6, 7 and 8 are logged at error level with data cast to Throwable, so for those
      	// codes data must be a Throwable or null; all other codes log at debug level. The code is
      	// then set as the receiver's result code in every case.
      	if (code != 6 && code != 7 && code != 8) {
          	Log.d("ProfileInstaller", message);
      	} else {
          	Log.e("ProfileInstaller", message, (Throwable) data);
      	}

      	((ProfileInstallReceiver) this.value).setResultCode(code);
	}

    @Override
    public final void close() {
    }

    @Override
    public final void unregisterCallback(Executor executor, RemovalCallback callback) {
    }

    /**
     * Mirrors getChildEnd: decorated left edge minus the left margin, so 40 and 8 give 32.
     */
    @Override
    public final int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.value).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    /**
     * Big-endian: Java evaluates the left call first, so the first byte read is the high byte;
     * 0x12 then 0x34 gives 0x1234.
     */
    @Override
    public final int readUnsignedShort() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final int getContentStart() {
        return ((RecyclerView.LayoutManager) this.value).getPaddingLeft();
    }

	/**
	 * Shrinks the drawing size by the insets and moves the origin by the left and top insets. Size
	 * 100 by 50 with insets 10, 5, 20, 5 gives 70 by 40 and a translation of (10, 5). A negative
	 * or NaN dimension fails the check before the size is stored, since NaN is never greater than
	 * or equal to zero.
	 */
	public final void inset(float left, float top, float right, float bottom) {
        DrawingContext context = (DrawingContext) this.value;
        DrawingCanvas canvas = context.getCanvas();
        float width = Float.intBitsToFloat((int) (context.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL)) - (bottom + top);
        // Width in the high 32 bits, height in the low 32 bits.
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int) (0xffffffffL & size)) >= 0.0F)) {
            Preconditions2.fail("Width and height must be greater than or equal to zero");
        }
        context.setSize(size);
        canvas.translate(left, top);
	}

	/**
	 * The pivot packs x as float bits in the high 32 bits and y in the low 32 bits; translating to
	 * it, rotating and translating back turns the canvas about that point instead of the origin.
	 */
	public final void rotate(long pivot, float degrees) {
        DrawingCanvas canvas = ((DrawingContext) this.value).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.rotate(degrees);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
	}

    /**
     * The callback is not run on the calling thread; a CallbackDispatch carrying it is posted to
     * the given executor.
     */
    @Override
    public final void registerCallback(Executor executor, UpdateCallback callback) {
        executor.execute(new CallbackDispatch(this, callback, (byte) 6));
    }

	/**
	 * Uses the same pivot packing and translate-transform-translate order as rotate, so the pivot
	 * point stays fixed while the canvas scales.
	 */
	public final void scale(float scaleX, float scaleY, long pivot) {
        DrawingCanvas canvas = ((DrawingContext) this.value).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
	}

    /**
     * checkNotDeleted runs before any preference access; apply writes to disk asynchronously, so
     * the value may not be persisted when this returns.
     */
    public final void putBooleanPreference(String key, boolean enabled) {
        AppHandle app = (AppHandle) this.value;
        app.checkNotDeleted();
        SharedPreferences.Editor editor = ((Application) app.applicationContext)
                .getSharedPreferences("com.google.firebase.inappmessaging", 0).edit();
        editor.putBoolean(key, enabled);
        editor.apply();
    }

    /**
     * Forwards to the MenuCallback stored on the held ActionMenuView; when none is set the change
     * is dropped.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.value).x;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Only level 100 with a non-null status is recorded, and only while the log is enabled, with
     * the check and append done under the log's lock. With eight entries stored, a ninth status
     * first removes the oldest, leaving the second through ninth; the return value is 0 on every
     * path.
     */
    @Override
    public final long onEmitStatus(long level, String status) {
        if (level == 100L && status != null) {
            StatusLog statusLog = ((V2rayServiceManager) this.value).statusLog;
            if (statusLog != null) {
                synchronized (statusLog) {
                    if (statusLog.enabled) {
                        EntryDeque entries = statusLog.entries;
                        // Keeps only the latest eight entries.
                        if (entries.size == 8) {
                            entries.removeFirst();
                        }
                        statusLog.entries.addLast(statusLog.createEntry(status));
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * A lost referrer service connection starts another attempt through the tracker.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        ((InstallReferrerTracker) this.value).retry();
    }

    /**
     * Response 0 logs the referrer URL and the click and install-begin times in seconds, then
     * marks data as received; 2 also marks it received. Response 1 retries and returns without
     * ending the connection, 3 and 4 only log a failure, and any other code just falls through.
     * Every path except 1 ends the client connection.
     */
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        try {
            InstallReferrerTracker tracker = (InstallReferrerTracker) this.value;
            InstallReferrerClient client = tracker.client;
            ReferrerPreferences preferences = tracker.preferences;
            EventLogger logger = tracker.logger;
            if (responseCode == 0) {
                ReferrerDetails installReferrer = client.getInstallReferrer();
                Bundle bundle = new Bundle();
                bundle.putString("referrerUrl", installReferrer.getInstallReferrer());
                bundle.putLong("referrerClickTime", installReferrer.getReferrerClickTimestampSeconds());
                bundle.putLong("appInstallTime", installReferrer.getInstallBeginTimestampSeconds());
                logger.logData("InstallReferrerClientImpl", bundle, "install_referrer");
                preferences.putBoolean("install_referrer_data_received", true);
            } else if (responseCode == 1) {
                logger.logFailure("InstallReferrerClientImpl", "install_referrer", "SERVICE_UNAVAILABLE");
                tracker.retry();
                return;
            } else if (responseCode == 2) {
                logger.logFailure("InstallReferrerClientImpl", "install_referrer", "FEATURE_NOT_SUPPORTED");
                preferences.putBoolean("install_referrer_data_received", true);
            } else if (responseCode == 3) {
                logger.logFailure("InstallReferrerClientImpl", "install_referrer", "DEVELOPER_ERROR");
            } else if (responseCode == 4) {
                logger.logFailure("InstallReferrerClientImpl", "install_referrer", "PERMISSION_ERROR");
            }
            client.endConnection();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * When the toolbar.I call returns true, the item counts as handled; otherwise it goes to the
     * owner's window callback with feature id 0 if a click listener is set. Returns false when the
     * menu view has no listener or neither route handles the item.
     */
    @Override
	public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      	MenuItemClickListener listener = ((ActionMenuView) this.value).C;
      	if (listener != null) {
          	Toolbar toolbar = (Toolbar) ((ToolbarMenuBridge) listener).toolbar;
          	boolean handled;
          	if (toolbar.I.a(item)) {
              	handled = true;
          	} else {
              	ToolbarItemClickListener clickListener = toolbar.K;
              	handled = clickListener != null
                        ? ((MenuOwner) ((ItemClickAdapter) clickListener).owner).delegate.windowCallback.onMenuItemSelected(0, item)
                        : false;
          	}

          	if (handled) {
             	return true;
          	}
      	}

      	return false;
	}

    /**
     * Ignores both arguments and returns a new session on each call.
     */
    @Override
   	public final CallbackSession openSession(Executor executor, SessionCallback callback) {
      	return new CallbackSession();
  	}

    /**
     * Any exception thrown while getting the supplier's value or passing it on is stored on the
     * returned future instead of thrown, so callers get a future on every path.
     */
    @Override
	public final ListenableResult onRenderProcessUnresponsive(String script) {
		androidx.concurrent.futures.b completer = new androidx.concurrent.futures.b();
		completer.c = new ResolvableResult();
		SafeResult future = new SafeResult(completer);
		completer.b = future;
		completer.a = JavascriptEvaluation.class;
		try {
			completer.b(((ResultSupplier) this.value).get());
			completer.a = "evaluateJavascript Future";
			return future;
		} catch (Exception e) {
			future.setException(e);
			return future;
		}
	}

    /**
     * Copies up to byteCount bytes to the start of buffer; 10 requested with 4 remaining copies 4
     * and returns 4. Returns -1 when nothing is copied, which covers an empty source and a
     * byteCount of 0.
     */
    @Override
    public final int read(int byteCount, byte[] buffer) {
        ByteBuffer source = (ByteBuffer) this.value;
        int count = Math.min(byteCount, source.remaining());
        if (count == 0) {
            return -1;
        }
        source.get(buffer, 0, count);
        return count;
    }

    @Override
    public final long shutdown() {
        return 0L;
    }

    /**
     * Advances at most the remaining bytes, so skip(100) with 30 remaining moves 30 and returns
     * 30.
     */
    @Override
    public final long skip(long total) {
        ByteBuffer source = (ByteBuffer) this.value;
        int count = (int) Math.min(source.remaining(), total);
        ((Buffer) source).position(source.position() + count);
        return count;
    }

    /**
     * Launches the monitor job only when a controller exists, reports running and the monitor is
     * not already active, so repeated startups do not start a second monitor. Any exception is
     * logged and -1 returned instead of 0.
     */
    @Override
    public final long startup() {
        V2rayServiceManager manager = (V2rayServiceManager) this.value;
        try {
            CoreController controller = manager.coreController;
            if (controller != null && controller.getIsRunning() && !manager.monitorJob.isActive()) {
                CoroutineUtils2.launch(manager.serviceScope, null, null, new ServiceManagerJob(manager, null, (byte) 1), 3);
            }
            return 0L;
        } catch (Exception e) {
            manager.diagnostics.logError("V2RayServiceManager", "v2RayCallback_startup_err", e);
            return -1L;
        }
    }

    public final void translate(float x, float y) {
        ((DrawingContext) this.value).getCanvas().translate(x, y);
    }

    /**
     * Null settings log a warning and give an already completed null task; otherwise the result
     * completes once both report submission and session report sending complete, and fails if
     * either fails.
     */
    @Override
	public final Task then(Object result) {
		AppSettings settings = (AppSettings) result;
		CrashlyticsController controller = ((CrashReportSender) this.value).controller;
		if (settings == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
			return Tasks.forResult(null);
		}
		DefaultLogTag tag = CrashlyticsController.TAG;
		return Tasks.whenAll(controller.submitAllReports(), controller.sessionReporter.sendReports((SessionData) controller.sessionHolder.data, null));
	}

    /**
     * The caller must pass an object of the type expected by the interface methods it will call.
     */
    public ServiceHolder(Object value) {
        this.value = value;
    }

    /**
     * Sets big-endian order on the caller's buffer itself, so every later read from that buffer
     * uses that order.
     */
    public ServiceHolder(ByteBuffer buffer) {
        this.value = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Leaves value null, so any method that uses it fails until value is assigned.
     */
    public ServiceHolder() {
    }

    // Lets checked exceptions pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) exception;
    }
}
