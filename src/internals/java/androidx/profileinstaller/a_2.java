/*
 * Runnable that, when run, passes the stored int code and Serializable payload to a on the
 * writer's b field, so the call can be posted to an executor.
 */
package androidx.profileinstaller;

import java.io.Serializable;

public final class a_2 implements Runnable {
    public final DeviceProfileWriter C;
    public final int D;
    public final Object E;

    public a_2(DeviceProfileWriter profileWriter, int i, Serializable serializable) {
        this.C = profileWriter;
        this.D = i;
        this.E = serializable;
    }

    @Override
    public final void run() {
        this.C.b.a(this.D, (Serializable) this.E);
    }
}
