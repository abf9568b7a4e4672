package app.book.ui;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executor;

import t2.K_2;
import t2.P_2;
import t2.c_2;

/**
 * Holds the P_2 taken from c_2.c(context). Both callbacks clear its g flag while holding its e
 * lock.
 */
public final class ConsentManager implements e3.b_2, e3.a_2 {
    public static ConsentManager instance;
    public final P_2 consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = (P_2) ((K_2) c_2.c(context).z).a_4();
    }

    @Override
    public void a() {
        P_2 p_2 = this.consentInfo;
        synchronized (p_2.e) {
            p_2.g = false;
        }
    }

    public void showConsentForm(Activity activity, FlowCallback callback) {
        Y2.e_2 e_2Var = new Y2.e_2(18);
        P_2 p_2 = this.consentInfo;
        F3.h_2 h_2Var = new F3.h_2(
            activity,
            4, callback);
        F3.w_2 w_2Var = new F3.w_2(callback, 7);
        // f is set under the d lock and h is stored before the task is queued on the executor from
        // c_2.v.
        synchronized (p_2.d) {
            p_2.f = true;
        }
        p_2.h = e_2Var;
        c_2 c_2Var = p_2.b;
        X0.s_2 s_2Var =
            new X0.s_2(
                c_2Var,
                activity,
                e_2Var,
                h_2Var, w_2Var,
                4, false);
        ((Executor) c_2Var.v).execute(s_2Var);
    }

    @Override
    public void c(C0.a_2 a_) {
        P_2 p_2 = this.consentInfo;
        synchronized (p_2.e) {
            p_2.g = false;
        }
    }

    public boolean isConsentObtained() {
        // Consent counts as obtained only when b() returns 3.
        return this.consentInfo.b() == 3;
    }

    public ConsentManager(P_2 p_2) {
        this.consentInfo = p_2;
    }
}
