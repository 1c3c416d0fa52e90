/*
 * Returns one value per call to invoke, chosen by the mode byte fixed at construction. Depending
 * on the mode, the result is a constant, a value from StateFactory.mutableStateOf, a file helper
 * that depends on what the runtime offers, the VoidResult marker, a SQLite or process member found
 * by reflection, or the result of a static accessor on HandleInvocationsFromAdViewer. Reflection
 * failures in modes 17 and 18 become null, while mode 19 rethrows them unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.solrivia.mobile.ads.scene.Element;
import com.solrivia.mobile.ads.scene.ElementType;
import com.firebase.ui.auth.FirebaseAuthActivity;
import com.lordavex.authenticator.FirebaseSignInActivity;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class DefaultValueSupplier implements DurationProvider {

    public final byte mode;

    public DefaultValueSupplier(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke() {
        Method method;
        Method beginTransaction;
        switch (this.mode) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return Element.a();
            case 2:
                return ElementType.d();
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return StateFactory.mutableStateOf("");
            case 6:
                return StateFactory.mutableStateOf("");
            case 7:
                return StateFactory.mutableStateOf("");
            case 8:
                return StateFactory.mutableStateOf(Boolean.FALSE);
            case 9:
                return StateFactory.mutableStateOf(Boolean.FALSE);
            case 10:
                try {
                    // Loading java.nio.file.Files only tests whether the runtime has the NIO file
                    // API; when the class cannot be loaded, the ClassNotFoundException selects
                    // LegacyFileHelper instead of NioFileHelper.
                    Class.forName("java.nio.file.Files");
                    return new NioFileHelper((byte) 19);
                } catch (ClassNotFoundException unused) {
                    return new LegacyFileHelper();
                }
            case 11: {
                // reading the field triggers the class's static initialization
                ConcurrentHashMap registry = FirebaseAuthActivity.g;
                return VoidResult.INSTANCE;
            }
            case 12:
                return VoidResult.INSTANCE;
            case 13:
                return StateFactory.mutableStateOf(null);
            case 14:
                return VoidResult.INSTANCE;
            case 15:
                return VoidResult.INSTANCE;
            case 16: {
                int requestCode = FirebaseSignInActivity.requestCode;
                return VoidResult.INSTANCE;
            }
            case 17:
                try {
                    // Looks up the non-public getThreadSession method of SQLiteDatabase and makes
                    // it callable by reflection; catching Throwable means any failure, errors
                    // included, yields null, so callers must check for null.
                    method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            case 18:
                try {
                    // The method comes from SQLiteReflection.threadSessionMethod, and
                    // beginTransaction is searched on its return type with parameters (int,
                    // SQLiteTransactionListener, int, CancellationSignal), since int.class and
                    // Integer.TYPE are the same class; a null holder value, a missing method or
                    // any thrown error gives null.
                    Method threadSessionMethod = (Method) SQLiteReflection.threadSessionMethod.getValue();
                    Class<?> returnType = threadSessionMethod != null ? threadSessionMethod.getReturnType() : null;
                    if (returnType == null) {
                        beginTransaction = null;
                    } else {
                        beginTransaction = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                } catch (Throwable ignored) {
                    beginTransaction = null;
                }
                if (beginTransaction == null) {
                    return null;
                }
                return beginTransaction;
            case 19:
                try {
                    // Reads the pid field of java.lang.ProcessManager$ProcessImpl by reflection; a
                    // missing class or field is rethrown as the original checked exception, not
                    // wrapped.
                    AccessibleObject declaredField = Class.forName("java.lang.ProcessManager$ProcessImpl").getDeclaredField("pid");
                    declaredField.setAccessible(true);
                    return declaredField;
                } catch (ReflectiveOperationException e) {
                    // rethrowUnchecked never returns; the throw in front of it only tells the
                    // compiler this branch ends.
                    throw rethrowUnchecked(e);
                }
            case 20:
                return HandleInvocationsFromAdViewer.H();
            case 21:
                return HandleInvocationsFromAdViewer.m();
            case 22:
                return HandleInvocationsFromAdViewer.j();
            case 23:
                return HandleInvocationsFromAdViewer.p();
            case 24:
                return HandleInvocationsFromAdViewer.g();
            case 25:
                return HandleInvocationsFromAdViewer.N();
            case 26:
                return HandleInvocationsFromAdViewer.y();
            case 27:
                return HandleInvocationsFromAdViewer.r();
            case 28:
                return StateFactory.mutableStateOf(Boolean.FALSE);
            // Any mode outside 0 to 28 ends here.
            default:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception propagates without being declared or wrapped.
        throw (T) thrown;
    }
}
