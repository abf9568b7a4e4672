// Stand-in for the analytics SDK's stored first-open time: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class InstallTimeStore {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
