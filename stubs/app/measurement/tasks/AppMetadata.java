// Stand-in for the analytics SDK's app metadata: only the members MeasurementTask calls.
package app.measurement.tasks;

public final class AppMetadata extends Component {
    public long lastActive;
    public long installTime;
    public String lastActiveName;
    public String appId;
    public String gmpAppId;
    public String admobAppId;
    public int resets;

    public AppMetadata(AppMeasurementImpl host) {
        super(host);
    }

    // Only prepares: MeasurementTask initializes the metadata itself afterwards.
    public void init() {
    }

    @Override
    public void onInitialize() {
        appId = host.appConfig.appId;
        gmpAppId = host.appConfig.gmpAppId;
        admobAppId = host.appConfig.admobAppId;
    }

    public String getAppId() {
        return appId;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public void reset() {
        resets++;
    }
}
