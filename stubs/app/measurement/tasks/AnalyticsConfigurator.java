// Stand-in for the analytics SDK's analytics configurator: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class AnalyticsConfigurator extends Component {
    public AnalyticsConfigurator(AppMeasurementImpl host) {
        super(host);
    }

    public void prepare() {
        initialized = true;
    }
}
