// Stand-in for the analytics SDK's task runner: only the member MeasurementTask reads.
package app.measurement.tasks;

public final class TaskRunner {
    public final EventDispatcher dispatcher;

    public TaskRunner(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
