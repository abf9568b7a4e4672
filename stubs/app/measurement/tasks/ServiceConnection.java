// Stand-in for the analytics SDK's service connection: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class ServiceConnection {
    public final ServiceManager serviceManager;
    public boolean connecting;

    public ServiceConnection(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
