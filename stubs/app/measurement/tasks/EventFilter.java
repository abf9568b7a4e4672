// Stand-in for the analytics SDK's event filter: only the members MeasurementTask reads.
package app.measurement.tasks;

public final class EventFilter {
    public final int key;
    public final long timestamp;

    public EventFilter(int key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
