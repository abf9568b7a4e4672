// Stand-in for the analytics SDK's consent types: only the ones MeasurementTask names.
package app.measurement.tasks;

import android.os.Bundle;

import java.util.Locale;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA;

    // This type's value in a bundle under its lower-case name, null when absent.
    Boolean in(Bundle bundle) {
        String key = name().toLowerCase(Locale.ROOT);
        return bundle.containsKey(key) ? bundle.getBoolean(key) : null;
    }
}
