// Stand-in for the analytics SDK's TCF handler: MeasurementTask only builds and stores it.
package app.measurement.tasks;

public final class TcfHandler {
    public TcfHandler(ConsentManager manager, AppMeasurementImpl app, int kind) {
    }
}
