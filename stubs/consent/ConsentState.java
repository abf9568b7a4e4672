// Stand-in for the consent SDK's consent information. Status: 0 unknown, 1 not required,
// 2 required, 3 obtained (kept in shared preferences, so it outlives the process).
package consent;

import android.content.SharedPreferences;

public final class ConsentState {
    public final Object lock = new Object();
    public final Object updateLock = new Object();
    public final ConsentSession session = new ConsentSession();
    public final ConsentComponent component;
    public final SharedPreferences preferences;
    public boolean retryInProgress;
    public boolean updateCalled;
    public request.UpdateParams requestParams;

    public ConsentState(ConsentComponent component, SharedPreferences preferences) {
        this.component = component;
        this.preferences = preferences;
    }

    public int getRequirementStatus() {
        return preferences.getInt("status", 0);
    }

    public void setRequirementStatus(int status) {
        preferences.edit().putInt("status", status).apply();
    }

    public boolean canRequestAds() {
        return getRequirementStatus() == 1 || getRequirementStatus() == 3;
    }

    public boolean isUpdateCalled() {
        synchronized (updateLock) {
            return updateCalled;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    public void setRetryInProgress(boolean retryInProgress) {
        synchronized (lock) {
            this.retryInProgress = retryInProgress;
        }
    }
}
