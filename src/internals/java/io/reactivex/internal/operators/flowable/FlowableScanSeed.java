/*
 * Subscriber that keeps the upstream subscription, a terminal flag and an error, and passes
 * terminal signals through a drain step guarded by an atomic counter. onComplete and onError set
 * the flag once and then call drain; a second onError goes to the global RxJavaPlugins handler
 * instead. subscribeActual sends any failure it catches to the downstream subscriber as an error
 * signal.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public Subscription upstream;

        /**
         * Volatile so a terminal state set in onError or onComplete is seen by whichever thread
         * drains.
         */
        public volatile boolean done;

        /**
         * Written before done in onError, so a reader that sees done as true also sees this error.
         */
        public Throwable error;
        @Override
        public final void cancel() {
            upstream.cancel();
            // Only the caller that moves the counter from 0 goes on; concurrent callers just raise
            // it.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal error can't go downstream, so the global plugin handler receives
            // it.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            done = true;
            drain();
        }
        @Override
        public final void request(long n) {
            // Only positive request amounts pass this check.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }

        @Override
        public final void onNext(Object t) {
            if (done) {
                return;
            }

            try {
                throw null;
            } catch (Throwable ex) {
                Exceptions.a(ex);
                // Upstream is cancelled before onError so that no more items arrive after the
                // failure is reported.
                upstream.cancel();
                onError(ex);
                return;
            }
        }



        @Override
        public final void onSubscribe(Subscription s) {
            // Accepts s only when no subscription is stored yet.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                throw null;
            }
        }





        public final void drain() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
    }
    @Override
    public final void subscribeActual(Subscriber downstream) {
        try {
            throw null;
        } catch (Throwable e) {
            Exceptions.a(e);
            // The downstream receives an error signal in place of a normal subscription.
            EmptySubscription.error(e, downstream);
            return;
        }
    }
}
