// Stand-in for the analytics SDK's consent status: UNINITIALIZED as MeasurementTask names it, plus granted/denied.
package app.measurement.tasks;

public enum ConsentStatus {
    UNINITIALIZED, GRANTED, DENIED;

    static ConsentStatus of(Boolean value) {
        return value == null ? UNINITIALIZED : value ? GRANTED : DENIED;
    }
}
