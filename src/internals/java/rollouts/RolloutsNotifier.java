/*
 * Holds a subscriber, the state to hand it and a type code, all fixed at construction. run reads
 * these fields without changing them, so each run delivers the same state again.
 */
package rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/** Delivers a rollouts state to a subscriber when run. */
public final class RolloutsNotifier implements Runnable {
  public final int type;
  public final RolloutsStateSubscriber subscriber;
  public final RolloutsState currentState;

  public RolloutsNotifier(RolloutsStateSubscriber subscriber, RolloutsState currentState, int type) {
    this.type = type;
    this.subscriber = subscriber;
    this.currentState = currentState;
  }

  @Override
  public final void run() {
    // Both case 0 and every other type value make the same single onRolloutsStateChanged call with
    // currentState.
    switch (type) {
      case 0:
        subscriber.onRolloutsStateChanged(currentState);
        return;
      default:
        subscriber.onRolloutsStateChanged(currentState);
        return;
    }
  }

}
