/*
 * Base subscriber for one parallel rail that keeps upstream, cancellation and done flags, an error
 * and a consumed count, and uses its own AtomicInteger value as a work-in-progress counter.
 * Terminal signals and valid requests each increment the counter, and only the caller that finds
 * it at 0 goes on; later callers leave the work to that one. RunOnSubscriber and
 * RunOnConditionalSubscriber share this base and each supply onSubscribe and run.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {

        public Subscription upstream;

        /**
         * Volatile so a cancel on one thread is seen by other threads reading the flag.
         */
        public volatile boolean cancelled;

        /**
         * Set before done in onError, so seeing done as true makes this error visible as well.
         */
        public Throwable error;
        public volatile boolean done;

        public int consumed;
        @Override
        public final void cancel() {
            // On a sequential repeat call the flag stops upstream from being cancelled twice.
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                throw null;
            }
        }


        @Override
        public final void onNext(Object t) {
            // Items that arrive after a terminal signal are dropped.
            if (!done) {
                throw null;
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A late error after termination goes to the global plugin handler rather than being
            // lost.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            done = true;

            if (getAndIncrement() == 0) {
                throw null;
            }

        }

        @Override
        public final void onComplete() {

            // Completion after a terminal signal is ignored.
            if (done) {
                return;
            }
            done = true;

            if (getAndIncrement() == 0) {
                throw null;
            }
        }


        @Override
        public final void request(long n) {
            // Non-positive amounts fail this check and change nothing.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);

                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void onSubscribe(Subscription s) {
            // Accepts s only while upstream is still unset.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }

    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }


}
