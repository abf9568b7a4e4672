// Stand-in for the analytics SDK's consent settings: only the members MeasurementTask calls.
package app.measurement.tasks;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public final class ConsentSettings {
    public final Map<ConsentType, ConsentStatus> statuses;
    public final int priority;

    public ConsentSettings(Map<ConsentType, ConsentStatus> statuses, int priority) {
        this.statuses = statuses;
        this.priority = priority;
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int priority) {
        this(new EnumMap<>(ConsentType.class), priority);
        statuses.put(ConsentType.AD_STORAGE, ConsentStatus.of(adStorage));
        statuses.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.of(analyticsStorage));
    }

    public static ConsentSettings fromBundle(int priority, Bundle bundle) {
        return new ConsentSettings(ConsentType.AD_STORAGE.in(bundle), ConsentType.ANALYTICS_STORAGE.in(bundle), priority);
    }

    // A lower number is a higher priority.
    public static boolean canOverride(int priority, int stored) {
        return priority <= stored;
    }

    public boolean hasAnySet() {
        return !statuses.values().stream().allMatch(ConsentStatus.UNINITIALIZED::equals);
    }

    // Only an explicit denial counts as not granted.
    public boolean isGranted(ConsentType type) {
        return statuses.get(type) != ConsentStatus.DENIED;
    }
}
