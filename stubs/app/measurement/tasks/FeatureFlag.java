// Stand-in for the analytics SDK's feature flag: a plain token, enabled through AppConfig.enabledFlags.
package app.measurement.tasks;

public final class FeatureFlag {
}
