// Stand-in for the analytics SDK's queued task: only the members MeasurementTask reads.
package app.measurement.tasks;

import java.util.function.Supplier;

public final class QueuedTask {
    public final String appId;
    public final Supplier<?> supplier;

    public QueuedTask(String appId, Supplier<?> supplier) {
        this.appId = appId;
        this.supplier = supplier;
    }
}
