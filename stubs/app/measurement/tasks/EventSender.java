// Stand-in for the analytics SDK's event sender: only the members MeasurementTask calls.
package app.measurement.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.Z_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends are only appended to sent, and the callback is ignored. The enabled checks ask the
 * PackageManager and answer false for an undeclared component. An empty stored id never counts as
 * changed, whatever the current id is.
 */
public final class EventSender extends Component {
    public final List<Object> sent = new ArrayList<>();
    public long triggerState;

    public EventSender(AppMeasurementImpl host) {
        super(host);
    }

    public boolean checkDebugMode(String appId, String debugPackage) {
        return appId != null && appId.equals(debugPackage);
    }

    public long getTriggerState() {
        return triggerState;
    }

    public boolean hasPermission(String permission) {
        return host.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void sendLong(Z_2 callback, long value) {
        sent.add(value);
    }

    public void sendBoolean(Z_2 callback, boolean value) {
        sent.add(value);
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "AppMeasurementService", true);
    }

    // Looks the component up in the package manager.
    private static boolean isEnabled(Context context, String name, boolean service) {
        ComponentName c = new ComponentName(context, "com.google.android.gms.measurement." + name);
        PackageManager pm = context.getPackageManager();
        try {
            return (service ? pm.getServiceInfo(c, 0) : pm.getReceiverInfo(c, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // An id has changed when one was stored and the current one differs.
    public static boolean appIdsChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return differs(gmpAppId, storedGmpAppId) || differs(admobAppId, storedAdmobAppId);
    }

    private static boolean differs(String current, String stored) {
        return !TextUtils.isEmpty(stored) && !stored.equals(current);
    }
}
