// Stand-in for the analytics SDK's service registration checker: only the members MeasurementTask calls.
package checks;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class ServiceChecker {
    private static final Map<Context, ServiceChecker> CHECKERS = new WeakHashMap<>();
    public boolean exempt;

    // One checker per context, so a caller can mark a context exempt.
    public static synchronized ServiceChecker from(Context context) {
        return CHECKERS.computeIfAbsent(context, c -> new ServiceChecker());
    }

    public boolean isExempt() {
        return exempt;
    }
}
