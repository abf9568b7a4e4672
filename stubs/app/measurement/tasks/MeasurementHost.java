// Stand-in for the analytics SDK's measurement host: only the members MeasurementTask calls.
package app.measurement.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class MeasurementHost {
    public final List<Runnable> queued = new ArrayList<>();
    public int refreshes;

    public void refresh() {
        refreshes++;
    }

    // Tasks are queued, not run.
    public Executor executor() {
        return queued::add;
    }
}
