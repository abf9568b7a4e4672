// Stand-in for the analytics SDK's feature flag list: only the flags MeasurementTask names.
package app.measurement.tasks;

public final class FeatureFlags {
    public static final FeatureFlag TRIGGER_REGISTRATION = new FeatureFlag();
    public static final FeatureFlag MANIFEST_CONSENT_STATUS = new FeatureFlag();
    public static final FeatureFlag CONSENT_OVERRIDE = new FeatureFlag();
}
