package app.book.ui;

import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.MainActivity;

import consent.FormDismissedListener;
import consent.FormError;

/**
 * Handles a consent form's result. mode decides whether target is a FlowCallback or a MainActivity.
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
    public final void handleResult(FormError error) {
        Object target = this.target;
        switch (mode) {
            case 0:
                ((FlowCallback) target).onFlowFinished();
                break;
            default:
                MainActivity target2 = (MainActivity) target;
                // A null result shows nothing; otherwise its message is shown as a toast.
                if (error != null) {
                    String message = error.getMessage();
                    Toast.makeText(target2, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
