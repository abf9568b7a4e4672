// Stand-in for a loaded consent form: showing it grants consent, uses the form up and reports
// the dismissal on the main thread.
package consent;

import android.app.Activity;

public final class LoadedForm {
    private final ConsentFormCache cache;
    private final ConsentState state;

    public LoadedForm(ConsentFormCache cache, ConsentState state) {
        this.cache = cache;
        this.state = state;
    }

    public void show(Activity activity, FormDismissedListener listener) {
        cache.loadedForm.compareAndSet(this, null);
        cache.shownCount++;
        state.setRequirementStatus(3);
        MainThread.handler.post(() -> listener.handleResult(null));
    }
}
