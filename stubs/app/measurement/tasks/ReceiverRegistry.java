// Stand-in for the analytics SDK's receiver registry: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class ReceiverRegistry extends Component {
    public final Monitor monitor = new Monitor();

    public ReceiverRegistry(AppMeasurementImpl host) {
        super(host);
    }

    public static final class Monitor {
        public boolean started;

        public void start() {
            started = true;
        }
    }
}
