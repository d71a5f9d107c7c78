/*
 * Static helpers with no fields and no shared state; none of the methods calls another. They add
 * size terms, scale an integer with a floor, read a Binder wrapper from a Parcel, store a
 * timestamp in a Bundle and forward an RxJava error. They also wire one focus listener across text
 * fields and dispatch a named call against an interpreter context.
 */
package app.util2;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaye;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzak;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzas;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.play_billing.zzep;
import com.google.android.material.datepicker.c_2;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.concurrent.Flow;

import org.reactivestreams.Subscriber;

public abstract class CommonUtils {
    public static int computeVarintSize(int value, int wireTag, int tagLengthOverhead) {
        return zzll.C(value) + wireTag + tagLengthOverhead;
    }

    public static int scaleClamped(int value, int numerator, int denominator, int baseOffset, int minResult) {
        // Multiplies before dividing, so integer division truncates only once. For example, value
        // 10, numerator 3, denominator 4 and baseOffset 2 give 30/4 = 7 plus 2 = 9, and max with
        // minResult 5 keeps 9. A zero denominator throws ArithmeticException.
        return Math.max((value * numerator / denominator) + baseOffset, minResult);
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // Recycling hands the parcel back to Android's pool, so callers must not read from it
        // after this call.
        parcel.recycle();
        return wrapper;
    }

    public static IObjectWrapper readWrapperChecked(Parcel source, Parcel sink) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(source.readStrongBinder());
        // Unlike readWrapper, source is left open and only sink is passed on.
        zzaye.b(sink);
        return wrapper;
    }

    public static String appendBuilder(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    public static void putCurrentTime(DefaultClock clock, Bundle target, String key) {
        // This call only throws on a null clock; the stored value comes from
        // System.currentTimeMillis.
        clock.getClass();
        target.putLong(key, System.currentTimeMillis());
    }

    public static void forwardError(AtomicThrowable interrupted, AtomicThrowable terminated, Subscriber subscriber) {
        interrupted.getClass();
        // terminate leaves terminated in its terminal state and returns what it held, so later
        // errors are not delivered again.
        subscriber.onError(ExceptionHelper.terminate(terminated));
    }

    // Always fails with a NullPointerException.
    public static void rethrow(Throwable t) {
        throw null;
    }

    // Always fails with a NullPointerException.
    public static void rethrowSubscriber(Flow.Subscriber source) {
        throw null;
    }

    public static int computePrefixedSize(int value, int wireTag, int tagLengthOverhead) {
        return zzep.c(value) + wireTag + tagLengthOverhead;
    }

    public static void attachFocusValidators(EditText... fields) {
        // Guards the fields[0] access below; an empty call changes nothing.
        if (fields.length == 0) {
            return;
        }
        // One listener instance is shared by every field.
        c_2 listener = new c_2(fields);
        for (EditText field : fields) {
            field.setOnFocusChangeListener(listener);
        }
        View first = fields[0];
        // The task runs on the first field's message queue 100 milliseconds later.
        first.postDelayed(new androidx.core.view.b(first, 1), 100L);
    }

    public static zzao invokeFunction(zzak context, zzas ast, zzg interpreter, ArrayList args) {
        String name = ast.C;
        // Context entries are checked first, so one named hasOwnProperty shadows the built-in case
        // below.
        if (context.h(name)) {
            zzao target = context.f(name);
            // Only a zzai value can be invoked; any other stored value throws.
            if (target instanceof zzai) {
                return ((zzai) target).a(interpreter, args);
            }
            throw new IllegalArgumentException(androidx.activity.result.a_2.j(name, " is not a function"));
        }
        if ("hasOwnProperty".equals(name)) {
            zzh.a("hasOwnProperty", 1, args);
            // The first argument is evaluated through the interpreter, and its c() result is the
            // key checked against the context.
            String resolved = interpreter.b.b(interpreter, (zzao) args.get(0)).c();
            return context.h(resolved) ? zzao.v : zzao.w;
        }
        throw new IllegalArgumentException(androidx.activity.result.a_2.B("Object has no function ", name));
    }
}
