// Stand-in for the analytics SDK's DMA consent settings: only the members MeasurementTask calls.
package app.measurement.tasks;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public final class ConsentSettingsBuilder {
    public final Map<ConsentType, ConsentStatus> statuses;
    public final int priority;

    // MeasurementTask passes null for the last two arguments; they are not kept.
    public ConsentSettingsBuilder(Map<ConsentType, ConsentStatus> statuses, int priority, Object a, Object b) {
        this.statuses = statuses;
        this.priority = priority;
    }

    public ConsentSettingsBuilder(int priority, Boolean adUserData, Object a, Object b) {
        this(new EnumMap<>(ConsentType.class), priority, a, b);
        statuses.put(ConsentType.AD_USER_DATA, ConsentStatus.of(adUserData));
    }

    // The stored string is the priority; none stored is the lowest, 100.
    public static ConsentSettingsBuilder parse(String stored) {
        return new ConsentSettingsBuilder(stored == null ? 100 : Integer.parseInt(stored), null, null, null);
    }

    public static ConsentSettingsBuilder fromBundle(int priority, Bundle bundle) {
        return new ConsentSettingsBuilder(priority, ConsentType.AD_USER_DATA.in(bundle), null, null);
    }

    public static Boolean getPersonalizedAds(Bundle bundle) {
        return bundle.containsKey("allow_personalized_ads") ? bundle.getBoolean("allow_personalized_ads") : null;
    }
}
