/*
 * Packs many unrelated no-argument actions into one ConnectionStatus2. The kind value picks a
 * switch branch, which casts target to the type that branch expects. The branch then returns a
 * stored value, returns a newly built object, or performs a side effect and returns Unit. Cases 8
 * and 20 instead break out of the switch to return a Boolean. A target of the wrong type fails
 * with ClassCastException, and every throwable leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.solrivia.mobile.interstitialads.InterstitialView;
import com.solrivia.mobile.js.JavaScriptModules;
import com.solrivia.mobile.js.LogContextFromAppDataKt;
import com.solrivia.mobile.js.modules.AdAttributionKit;
import com.solrivia.mobile.js.modules.AppDataServiceBase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.logger.impl.database.LoggerDatabase_Impl;
import com.wireguard.android.backend.GoBackend;

import java.io.File;
import java.lang.reflect.GenericDeclaration;
import java.util.Objects;

public final class DispatchingInvoker implements ConnectionStatus2 {
    /**
     * Branch selector: values 0 to 28 each have their own case, and any other value, including
     * negatives, builds a LoggerDao.
     */
    public final byte kind;
    /**
     * Receiver of the selected action; its runtime type must match the cast in that kind's branch.
     */
    public final Object target;

    public DispatchingInvoker(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // unnamed.ConnectionStatus2
    public final Object invoke() {
        try {
            // Starts true and is changed only by cases 8 and 20, the only branches that break to
            // the Boolean return.
            boolean result = true;
            Unit unit = Unit.INSTANCE;
            // Stays null and serves as the case 23 result when no Java declaration owner is found.
            GenericDeclaration genericDeclaration = null;
            Object obj = this.target;
            switch (this.kind) {
                case 0:
                    // Cases 0, 4, 21 and 27 return a stored ConnectionStore, or throw an
                    // uninitialized-property exception naming the property while it is still null.
                    ConnectionStore connectionStore = ((ConnectInfoFragment) obj).connectInfoHolder;
                    if (connectionStore != null) {
                        return connectionStore;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                case 1:
                    StateShape stateShape = (StateShape) obj;
                    // Each call builds a new ScaledShape around the shape with 0.0f.
                    return new ScaledShape(stateShape, 0.0f);
                case 2:
                    return ((ValueSource) obj).getValue();
                // Drops the held reference as a side effect; like cases 5, 6 and 13, this case
                // returns Unit.
                case 3:
                    ((ReferenceHolder) obj).reference = null;
                    return unit;
                case 4:
                    ConnectionStore connectionStore2 = ((ViewModelHolder) obj).viewModelFactory;
                    if (connectionStore2 != null) {
                        return connectionStore2;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                case 5:
                    ((Disposable) obj).close();
                    return unit;
                case 6:
                    ((ScopeController) obj).shutdown();
                    return unit;
                case 7:
                    return (ResultHolder) obj;
                case 8:
                    String nativeLibraryDir = ((PreferenceStore2) obj).host.context.getApplicationInfo().nativeLibraryDir;
                    // getClass() acts as a null check, so a missing native library directory
                    // throws NullPointerException.
                    nativeLibraryDir.getClass();
                    if (!StringUtils2.contains(nativeLibraryDir, "", false) && !StringUtils2.contains(nativeLibraryDir, "", false)) {
                        result = false;
                        break;
                    }
                    break;
                case 9:
                    return ((ValueFactory) obj).create();
                case 10:
                    ColorSchemeSource colorSchemeSource = (ColorSchemeSource) obj;
                    // Without config the default scheme is used. With config, API 31 and later
                    // build a dynamic scheme from the context, while API 30 and below get the
                    // fallback scheme.
                    return colorSchemeSource.config != null ? Build.VERSION.SDK_INT >= 31 ? SettingsLauncher.dynamicScheme(colorSchemeSource.context) : ColorSchemes.fallbackScheme : ColorSchemes.defaultScheme;
                case 11:
                    return (AuthState) obj;
                case 12:
                    AuthUser authUser = (AuthUser) obj;
                    // A null user is skipped and Unit is returned. Otherwise a continuation
                    // carrying the user is chained onto the Firebase task, and that task is not
                    // awaited.
                    if (authUser != null) {
                        Task task = FirebaseAuth.getInstance(FirebaseAppLookup.getInstance(authUser.appName)).q(authUser, false);
                        PortHolder portHolder = new PortHolder();
                        Objects.requireNonNull(authUser);
                        portHolder.user = authUser;
                        task.continueWithTask(portHolder);
                    }
                    return unit;
                // Blocks the calling thread until the latch is released.
                case 13:
                    ((LatchHolder) obj).latch.await();
                    return unit;
                case 14:
                    LazyWriteAheadDatabase lazyWriteAheadDatabase = (LazyWriteAheadDatabase) obj;
                    String databaseName = lazyWriteAheadDatabase.databaseName;
                    // When databaseName is set and inMemory is true, the name is resolved to an
                    // absolute path under getNoBackupFilesDir(); for example, "app.db" becomes
                    // that directory plus "/app.db". Otherwise databaseName is passed as is,
                    // including null.
                    androidx.sqlite.db.framework.a openHelper = (databaseName != null && lazyWriteAheadDatabase.inMemory) ? new androidx.sqlite.db.framework.a(lazyWriteAheadDatabase.context, new File(Objects.requireNonNull(lazyWriteAheadDatabase.context.getNoBackupFilesDir()), databaseName).getAbsolutePath(), new OpenHelperCallback((byte) 12), lazyWriteAheadDatabase.callback, lazyWriteAheadDatabase.fallbackToMemory) : new androidx.sqlite.db.framework.a(lazyWriteAheadDatabase.context, lazyWriteAheadDatabase.databaseName, new OpenHelperCallback((byte) 12), lazyWriteAheadDatabase.callback, lazyWriteAheadDatabase.fallbackToMemory);
                    // Write-ahead logging is configured on the helper before it is returned.
                    openHelper.setWriteAheadLoggingEnabled(lazyWriteAheadDatabase.writeAheadLogging);
                    return openHelper;
                case 15:
                    // Each call creates a new GoBackend for the host's context.
                    return new GoBackend(((SuspendFunctionHost) obj).context);
                case 16:
                    return ((CountdownTimer) obj).current();
                case 17:
                    return ScopeHelper.fromCoroutineContext(((CoroutineScope3) obj).getCoroutineContext());
                case 18:
                    // Looks up the input method service through the anchor view's context;
                    // getClass() rejects a null service before the cast.
                    Object systemService = ((View) ((DistinctKey) obj).anchor).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                case 19:
                    return InterstitialView.e((InterstitialView) obj);
                case 20:
                    BaseDatabase database = ((DatabaseStatus) obj).database;
                    // The result stays true unless the database is in compatibility mode and not
                    // open internally; only that combination gives false.
                    if (!database.inCompatibilityMode() || database.isOpenInternal$room_runtime()) {
                        break;
                    }
                    result = false;
                    break;
                case 21:
                    ConnectionStore connectionStore3 = ((InvoicesFragment) obj).navigator;
                    if (connectionStore3 != null) {
                        return connectionStore3;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                case 22:
                    return JavaScriptModules.k((AdAttributionKit) obj);
                case 23:
                    KClassRef kClassRef = ((TypeParameterRef) obj).classifier;
                    // Any classifier that is not a JavaDeclarationOwner, including null, yields
                    // null.
                    JavaDeclarationOwner declarationOwner = kClassRef instanceof JavaDeclarationOwner ? (JavaDeclarationOwner) kClassRef : null;
                    return declarationOwner != null ? declarationOwner.findJavaDeclaration() : genericDeclaration;
                case 24:
                    return ((LazyListStateHolder) obj).snapshot().value;
                case 25:
                    View view = ((InputViewHolder) obj).view;
                    return new BaseInputConnection(view, false);
                case 26:
                    Context context = ((GeoDataManager) obj).context;
                    String path = "";
                    // A null context yields new File(""). Otherwise the external "assets" files
                    // directory is used, falling back to the app-private "assets" directory from
                    // getDir when getExternalFilesDir returns null.
                    if (context != null) {
                        File externalFilesDir = context.getExternalFilesDir("assets");
                        if (externalFilesDir == null) {
                            String absolutePath = context.getDir("assets", 0).getAbsolutePath();
                            absolutePath.getClass();
                            path = absolutePath;
                        } else {
                            String absolutePath2 = externalFilesDir.getAbsolutePath();
                            absolutePath2.getClass();
                            path = absolutePath2;
                        }
                    }
                    return new File(path);
                case 27:
                    ConnectionStore connectionStore4 = ((LocationFragment) obj).navigator;
                    if (connectionStore4 != null) {
                        return connectionStore4;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                case 28:
                    return LogContextFromAppDataKt.a((AppDataServiceBase) obj);
                // Every kind outside 0 to 28 lands here and casts target to LoggerDatabase_Impl.
                default:
                    return new LoggerDao((LoggerDatabase_Impl) obj);
            }
            // Reached only through the break statements of cases 8 and 20.
            return Boolean.valueOf(result);
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is, without wrapping it in another exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the latch's InterruptedException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
