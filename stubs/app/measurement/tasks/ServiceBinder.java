// Stand-in for the analytics SDK's service binder: a plain token MeasurementTask attaches.
package app.measurement.tasks;

public final class ServiceBinder {
}
