/*
 * Wraps the shared consent state and starts a consent-info update off the calling thread.
 * showConsentForm marks the state as updated, stores fresh request parameters and queues an
 * UpdateTask on the component's background executor. The task carries two ConsentGatheredListener
 * callbacks around the given FlowCallback. isConsentObtained reads the requirement status from the
 * same state.
 */
package app.book.ui;

import android.app.Activity;
import android.content.Context;

import consent.ConsentComponent;
import consent.ConsentGatheredListener;
import consent.ConsentState;
import consent.FormError;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;

import request.UpdateParams;

import tasks.UpdateTask;

/**
 * Holds the ConsentState taken from ConsentComponent.from(context). Both callbacks clear its
 * retryInProgress flag while holding its lock.
 */
public final class ConsentManager implements OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {
    public static ConsentManager instance;
    public final ConsentState consentInfo;

    /**
     * Takes the state from the component's consentStateProvider; the other constructor accepts a
     * state directly.
     */
    public ConsentManager(Context context) {
        this.consentInfo = (ConsentState) ConsentComponent.from(context).consentStateProvider.get();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (consentInfo.lock) {
            consentInfo.retryInProgress = false;
        }
    }

    public void showConsentForm(Activity activity, FlowCallback callback) {
        UpdateParams params = new UpdateParams();
        // Both listeners carry the callback. The one built with the activity and code 4 is passed
        // first to UpdateTask, and the one with code 7 second.
        ConsentGatheredListener onUpdated = new ConsentGatheredListener(
            activity,
            4, callback);
        ConsentGatheredListener onFailed = new ConsentGatheredListener(callback, 7);
        // updateCalled is set under the updateLock and requestParams is stored before the task is
        // queued on the component's backgroundExecutor.
        synchronized (consentInfo.updateLock) {
            consentInfo.updateCalled = true;
        }
        consentInfo.requestParams = params;
        ConsentComponent component = consentInfo.component;
        UpdateTask task =
            new UpdateTask(
                component,
                activity,
                params,
                onUpdated, onFailed,
                4, false);
        // The update runs on the executor, so this method returns before either listener is
        // called.
        component.backgroundExecutor.execute(task);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        synchronized (consentInfo.lock) {
            consentInfo.retryInProgress = false;
        }
    }

    public boolean isConsentObtained() {
        // Consent counts as obtained only when getRequirementStatus() returns 3.
        return this.consentInfo.getRequirementStatus() == 3;
    }

    public ConsentManager(ConsentState consentInfo) {
        this.consentInfo = consentInfo;
    }
}
