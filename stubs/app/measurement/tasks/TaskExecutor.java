// Stand-in for the analytics SDK's worker executor: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class TaskExecutor extends Component {
    public TaskExecutor(AppMeasurementImpl host) {
        super(host);
    }
}
