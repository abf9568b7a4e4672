// Stand-in for the consent SDK's component: one consent state and form cache per application.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentComponent {
    private static ConsentComponent instance;
    public final Context context;
    public final InstanceProvider consentStateProvider;
    public final InstanceProvider formCacheProvider;
    public final Executor backgroundExecutor = Runnable::run;

    private ConsentComponent(Context context) {
        this.context = context;
        ConsentState state = new ConsentState(this, context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        consentStateProvider = new InstanceProvider(state);
        formCacheProvider = new InstanceProvider(new ConsentFormCache(state));
    }

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentComponent(context.getApplicationContext());
        }
        return instance;
    }
}
