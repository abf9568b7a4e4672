package app.book.ui;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executor;

import consent.ConsentComponent;
import consent.ConsentGatheredListener;
import consent.ConsentState;
import consent.InstanceProvider;

import request.UpdateParams;

import tasks.UpdateTask;

/**
 * Holds the ConsentState taken from ConsentComponent.from(context). Both callbacks clear its
 * retryInProgress flag while holding its lock.
 */
public final class ConsentManager implements e3.b_2, e3.a_2 {
    public static ConsentManager instance;
    public final ConsentState consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = (ConsentState) ((InstanceProvider) ConsentComponent.from(context).consentStateProvider).get();
    }

    @Override
    public void a() {
        ConsentState p_2 = this.consentInfo;
        synchronized (p_2.lock) {
            p_2.retryInProgress = false;
        }
    }

    public void showConsentForm(Activity activity, FlowCallback callback) {
        UpdateParams e_2Var = new UpdateParams();
        ConsentState p_2 = this.consentInfo;
        ConsentGatheredListener h_2Var = new ConsentGatheredListener(
            activity,
            4, callback);
        ConsentGatheredListener w_2Var = new ConsentGatheredListener(callback, 7);
        // updateCalled is set under the updateLock and requestParams is stored before the task is
        // queued on the component's backgroundExecutor.
        synchronized (p_2.updateLock) {
            p_2.updateCalled = true;
        }
        p_2.requestParams = e_2Var;
        ConsentComponent c_2Var = p_2.component;
        UpdateTask s_2Var =
            new UpdateTask(
                c_2Var,
                activity,
                e_2Var,
                h_2Var, w_2Var,
                4, false);
        ((Executor) c_2Var.backgroundExecutor).execute(s_2Var);
    }

    @Override
    public void c(C0.a_2 a_) {
        ConsentState p_2 = this.consentInfo;
        synchronized (p_2.lock) {
            p_2.retryInProgress = false;
        }
    }

    public boolean isConsentObtained() {
        // Consent counts as obtained only when getRequirementStatus() returns 3.
        return this.consentInfo.getRequirementStatus() == 3;
    }

    public ConsentManager(ConsentState p_2) {
        this.consentInfo = p_2;
    }
}
