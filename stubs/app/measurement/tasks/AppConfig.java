// Stand-in for the analytics SDK's manifest config: only the members MeasurementTask calls.
package app.measurement.tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppConfig {
    public final Map<String, Boolean> manifest = new HashMap<>();
    public final Set<FeatureFlag> enabledFlags = new HashSet<>();
    public String debugPackage;
    public String appId;
    public String gmpAppId;
    public String admobAppId;
    public boolean serviceCheckDisabled;

    public boolean isFeatureEnabled(String appId, FeatureFlag flag) {
        return enabledFlags.contains(flag);
    }

    // The flag (true for the DMA keys) is not read here.
    public ConsentStatus getConsentStatus(String key, boolean dma) {
        return ConsentStatus.of(manifest.get(key));
    }

    public Boolean getBoolean(String key) {
        return manifest.get(key);
    }

    public boolean isServiceCheckDisabled() {
        return serviceCheckDisabled;
    }
}
