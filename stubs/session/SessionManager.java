// Stand-in for the analytics SDK's session manager: only the members MeasurementTask calls.
package session;

import app.measurement.tasks.AppMeasurementImpl;
import app.measurement.tasks.Component;

public final class SessionManager extends Component {
    public SessionManager(AppMeasurementImpl host) {
        super(host);
    }
}
