// Stand-in for the analytics SDK's measurement instance: only the members MeasurementTask calls.
package app.measurement.tasks;

import android.content.Context;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A plain holder: tests set each component field directly, getters return those fields unchanged,
 * and verifyInitialized throws IllegalStateException only while initialized is false.
 */
public final class AppMeasurementImpl {
    public final Context context;
    public final AtomicInteger initCounter = new AtomicInteger();
    public final Clock clock = Clock.systemUTC();
    public TaskExecutor executor = new TaskExecutor(this);
    public Logger logger = new Logger(this);
    public EventSender eventSender = new EventSender(this);
    public PreferenceStore preferenceStore = new PreferenceStore(this);
    public ConsentManager consentManager = new ConsentManager(this);
    public ReceiverRegistry receiverRegistry = new ReceiverRegistry(this);
    public AppConfig appConfig = new AppConfig();
    public AnalyticsConfigurator analytics;
    public AppMetadata appMetadata;
    public EventStore eventStore;
    public ServiceManager serviceManager;
    public String packageName;
    public int initComponents;
    public boolean initialized;
    public boolean uploadPossible;
    public boolean measurementEnabled;
    public long startTime;
    public Boolean isDebug;

    public AppMeasurementImpl(Context context) {
        this.context = context;
    }

    // The three checks are one: the component must be initialized.
    public static void requireInit(Component component) {
        component.ensureInitialized();
    }

    public static void requireAvailable(Component component) {
        component.ensureInitialized();
    }

    public static void requireConsent(Component component) {
        component.ensureInitialized();
    }

    public AppMetadata metadata() {
        return appMetadata;
    }

    public void verifyInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public boolean canUpload() {
        return uploadPossible;
    }

    public boolean isMeasurementEnabled() {
        return measurementEnabled;
    }

    public EventStore getEventStore() {
        return eventStore;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }
}
