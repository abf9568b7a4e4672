// Stand-in for the analytics SDK's queued event task: keeps the params it is queued with.
package app.measurement.tasks;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final Bundle params;
    public boolean ran;

    public EventRunnable(ServiceManager manager, EventRecord record, Bundle params, int kind) {
        this.params = params;
    }

    @Override
    public void run() {
        ran = true;
    }
}
