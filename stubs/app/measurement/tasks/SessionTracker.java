// Stand-in for the analytics SDK's session tracker: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class SessionTracker {
    public final AppMeasurementImpl app;
    public boolean active;
    public boolean clearRequested;

    public SessionTracker(AppMeasurementImpl app) {
        this.app = app;
    }

    public boolean isActive() {
        return active;
    }

    public boolean shouldClear() {
        return clearRequested;
    }
}
