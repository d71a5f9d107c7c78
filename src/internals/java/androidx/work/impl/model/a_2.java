/*
 * One instance of this class can be passed wherever any of the listed Firebase, Material, Guava,
 * gRPC or androidx callback interfaces is expected. Methods apply, d, f, g and h branch on mode C.
 * The remaining methods behave the same in every mode. Callers must give a mode that matches the
 * interface they use the instance through, since most branches cast their input without checking.
 */
package androidx.work.impl.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Editable;

import androidx.arch.core.util.Function;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.MemoryComponentProvider;
import com.google.firebase.firestore.core.SQLiteComponentProvider;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import io.grpc.ClientCall;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

// Shared implementation of many single-method callbacks; C selects the behaviour.
public final class a_2 implements Function, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator,
        TextInputLayout.LengthCounter, com.google.common.base.Function, LibraryVersionComponent.VersionExtractor,
        ComponentRegistrarProcessor, Deferred.DeferredHandler, OnFailureListener, Transformer,
        ImmutableSortedMap.Builder.KeyTranslator, com.google.firebase.firestore.util.Function, ComponentFactory,
        Continuation, AppCheckTokenListener, IdTokenListener, Listener, OnSuccessListener, SuccessContinuation,
        FirebaseAppLifecycleListener {
    /**
     * Mode numbers in use: apply handles 4 to 7 and 15 with a settings fallback, d handles 18 and
     * 25, f handles 8 to 10, g checks 26 and h checks 19.
     */
    public final int C;

    public a_2(int i) {
        this.C = i;
    }

    @Override
    public final void a(Object obj) {
        ((ClientCall) obj).b();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.C) {
            case 4:
                return ((Iterable) obj).iterator();
            case 5:
                return ((Map) obj).keySet().iterator();
            case 6:
                String str = (String) obj;
                // A string is returned unchanged only when it is non-empty and MediaType.g.n
                // accepts it. Otherwise it is wrapped in double quotes, with each CR, backslash
                // and quote preceded by a backslash. For example, if n rejects a"b, the result is
                // "a\"b", and an empty string becomes a pair of quotes.
                if (!MediaType.g.n(str) || str.isEmpty()) {
                    // The extra 16 in the capacity leaves room for the quotes and some escapes
                    // before the builder must grow.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append('\"');
                    for (int i2 = 0; i2 < str.length(); i2++) {
                        char charAt = str.charAt(i2);
                        if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                            sb.append('\\');
                        }
                        sb.append(charAt);
                    }
                    sb.append('\"');
                    str = sb.toString();
                }
                return str;
            case 7:
                return ImmutableMultiset.n((Collection) obj);
            case 15:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                DataTransportCrashlyticsReportSender.c.getClass();
                // The report is serialised to JSON through CrashlyticsReportJsonTransform.a and
                // encoded as UTF-8 bytes. The getClass call fails fast if the sender's c is null.
                return CrashlyticsReportJsonTransform.a.b(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            default:
                FirebaseFirestoreSettings firebaseFirestoreSettings = (FirebaseFirestoreSettings) obj;
                // The settings' c flag picks the provider: true gives a SQLiteComponentProvider,
                // and false gives a MemoryComponentProvider.
                if (firebaseFirestoreSettings.c) {
                    return new SQLiteComponentProvider(firebaseFirestoreSettings);
                } else {
                    return new MemoryComponentProvider(firebaseFirestoreSettings);
                }
        }
    }

    @Override
    public final List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final CornerSize c(CornerSize cornerSize) {
        int maskableValue = MaskableFrameLayout.F;
        // Only absolute sizes are wrapped, in a ClampedCornerSize built from the same value a.
        // Every other kind of corner size is returned as is.
        if (cornerSize instanceof AbsoluteCornerSize) {
            AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize) cornerSize;
            ClampedCornerSize clampedCornerSize = new ClampedCornerSize(absoluteCornerSize.a);
            cornerSize = clampedCornerSize;
        }
        return cornerSize;
    }

    @Override
    public final Object d(ComponentContainer componentContainer) {
        switch (this.C) {
            case 18:
                // Modes 18 and 25 build the Firestore and Installations components; every other
                // mode falls through to the Sessions registrar.
                return FirestoreRegistrar.a(componentContainer);
            case 25:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return FirebaseSessionsRegistrar.b(componentContainer);
        }
    }

    @Override
    public final int e(Editable editable) {
        int[][] states = TextInputLayout.e1;
        // A null editable counts as zero characters.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final String f(Context context) {
        switch (this.C) {
            // Each branch yields a string for a library version component. Missing data gives an
            // empty string, never null.
            case 8:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                if (applicationInfo2 != null) {
                    return String.valueOf(applicationInfo2.targetSdkVersion);
                }
                return "";
            case 9:
                ApplicationInfo applicationInfo3 = context.getApplicationInfo();
                // ApplicationInfo has minSdkVersion only from API 24, so older devices report an
                // empty string.
                if (applicationInfo3 == null || Build.VERSION.SDK_INT < 24) {
                    return "";
                }
                return String.valueOf(applicationInfo3.minSdkVersion);
            case 10:
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in the order tv, watch, auto, embedded, so a device with several
                // features gets the first match. Embedded is checked only from API 26, and no
                // match gives an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "";
                }
                return "embedded";
            default:
                // The installer package name goes through FirebaseCommonRegistrar.a; a null name
                // gives an empty string.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.a(installerPackageName);
                }
                return "";
        }
    }

    @Override
    public final Task g(Object obj) {
        int i = this.C;
        // Both branches cast the input and return a completed task with a null result. Mode 26
        // expects a ConfigContainer and any other mode expects a FetchResponse, so a wrong type
        // throws ClassCastException.
        if (i != 26) {
            ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
            return Tasks.e(null);
        }
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.e(null);
    }

    @Override
    public final Object h(Task task) {
        Exception exception;
        int i = this.C;
        // Modes other than 19 unwrap a finished task: a success returns its result as Void, and a
        // failure is rethrown as a Firestore exception.
        if (i != 19) {
            a_2 adapter = Util.a;
            if (task.q()) {
                return (Void) task.n();
            }
            Exception taskException = task.m();
            // gRPC status errors are converted through Util.g from their C field, and other
            // exceptions are kept as they are. Anything that is still not a
            // FirebaseFirestoreException is wrapped with code UNKNOWN and the original message and
            // cause.
            if (taskException instanceof StatusException) {
                exception = Util.g(((StatusException) taskException).C);
            } else if (taskException instanceof StatusRuntimeException) {
                exception = Util.g(((StatusRuntimeException) taskException).C);
            } else {
                exception = taskException;
            }
            if (exception instanceof FirebaseFirestoreException) {
                // sneakyThrow throws the exception without h declaring it; the surrounding throw
                // is never reached because sneakyThrow does not return.
                throw sneakyThrow(exception);
            }
            throw sneakyThrow(new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception));
        } else if (task.q()) {
            return Tasks.e(((AppCheckTokenResult) task.n()).a());
        } else {
            return Tasks.d(task.m());
        }
    }

    @Override
    public final Object i(Object obj) {
        // Identity mapping: the input comes back unchanged whichever interface calls i.
        return obj;
    }

    @Override
    public final void j(Provider provider) {
    }

    /**
     * The scheduling outcome, including any exception, is accepted and dropped.
     */
    @Override
    public final void k(Exception exc) {
    }

    @Override
    public final void l(User user) {
        String str = String.valueOf(user);
    }

    @Override
    public final void m(Exception exc) {
        // Settings fetch failures are only logged through the Crashlytics logger's c level with
        // the exception attached; nothing is rethrown.
        Logger.b.c("Error fetching settings.", exc);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time, so the original exception is
        // thrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
