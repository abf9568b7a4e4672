// Stand-in for the consent SDK's form cache: holds the loaded form and shows it when consent is
// required, then loads the next form (for the privacy options).
package consent;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormCache {
    public final AtomicReference<LoadedForm> loadedForm = new AtomicReference<>();
    public final Executor executor = Runnable::run;
    public final ConsentState state;
    public int shownCount;

    public ConsentFormCache(ConsentState state) {
        this.state = state;
    }

    public void loadAndShowIfRequired(Activity activity, FormDismissedListener listener) {
        LoadedForm form = loadedForm.get();
        if (state.getRequirementStatus() == 2 && form != null) {
            form.show(activity, listener);
            executor.execute(new work.TaskRunnable(this, 3));
        } else {
            MainThread.handler.post(() -> listener.handleResult(null));
        }
    }
}
