// Stand-in for the analytics SDK's logger: only the members MeasurementTask calls.
package app.measurement.tasks;

import com.google.android.gms.internal.ads.Ra;

public final class Logger extends Component {
    public final Ra error = new Ra();
    public final Ra warn = new Ra();
    public final Ra notice = new Ra();
    public final Ra info = new Ra();
    public final Ra debug = new Ra();
    public final Ra verbose = new Ra();

    public Logger(AppMeasurementImpl host) {
        super(host);
    }
}
