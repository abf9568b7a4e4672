/*
 * Handles taps in a popup menu: only the privacy-settings item is consumed, and it is routed by
 * the current consent state fetched from ConsentComponent. Depending on that state, the method
 * either posts a ResultRunnable carrying a code from 0 to 3 to ResultHandler through
 * MainThread.handler, shows the cached consent form, or queues a background UpdateTask that
 * retries the consent info update. The form cache is read before the consent state, and every
 * outcome for the privacy item returns true.
 */
package app.book.ui;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lantanix.asrar.lughat.aljasad.MainActivity;
import com.lantanix.asrar.lughat.aljasad.R;

import consent.ConsentComponent;
import consent.ConsentFormCache;
import consent.ConsentState;
import consent.LoadedForm;
import consent.MainThread;
import consent.ResultRunnable;

import request.UpdateParams;

import tasks.UpdateTask;

import work.TaskRunnable;

public final class ConsentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public ConsentMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity activity = this.activity;
        if (item.getItemId() == R.id.privacy_settings) {
            ResultHandler resultHandler = new ResultHandler(activity, 1);
            ConsentFormCache formCache = (ConsentFormCache) ConsentComponent.from(activity).formCacheProvider.get();
            MainThread.check();
            ConsentState consentInfo = (ConsentState) ConsentComponent.from(activity).consentStateProvider.get();
            // With no consent state available, code 0 is posted and nothing else happens.
            if (consentInfo == null) {
                MainThread.handler.post(new ResultRunnable(resultHandler, 0));
            } else if (consentInfo.session.current.get() == null && consentInfo.getRequirementStatus() != 2) {
                // Taken when the session's current value is null and the requirement status is not
                // 2; code 1 is posted first, so the handler gets it whether or not a retry starts
                // below.
                MainThread.handler.post(new ResultRunnable(resultHandler, 1));
                // Retry the consent info update if it was requested before and no retry is running yet
                if (consentInfo.isUpdateCalled()) {
                    boolean flag = false;
                    synchronized (consentInfo.lock) {
                        flag = consentInfo.retryInProgress;
                    }

                    if (!flag) {
                        // The retry is marked as in progress before UpdateTask is built and
                        // queued, so the state reflects it before the background work can run.
                        consentInfo.setRetryInProgress(true);
                        UpdateParams params = consentInfo.requestParams;
                        ConsentManager onUpdated = new ConsentManager(consentInfo);
                        ConsentManager onFailed = new ConsentManager(consentInfo);
                        ConsentComponent component = consentInfo.component;
                        // One ConsentManager over the same state serves as the updated callback
                        // and another as the failure callback; the remaining arguments are passed
                        // through unchanged.
                        UpdateTask updateTask = new UpdateTask(component, activity, params, onUpdated, onFailed, 4, false);
                        component.backgroundExecutor.execute(updateTask);
                        // Returning here skips the warning below.
                        return true;
                    }
                }

                // Reached when no update was ever called or a retry is already flagged; no request
                // is sent, yet the tap is still consumed.
                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isUpdateCalled() + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
            } else if (consentInfo.getRequirementStatus() == 2) {
                MainThread.handler.post(new ResultRunnable(resultHandler, 2));
            } else {
                // Only a form already held in the cache is shown; an empty cache posts code 3
                // instead of loading a form here.
                LoadedForm form = formCache.loadedForm.get();
                if (form == null) {
                    MainThread.handler.post(new ResultRunnable(resultHandler, 3));
                } else {
                    form.show(activity, resultHandler);
                    // The cache task is queued right after show() on the cache's own executor, and
                    // only on this branch.
                    TaskRunnable task = new TaskRunnable(formCache, 3);
                    formCache.executor.execute(task);
                }
            }

            return true;
        } else {
            // Other items are left unconsumed for other handlers.
            return false;
        }
    }
}
