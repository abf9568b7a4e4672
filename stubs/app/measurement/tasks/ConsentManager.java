// Stand-in for the analytics SDK's consent manager: only the members MeasurementTask calls.
package app.measurement.tasks;

import events.EventInterceptor;
import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every consent, property or refresh call is only recorded in a list, map, counter or field so
 * that it can be read back. The time, override, origin and flag arguments are ignored.
 */
public final class ConsentManager extends Component {
    public final SessionTracker sessionTracker;
    public final SessionManager sessionManager;
    public final List<ConsentSettings> applied = new ArrayList<>();
    public final List<ConsentSettingsBuilder> dmaApplied = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<EventFilter> pendingFilters = new ArrayList<>();
    public final AtomicInteger backgroundRuns = new AtomicInteger();
    public ConsentSettings initialConsent;
    public String appliedId;
    public boolean collectionEnabled;
    public int tcfRefreshes;
    public int filterPasses;
    public TcfHandler tcfHandler;
    public TcfListener tcfListener;
    public EventInterceptor eventInterceptor;

    public ConsentManager(AppMeasurementImpl host) {
        super(host);
        sessionTracker = new SessionTracker(host);
        sessionManager = new SessionManager(host);
    }

    public void applyConsent(ConsentSettings settings, long time, boolean override) {
        applied.add(settings);
    }

    public void initConsent(ConsentSettings settings) {
        initialConsent = settings;
    }

    public void applyDmaConsent(ConsentSettingsBuilder settings, boolean override) {
        dmaApplied.add(settings);
    }

    public void setUserProperty(String origin, String name, Object value, boolean flag) {
        userProperties.put(name, value);
    }

    public void refreshTcf() {
        tcfRefreshes++;
    }

    public void applyStoredId(String id) {
        appliedId = id;
    }

    public void onCollectionEnabled() {
        collectionEnabled = true;
    }

    public List<EventFilter> getPendingFilters() {
        return pendingFilters;
    }

    public void processPendingFilters() {
        filterPasses++;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
