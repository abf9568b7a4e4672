// Stand-in for the analytics SDK's event store: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class EventStore extends Component {
    public int resets;

    public EventStore(AppMeasurementImpl host) {
        super(host);
    }

    public void init() {
        initialized = true;
    }

    public void reset() {
        resets++;
    }
}
