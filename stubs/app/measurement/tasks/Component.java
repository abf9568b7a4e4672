// Stand-in base for the analytics SDK's components: the state and checks MeasurementTask calls on them.
package app.measurement.tasks;

public abstract class Component {
    public final AppMeasurementImpl host;
    public boolean initialized;

    protected Component(AppMeasurementImpl host) {
        this.host = host;
    }

    public void onInitialize() {
    }

    public void checkThread() {
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public Logger getLogger() {
        return host.logger;
    }

    public PreferenceStore getPreferences() {
        return host.preferenceStore;
    }
}
