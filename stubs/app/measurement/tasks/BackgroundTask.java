// Stand-in for the analytics SDK's background task: a run is counted on its target consent manager.
package app.measurement.tasks;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public Object target;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ConsentManager) target).backgroundRuns.incrementAndGet();
    }
}
