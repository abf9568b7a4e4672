// Stand-in for the analytics SDK's TCF preference listener: a change refreshes the manager's TCF state.
package app.measurement.tasks;

import android.content.SharedPreferences;

public final class TcfListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ConsentManager manager;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        manager.refreshTcf();
    }
}
