// Stand-in for the analytics SDK's preference store: only the members MeasurementTask calls.
package app.measurement.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import common.FlagField;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Consent starts unset at priority 100, so isPriorityAllowed accepts any priority up to 100.
 * Sessions never time out until sessionExpiresAt is lowered. The preferences file and the filter
 * array are created on first use.
 */
public final class PreferenceStore extends Component {
    public SharedPreferences preferences;
    public SparseArray<Long> filterTimestamps;
    public ConsentSettings consentSettings = new ConsentSettings(null, null, 100);
    public long sessionExpiresAt = Long.MAX_VALUE;
    public final FlagField personalizedAds = new FlagField();
    public final FlagField featureRollouts = new FlagField();
    public final FlagField storedId = new FlagField();
    public final FlagField sessionData = new FlagField();
    public final InstallTimeStore firstOpenTime = new InstallTimeStore();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicBoolean launchFlag = new AtomicBoolean();
    public final StoredBundle storedParams = new StoredBundle();

    public PreferenceStore(AppMeasurementImpl host) {
        super(host);
    }

    // Opens the store's own file on first use.
    public SharedPreferences sharedPrefs() {
        if (preferences == null) {
            preferences = host.context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public SharedPreferences getDefaultSharedPrefs() {
        return host.context.getSharedPreferences(host.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void setDeferredAnalyticsCollection(boolean deferred) {
        sharedPrefs().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public ConsentSettings getConsentSettings() {
        return consentSettings;
    }

    public boolean isPriorityAllowed(int priority) {
        return ConsentSettings.canOverride(priority, consentSettings.priority);
    }

    public boolean hasSessionTimedOut(long now) {
        return now >= sessionExpiresAt;
    }

    public SparseArray<Long> getFilterTimestamps() {
        if (filterTimestamps == null) {
            filterTimestamps = new SparseArray<>();
        }
        return filterTimestamps;
    }

    public static final class StoredBundle {
        public Bundle value;

        public Bundle getBundle() {
            return value;
        }
    }
}
