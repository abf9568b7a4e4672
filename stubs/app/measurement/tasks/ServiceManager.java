// Stand-in for the analytics SDK's service manager: only the members MeasurementTask calls.
package app.measurement.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls are only counted, and requestValue leaves its reference unset. isConnected just tests
 * service for null, and runQueuedTasks empties the queue before running its copy.
 */
public final class ServiceManager extends Component {
    public final List<Runnable> queue = new ArrayList<>();
    public ServiceBinder service;
    public int valueRequests;
    public int connectionResets;
    public int stateResets;
    public int attaches;

    public ServiceManager(AppMeasurementImpl host) {
        super(host);
    }

    public void init() {
        initialized = true;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void requestValue(AtomicReference<String> result) {
        valueRequests++;
    }

    public EventRecord buildRecord(boolean flag) {
        return new EventRecord();
    }

    public void enqueue(Runnable task) {
        queue.add(task);
    }

    public void runQueuedTasks() {
        List<Runnable> tasks = new ArrayList<>(queue);
        queue.clear();
        tasks.forEach(Runnable::run);
    }

    public void onServiceAttached() {
        attaches++;
    }

    public void resetConnection() {
        connectionResets++;
    }

    public void resetState() {
        stateResets++;
    }
}
