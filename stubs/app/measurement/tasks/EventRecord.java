// Stand-in for the analytics SDK's event record: a plain token passed between MeasurementTask's callees.
package app.measurement.tasks;

public final class EventRecord {
}
