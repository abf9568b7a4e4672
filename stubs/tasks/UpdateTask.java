// Stand-in for the consent SDK's consent-information update: consent is required until a form has
// granted it; a form is loaded and the session set, then success is reported on the main thread.
package tasks;

import android.app.Activity;

import consent.ConsentComponent;
import consent.ConsentFormCache;
import consent.ConsentState;
import consent.LoadedForm;
import consent.MainThread;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;

public final class UpdateTask implements Runnable {
    private final ConsentComponent component;
    private final request.UpdateParams params;
    private final OnConsentInfoUpdateSuccessListener success;

    public UpdateTask(ConsentComponent component, Activity activity, request.UpdateParams params,
                      OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure,
                      int kind, boolean flag) {
        this.component = component;
        this.params = params;
        this.success = success;
    }

    @Override
    public void run() {
        ConsentState state = (ConsentState) component.consentStateProvider.get();
        ConsentFormCache cache = (ConsentFormCache) component.formCacheProvider.get();
        if (state.getRequirementStatus() == 0) {
            state.setRequirementStatus(2);
        }
        cache.loadedForm.set(new LoadedForm(cache, state));
        state.session.current.set(params);
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}
