// Stand-in for the analytics SDK's event dispatcher: only the members MeasurementTask calls.
package app.measurement.tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results are only listed. processPending copies and clears pendingTasks before running them, so
 * tasks queued during a run wait for the next call.
 */
public final class EventDispatcher {
    public final Map<String, EventRecord> records = new HashMap<>();
    public final List<QueuedTask> results = new ArrayList<>();
    public final List<QueuedTask> missingResults = new ArrayList<>();
    public TaskExecutor scheduler = new TaskExecutor(null);
    public List<Runnable> pendingTasks;
    public boolean ready;

    public void ensureReady() {
        ready = true;
    }

    public TaskExecutor getScheduler() {
        return scheduler;
    }

    public EventRecord findRecord(String appId) {
        return records.get(appId);
    }

    public void onResult(QueuedTask task, EventRecord record) {
        results.add(task);
    }

    public void onMissingResult(QueuedTask task, EventRecord record) {
        missingResults.add(task);
    }

    public void processPending() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        tasks.forEach(Runnable::run);
    }
}
