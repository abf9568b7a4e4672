// Stand-in for the analytics SDK's config state: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class ConfigState {
    public int pending;
    public int applied;

    public void apply() {
        applied++;
    }
}
