package com.se.apps.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin {@code Function1} callback that receives a {@link Throwable} and ignores it.
 */
public final class MainErrorHandler implements Function1 {

    /**
     * Receives the error and does nothing with it.
     *
     * @param object The error that occurred.
     * @return Always returns {@code Unit.INSTANCE}.
     */
    @Override
    public final Object invoke(Object object) {
        // Any argument that is not a Throwable makes this cast throw ClassCastException.
        Throwable throwable = (Throwable) object;
        // Function1 must return a value, so Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
