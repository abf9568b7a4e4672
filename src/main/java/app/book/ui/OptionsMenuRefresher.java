package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.MainActivity;

import events.StateListener;

public final class OptionsMenuRefresher implements FlowCallback, StateListener {
    public final MainActivity activity;

    public OptionsMenuRefresher(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Ads are set up on every consent change, whenever ads may be requested, but the options menu
     * is rebuilt only once consent has been obtained.
     */
    @Override
    public void onStateChanged() {
        MainActivity activity = this.activity;

        if (activity.consentManager.consentInfo.canRequestAds()) {
            activity.initializeAds();
        }

        if (activity.consentManager.isConsentObtained()) {
            activity.invalidateOptionsMenu();
        }
    }
}
