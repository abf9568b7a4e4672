/*
 * Implements three consent callbacks in one class; no method reads mode, so the callback that
 * fires decides the behaviour. Each method casts target to the type it needs. A successful info
 * update asks the shared form cache to load and show the form and passes callback on through
 * ResultHandler. A failed update ends the flow of target, and the flow's end starts ads on
 * Book_Pdf only when requests are allowed.
 */
package consent;

import android.app.Activity;

import app.book.ui.FlowCallback;
import app.book.ui.ResultHandler;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;

/**
 * The app's consent callbacks. Mode 4: the consent information was updated, so the form is loaded
 * and shown if required and the outcome reaches the callback through ResultHandler (mode 0).
 * Mode 6: the reader's flow ended, so ads start once they may be requested. Mode 7: the update
 * failed, which ends the flow.
 */
public final class ConsentGatheredListener implements FlowCallback, OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {
    public final int mode;
    public final Object target;
    public final FlowCallback callback;

    /**
     * Leaves callback null, which matters only if onConsentInfoUpdateSuccess runs, since no other
     * method reads it.
     */
    public ConsentGatheredListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = null;
    }

    public ConsentGatheredListener(Activity activity, int mode, FlowCallback callback) {
        this.mode = mode;
        this.target = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // target must be an Activity here, a FlowCallback for the failure path and a Book_Pdf for
        // onFlowFinished, or the cast throws ClassCastException.
        Activity activity = (Activity) target;
        ConsentFormCache cache = (ConsentFormCache) ConsentComponent.from(activity).formCacheProvider.get();
        cache.loadAndShowIfRequired(activity, new ResultHandler(callback, 0));
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        ((FlowCallback) target).onFlowFinished();
    }

    @Override
    public final void onFlowFinished() {
        Book_Pdf book = (Book_Pdf) target;
        if (book.consentManager.consentInfo.canRequestAds()) {
            book.initAds();
        }
    }
}
