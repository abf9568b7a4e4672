// Stand-in for the analytics SDK's trigger receiver: counts the broadcasts it receives.
package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.measurement.tasks.AppMeasurementImpl;

public final class ReceiverListener extends BroadcastReceiver {
    public final AppMeasurementImpl host;
    public int received;

    public ReceiverListener(AppMeasurementImpl host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received++;
    }
}
