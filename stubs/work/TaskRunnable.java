// Stand-in for the consent SDK's follow-up task; kind 3 loads the next form into the cache.
package work;

import consent.ConsentFormCache;
import consent.LoadedForm;

public final class TaskRunnable implements Runnable {
    private final ConsentFormCache cache;
    private final int kind;

    public TaskRunnable(ConsentFormCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            cache.loadedForm.set(new LoadedForm(cache, cache.state));
        }
    }
}
