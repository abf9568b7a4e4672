package app.book.ui;

import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.MainActivity;

import java.util.ArrayList;

import consent.FormDismissedListener;

/**
 * Handles a C0.a_2 result. mode decides whether target is a FlowCallback or a MainActivity.
 */
public final class ResultHandler implements FormDismissedListener {
    // 0: notify a FlowCallback, otherwise: show the error on a MainActivity
    public final int mode;
    public final Object target;

    public ResultHandler(Object context, int mode) {
        this.mode = mode;
        this.target = context;
    }

    @Override
    public final void handleResult(C0.a_2 purchaseResult) {
        Object target = this.target;
        switch (mode) {
            case 0:
                ((FlowCallback) target).onFlowFinished();
                break;
            default:
                ArrayList items = MainActivity.items;
                MainActivity target2 = (MainActivity) target;
                // A null result shows nothing; otherwise its u text is shown as a toast.
                if (purchaseResult != null) {
                    String message = purchaseResult.u;
                    Toast.makeText(target2, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
