/*
 * Runs one of several measurement jobs chosen by an integer kind, so one Runnable type can be
 * posted to executors for unrelated work. The constructors fill kind plus two untyped slots,
 * target and payload, whose real types depend on kind and are cast inside run(); a mismatched pair
 * fails with ClassCastException only when the task runs. Kind 1 is the startup sequence: it builds
 * and initializes components in a fixed order, resolves default consent from manifest values and
 * init parameters, then prepares uploading. The other kinds refresh config, deliver queued
 * results, filter events, swap an interceptor, answer remote callbacks, attach a bound service, or
 * queue a runnable on a dispatcher.
 */
package app.measurement.tasks;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import checks.ServiceChecker;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import common.FlagField;
import common.ReceiverListener;
import compat.Api26Impl;
import compat.Api33Impl;
import events.EventInterceptor;
import flags.BuildFlags;
import session.SessionManager;
import util.Asserts;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Only kind is final; target and payload are public and mutable, so a task built with the
 * one-argument constructor can have its slots filled before it is run.
 */
public final class MeasurementTask implements Runnable {
    /**
     * Values 0 to 8 each have a case in run(); any other value, including the 9 set by the
     * dispatcher constructor, goes to the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: for example a MeasurementHost for kind 0, a ServiceInfo for kind
     * 1, a QueuedTask for kind 2 and a ConsentManager for kinds 3 to 5.
     */
    public Object target;
    /**
     * Its type depends on kind as well: for example a ConfigState for kind 0, an
     * AppMeasurementImpl for kind 1, a List of EventFilter for kind 3 and a String for kind 4.
     */
    public Object payload;

    /**
     * Leaves target and payload null, so any branch that casts and dereferences them needs them
     * assigned before run() is called.
     */
    public MeasurementTask(int i) {
        this.kind = i;
    }

    /**
     * The argument order is not the field order: the first argument becomes payload and the third
     * becomes target.
     */
    public MeasurementTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj2;
        this.payload = obj;
    }

    /**
     * Fixes kind at 9, which has no case of its own and so reaches the default branch that queues
     * the runnable on the dispatcher.
     */
    public MeasurementTask(EventDispatcher eventDispatcher, Runnable runnable) {
        this.kind = 9;
        this.target = eventDispatcher;
        this.payload = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((MeasurementHost) this.target).refresh();
                if (BuildFlags.isEnabled()) {
                    ((MeasurementHost) this.target).executor().execute(this);
                    return;
                }
                // The pending mark is read and cleared before apply() runs, so a new request
                // recorded while applying stays set for a later run; apply() runs only when the
                // mark was nonzero.
                boolean wasPending = ((ConfigState) this.payload).pending != 0;
                ((ConfigState) this.payload).pending = 0;
                if (wasPending) {
                    ((ConfigState) this.payload).apply();
                    return;
                }
                return;
            }
            case 1: {
                // Startup: payload holds the measurement instance and target the ServiceInfo that
                // supplies install time and init parameters.
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.payload;
                TaskExecutor taskExecutor = appMeasurementImpl.executor;
                // The executor is checked first and checkThread() is called, so the whole startup
                // is expected on the executor's thread.
                AppMeasurementImpl.requireInit(taskExecutor);
                taskExecutor.checkThread();
                // Each new component is prepared or initialized before it is stored on the
                // instance, so later steps never see a half-built one.
                AnalyticsConfigurator analyticsConfigurator = new AnalyticsConfigurator(appMeasurementImpl);
                analyticsConfigurator.prepare();
                appMeasurementImpl.analytics = analyticsConfigurator;
                ServiceInfo serviceInfo = (ServiceInfo) this.target;
                long j = serviceInfo.installTime;
                AppMetadata appMetadata = new AppMetadata(appMeasurementImpl);
                // The new metadata starts with no last-active time or name and takes its install
                // time from the ServiceInfo.
                appMetadata.lastActive = 0L;
                appMetadata.lastActiveName = null;
                appMetadata.installTime = j;
                appMetadata.init();
                appMeasurementImpl.appMetadata = appMetadata;
                EventStore eventStore = new EventStore(appMeasurementImpl);
                eventStore.init();
                appMeasurementImpl.eventStore = eventStore;
                ServiceManager serviceManager = new ServiceManager(appMeasurementImpl);
                serviceManager.init();
                appMeasurementImpl.serviceManager = serviceManager;
                // The event sender, preference store and metadata are each guarded the same way:
                // an already-set initialized flag throws IllegalStateException; otherwise
                // onInitialize() runs, the shared initCounter is incremented and the flag is set.
                // That counter is compared with initComponents further down.
                EventSender eventSender = appMeasurementImpl.eventSender;
                if (eventSender.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                eventSender.onInitialize();
                ((AppMeasurementImpl) eventSender.host).initCounter.incrementAndGet();
                eventSender.initialized = true;
                PreferenceStore preferenceStore = appMeasurementImpl.preferenceStore;
                if (preferenceStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferenceStore.onInitialize();
                ((AppMeasurementImpl) preferenceStore.host).initCounter.incrementAndGet();
                preferenceStore.initialized = true;
                AppMetadata metadata = appMeasurementImpl.appMetadata;
                if (metadata.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                metadata.onInitialize();
                ((AppMeasurementImpl) metadata.host).initCounter.incrementAndGet();
                metadata.initialized = true;
                Logger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.requireInit(logger);
                Long version = 102001L;
                Ra info = logger.info;
                info.f(version, "App measurement initialized, version");
                AppMeasurementImpl.requireInit(logger);
                info.g("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // The debug-mode hint is logged only when packageName is empty; checkDebugMode()
                // picks between the "enabled" text and the text that shows how to enable it for
                // this app id.
                String appId = appMetadata.getAppId();
                boolean noPackageName = TextUtils.isEmpty(appMeasurementImpl.packageName);
                AppConfig appConfig = appMeasurementImpl.appConfig;
                if (noPackageName) {
                    String str;
                    if (eventSender.checkDebugMode(appId, appConfig.debugPackage)) {
                        AppMeasurementImpl.requireInit(logger);
                        str = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        AppMeasurementImpl.requireInit(logger);
                        str = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId;
                    }
                    info.g(str);
                }
                AppMeasurementImpl.requireInit(logger);
                logger.debug.g("Debug-level message logging enabled");
                // A count mismatch is only logged as an error; startup carries on and still marks
                // the instance initialized.
                if (appMeasurementImpl.initComponents != appMeasurementImpl.initCounter.get()) {
                    AppMeasurementImpl.requireInit(logger);
                    logger.error.e(appMeasurementImpl.initComponents, appMeasurementImpl.initCounter.get(), "Not all components initialized");
                }
                appMeasurementImpl.initialized = true;
                com.google.android.gms.internal.measurement.f0_2 initParams = serviceInfo.initParams;
                TaskExecutor taskExecutor2 = appMeasurementImpl.executor;
                AppMeasurementImpl.requireInit(taskExecutor2);
                taskExecutor2.checkThread();
                s4_2.a();
                // Trigger registration happens only when the feature flag is on and the trigger
                // state equals 1. The SDK level picks the registerReceiver path: the 33+ helper,
                // the 26+ helper, or the plain Context call on older releases.
                if (appConfig.isFeatureEnabled(null, FeatureFlags.TRIGGER_REGISTRATION)) {
                    AppMeasurementImpl.requireAvailable(eventSender);
                    eventSender.checkThread();
                    if (eventSender.getTriggerState() == 1L) {
                        eventSender.checkThread();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) eventSender.host;
                        ReceiverListener receiverListener = new ReceiverListener(appMeasurementImpl2);
                        Context context = appMeasurementImpl2.context;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Api33Impl.registerReceiver(context, receiverListener, intentFilter, null, null, 2);
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            Api26Impl.registerReceiver(context, receiverListener, intentFilter, null, null, 2);
                        } else {
                            context.registerReceiver(receiverListener, intentFilter, null, null);
                        }
                        eventSender.getLogger().debug.g("Registered app receiver");
                    }
                }
                AppMeasurementImpl.requireAvailable(preferenceStore);
                // The stored consent is read before any defaults are applied; it is the fallback
                // passed to initConsent() when no new default is chosen.
                ConsentSettings storedConsent = preferenceStore.getConsentSettings();
                e3_2.a();
                FeatureFlag manifestConsentFlag = FeatureFlags.MANIFEST_CONSENT_STATUS;
                // The manifest flag picks how defaults are read: three-state ConsentStatus values
                // in one branch, nullable Booleans in the other. Both branches then follow the
                // same three-way choice.
                boolean useConsentStatus = appConfig.isFeatureEnabled(null, manifestConsentFlag);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                long startTime = appMeasurementImpl.startTime;
                ConsentManager consentManager = appMeasurementImpl.consentManager;
                int priority = storedConsent.priority;
                ConsentSettings consentSettings;
                // First choice: a manifest default for ad or analytics storage, used when priority
                // -10 is allowed. Second: if the GMP app id is empty or the stored priority is
                // none of 0, 10 or 30, or 40, take the init-parameter bundle at priority 30.
                // Third: otherwise an empty default at -10 is applied at once. Example: a
                // non-empty GMP id with stored priority 10 and no manifest value takes the third
                // path.
                if (useConsentStatus) {
                    ConsentStatus adStorage = appConfig.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                    ConsentStatus analyticsStatus = appConfig.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                    if ((adStorage != uninitialized || analyticsStatus != uninitialized) && preferenceStore.isPriorityAllowed(-10)) {
                        EnumMap enumMap = new EnumMap(ConsentType.class);
                        enumMap.put(ConsentType.AD_STORAGE, adStorage);
                        enumMap.put(analyticsStorage, analyticsStatus);
                        consentSettings = new ConsentSettings(enumMap, -10);
                    } else if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId())
                            || priority != 0 && priority != 30 && priority != 10 && priority != 30 && priority != 30 && priority != 40) {
                        Bundle bundle;
                        // The bundle is parsed only as the last operand, so any earlier operand
                        // that is true sends control to the null assignment. The bundle is used
                        // only when the GMP id is empty, initParams and its bundle exist, priority
                        // 30 is allowed and at least one status is set.
                        if (!TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId()) || initParams == null
                                || (bundle = initParams.z) == null || !preferenceStore.isPriorityAllowed(30)
                                || !(consentSettings = ConsentSettings.fromBundle(30, bundle)).hasAnySet()) {
                            consentSettings = null;
                        }
                    } else {
                        AppMeasurementImpl.requireConsent(consentManager);
                        // This default goes straight to the consent manager and the local result
                        // stays null, so initConsent() below still gets the stored settings.
                        ConsentSettings defaultConsent = new ConsentSettings(null, null, -10);
                        consentManager.applyConsent(defaultConsent, startTime, false);
                        consentSettings = null;
                    }
                } else {
                    // A null Boolean means the manifest key is absent; one present key is enough
                    // to build settings at priority -10.
                    Boolean adStorage = appConfig.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStatus = appConfig.getBoolean("google_analytics_default_allow_analytics_storage");
                    if ((adStorage != null || analyticsStatus != null) && preferenceStore.isPriorityAllowed(-10)) {
                        consentSettings = new ConsentSettings(adStorage, analyticsStatus, -10);
                    } else if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId())
                            || priority != 0 && priority != 30 && priority != 10 && priority != 30 && priority != 30 && priority != 40) {
                        Bundle bundle;
                        if (!TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId()) || initParams == null
                                || (bundle = initParams.z) == null || !preferenceStore.isPriorityAllowed(30)
                                || !(consentSettings = ConsentSettings.fromBundle(30, bundle)).hasAnySet()) {
                            consentSettings = null;
                        }
                    } else {
                        AppMeasurementImpl.requireConsent(consentManager);
                        ConsentSettings defaultConsent = new ConsentSettings(null, null, -10);
                        consentManager.applyConsent(defaultConsent, startTime, false);
                        consentSettings = null;
                    }
                }
                // Only newly chosen settings are applied, using the override feature flag;
                // otherwise the stored settings take their place for initConsent().
                if (consentSettings != null) {
                    AppMeasurementImpl.requireConsent(consentManager);
                    consentManager.applyConsent(consentSettings, startTime, appConfig.isFeatureEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                } else {
                    consentSettings = storedConsent;
                }
                AppMeasurementImpl.requireConsent(consentManager);
                consentManager.initConsent(consentSettings);
                preferenceStore.checkThread();
                // The stored DMA priority decides below, through canOverride(), whether a default
                // at -10 or 30 may replace what was saved earlier.
                int dmaPriority = ConsentSettingsBuilder.parse(preferenceStore.sharedPrefs().getString("dma_consent_settings", null)).priority;
                e3_2.a();
                // The ad-user-data default from the manifest wins when present and allowed; the
                // break then skips both the bundle path and the empty default.
                manifestDmaConsent:
                {
                    if (appConfig.isFeatureEnabled(null, manifestConsentFlag)) {
                        ConsentStatus adPersonalization = appConfig.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                        // The ad personalization default is only logged here; nothing in this
                        // block applies it.
                        if (adPersonalization != uninitialized) {
                            AppMeasurementImpl.requireInit(logger);
                            logger.verbose.f(adPersonalization, "Default ad personalization consent from Manifest");
                        }
                        ConsentStatus adUserData = appConfig.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaPriority)) {
                            AppMeasurementImpl.requireConsent(consentManager);
                            EnumMap enumMap = new EnumMap(ConsentType.class);
                            enumMap.put(ConsentType.AD_USER_DATA, adUserData);
                            consentManager.applyDmaConsent(new ConsentSettingsBuilder(enumMap, -10, null, null), appConfig.isFeatureEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                            break manifestDmaConsent;
                        }
                    } else {
                        Boolean adUserData = appConfig.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && ConsentSettings.canOverride(-10, dmaPriority)) {
                            AppMeasurementImpl.requireConsent(consentManager);
                            consentManager.applyDmaConsent(new ConsentSettingsBuilder(-10, adUserData, null, null), appConfig.isFeatureEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                            break manifestDmaConsent;
                        }
                    }
                    // The bundle route runs when the GMP id is empty or the stored DMA priority is
                    // neither 0 nor 30; otherwise an empty DMA default at -10 is applied.
                    if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId()) || dmaPriority != 0 && dmaPriority != 30) {
                        bundleDmaConsent:
                        {
                            if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId()) && initParams != null) {
                                Bundle bundle = initParams.z;
                                if (bundle != null && ConsentSettings.canOverride(30, dmaPriority)) {
                                    ConsentSettingsBuilder fromBundle = ConsentSettingsBuilder.fromBundle(30, bundle);
                                    // An empty status map ends the loop on its first hasNext()
                                    // check, so nothing is applied.
                                    Iterator iterator = fromBundle.statuses.values().iterator();
                                    // Only apply the bundle's settings when at least one status is set.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break bundleDmaConsent;
                                        }
                                    } while ((ConsentStatus) iterator.next() == uninitialized);
                                    AppMeasurementImpl.requireConsent(consentManager);
                                    consentManager.applyDmaConsent(fromBundle, appConfig.isFeatureEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                                }
                            }
                        }
                        if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId()) && initParams != null) {
                            Bundle bundle = initParams.z;
                            // The personalized-ads flag from the bundle is written as a user
                            // property only when the preference store has no value yet, so a
                            // stored choice is never replaced here.
                            if (bundle != null && preferenceStore.personalizedAds.get() == null) {
                                Boolean personalizedAds = ConsentSettingsBuilder.getPersonalizedAds(bundle);
                                if (personalizedAds != null) {
                                    AppMeasurementImpl.requireConsent(consentManager);
                                    consentManager.setUserProperty(initParams.x, "allow_personalized_ads", personalizedAds.toString(), false);
                                }
                            }
                        }
                    } else {
                        AppMeasurementImpl.requireConsent(consentManager);
                        consentManager.applyDmaConsent(new ConsentSettingsBuilder(-10, null, null, null), appConfig.isFeatureEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                    }
                }
                Boolean tcfEnabled = appConfig.getBoolean("google_analytics_tcf_data_enabled");
                // A missing TCF setting counts as enabled; only an explicit false skips listener
                // setup.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    AppMeasurementImpl.requireInit(logger);
                    logger.debug.g("TCF client enabled.");
                    AppMeasurementImpl.requireConsent(consentManager);
                    consentManager.checkThread();
                    consentManager.getLogger().debug.g("Register tcfPrefChangeListener.");
                    // The listener and its handler are created once and reused. The listener is
                    // still registered on the default shared preferences on each pass through
                    // here, and refreshTcf() then reads the current values.
                    if (consentManager.tcfListener == null) {
                        AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) consentManager.host;
                        consentManager.tcfHandler = new TcfHandler(consentManager, appMeasurementImpl3, 1);
                        TcfListener tcfListener = new TcfListener();
                        tcfListener.manager = consentManager;
                        consentManager.tcfListener = tcfListener;
                    }
                    consentManager.getPreferences().getDefaultSharedPrefs().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
                    AppMeasurementImpl.requireConsent(consentManager);
                    consentManager.refreshTcf();
                }
                InstallTimeStore installTimeStore = preferenceStore.firstOpenTime;
                // First-open time is written only while the stored value is 0, so later starts
                // keep the first start time; it is rewritten below only when the app ids change.
                if (installTimeStore.get() == 0L) {
                    AppMeasurementImpl.requireInit(logger);
                    Long firstOpen = startTime;
                    logger.verbose.f(firstOpen, "Persisting first open");
                    installTimeStore.set(startTime);
                }
                AppMeasurementImpl.requireConsent(consentManager);
                SessionTracker sessionTracker = consentManager.sessionTracker;
                // Saved session data is cleared only when the tracker is both active and asks for
                // clearing.
                if (sessionTracker.isActive() && sessionTracker.shouldClear()) {
                    PreferenceStore trackerPreferences = sessionTracker.app.preferenceStore;
                    AppMeasurementImpl.requireAvailable(trackerPreferences);
                    trackerPreferences.sessionData.set(null);
                }
                uploadSetup:
                {
                    // When uploading is impossible and measurement is enabled, each missing
                    // permission and, unless exempt or disabled by config, the receiver and
                    // service checks are logged before the final error. When measurement is
                    // disabled nothing is logged.
                    if (!appMeasurementImpl.canUpload()) {
                        if (appMeasurementImpl.isMeasurementEnabled()) {
                            AppMeasurementImpl.requireAvailable(eventSender);
                            if (!eventSender.hasPermission("android.permission.INTERNET")) {
                                AppMeasurementImpl.requireInit(logger);
                                logger.error.g("App is missing INTERNET permission");
                            }
                            if (!eventSender.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                AppMeasurementImpl.requireInit(logger);
                                logger.error.g("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context2 = appMeasurementImpl.context;
                            if (!ServiceChecker.from(context2).isExempt() && !appConfig.isServiceCheckDisabled()) {
                                if (!EventSender.isReceiverEnabled(context2)) {
                                    AppMeasurementImpl.requireInit(logger);
                                    logger.error.g("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!EventSender.isServiceEnabled(context2)) {
                                    AppMeasurementImpl.requireInit(logger);
                                    logger.error.g("AppMeasurementService not registered/enabled");
                                }
                            }
                            AppMeasurementImpl.requireInit(logger);
                            logger.error.g("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // The id check is skipped only when both the GMP app id and the AdMob app
                        // id are empty.
                        boolean noGmpAppId = TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId());
                        FlagField storedId = preferenceStore.storedId;
                        appIdCheck:
                        {
                            if (noGmpAppId) {
                                AppMetadata metadata2 = appMeasurementImpl.metadata();
                                metadata2.ensureInitialized();
                                if (TextUtils.isEmpty(metadata2.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            appMeasurementImpl.verifyInitialized();
                            String gmpAppId = appMeasurementImpl.metadata().getGmpAppId();
                            preferenceStore.checkThread();
                            String storedGmpAppId = preferenceStore.sharedPrefs().getString("gmp_app_id", null);
                            AppMetadata metadata3 = appMeasurementImpl.metadata();
                            metadata3.ensureInitialized();
                            String admobAppId = metadata3.admobAppId;
                            preferenceStore.checkThread();
                            // When the current ids differ from the stored ones, every preference
                            // is cleared except measurement_enabled, which is read first and
                            // written back. The event store and service manager are reset,
                            // first-open time becomes this start time and the stored id is
                            // dropped. Example: stored GMP id "a" and current id "b" take this
                            // path.
                            if (EventSender.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, preferenceStore.sharedPrefs().getString("admob_app_id", null))) {
                                AppMeasurementImpl.requireInit(logger);
                                logger.info.g("Rechecking which service to use due to a GMP App Id change");
                                preferenceStore.checkThread();
                                preferenceStore.checkThread();
                                Boolean bool;
                                // contains() separates an absent key, which stays null and is not
                                // rewritten, from a stored value.
                                if (preferenceStore.sharedPrefs().contains("measurement_enabled")) {
                                    bool = preferenceStore.sharedPrefs().getBoolean("measurement_enabled", true);
                                } else {
                                    bool = null;
                                }
                                SharedPreferences.Editor edit = preferenceStore.sharedPrefs().edit();
                                edit.clear();
                                edit.apply();
                                if (bool != null) {
                                    preferenceStore.checkThread();
                                    SharedPreferences.Editor edit2 = preferenceStore.sharedPrefs().edit();
                                    edit2.putBoolean("measurement_enabled", bool);
                                    edit2.apply();
                                }
                                appMeasurementImpl.getEventStore().reset();
                                appMeasurementImpl.serviceManager.resetConnection();
                                appMeasurementImpl.serviceManager.resetState();
                                installTimeStore.set(startTime);
                                storedId.set(null);
                            }
                            // The current ids are written back so the next start compares against
                            // them.
                            String s2 = appMeasurementImpl.metadata().getGmpAppId();
                            preferenceStore.checkThread();
                            SharedPreferences.Editor edit3 = preferenceStore.sharedPrefs().edit();
                            edit3.putString("gmp_app_id", s2);
                            edit3.apply();
                            AppMetadata metadata4 = appMeasurementImpl.metadata();
                            metadata4.ensureInitialized();
                            String admobAppId2 = metadata4.admobAppId;
                            preferenceStore.checkThread();
                            SharedPreferences.Editor edit4 = preferenceStore.sharedPrefs().edit();
                            edit4.putString("admob_app_id", admobAppId2);
                            edit4.apply();
                        }
                        // Without analytics storage consent the stored id is cleared before it is
                        // handed to the consent manager.
                        if (!preferenceStore.getConsentSettings().isGranted(analyticsStorage)) {
                            storedId.set(null);
                        }
                        AppMeasurementImpl.requireConsent(consentManager);
                        consentManager.applyStoredId(storedId.get());
                        AppMeasurementImpl.requireAvailable(eventSender);
                        boolean hasRemoteConfig = false;
                        // Remote config is detected only by whether its class loads through the
                        // app's class loader.
                        try {
                            ((AppMeasurementImpl) eventSender.host).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // Remote config is not on the classpath.
                        }
                        // Without remote config, leftover feature rollouts are cleared and a
                        // warning is logged.
                        if (!hasRemoteConfig) {
                            FlagField featureRollouts = preferenceStore.featureRollouts;
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                AppMeasurementImpl.requireInit(logger);
                                logger.warn.g("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                        // The remaining steps need at least one of the two app ids; with neither,
                        // the block is left.
                        if (TextUtils.isEmpty(appMeasurementImpl.metadata().getGmpAppId())) {
                            AppMetadata metadata5 = appMeasurementImpl.metadata();
                            metadata5.ensureInitialized();
                            if (TextUtils.isEmpty(metadata5.admobAppId)) {
                                break uploadSetup;
                            }
                        }
                        boolean enabled = appMeasurementImpl.isMeasurementEnabled();
                        SharedPreferences preferences = preferenceStore.preferences;
                        // The deferred-collection flag is written only when the key is missing or
                        // the preferences object is null, and only if collection is not
                        // deactivated in config. It stores the inverse of enabled, so an enabled
                        // app records false.
                        if (preferences == null ? true : !preferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = appConfig.getBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                preferenceStore.setDeferredAnalyticsCollection(!enabled);
                            }
                        }
                        if (enabled) {
                            AppMeasurementImpl.requireConsent(consentManager);
                            consentManager.onCollectionEnabled();
                        }
                        // The receiver monitor is started, a value is requested into a fresh
                        // AtomicReference, and an EventRunnable carrying the stored params bundle
                        // is queued on the service manager.
                        ReceiverRegistry receiverRegistry = appMeasurementImpl.receiverRegistry;
                        AppMeasurementImpl.requireConsent(receiverRegistry);
                        receiverRegistry.monitor.start();
                        appMeasurementImpl.getServiceManager().requestValue(new AtomicReference<>());
                        ServiceManager serviceManager2 = appMeasurementImpl.getServiceManager();
                        Bundle storedParams = preferenceStore.storedParams.getBundle();
                        serviceManager2.checkThread();
                        serviceManager2.ensureInitialized();
                        EventRecord record = serviceManager2.buildRecord(false);
                        serviceManager2.enqueue(new EventRunnable(serviceManager2, record, storedParams, 0));
                    }
                }
                s4_2.a();
                // Checked a second time after the upload setup: with trigger state 1, a
                // BackgroundTask for the consent manager is started on a new thread.
                if (appConfig.isFeatureEnabled(null, FeatureFlags.TRIGGER_REGISTRATION)) {
                    AppMeasurementImpl.requireAvailable(eventSender);
                    eventSender.checkThread();
                    if (eventSender.getTriggerState() == 1L) {
                        AppMeasurementImpl.requireConsent(consentManager);
                        BackgroundTask backgroundTask = new BackgroundTask(0);
                        backgroundTask.target = consentManager;
                        new Thread(backgroundTask).start();
                    }
                }
                // Every path through kind 1 that does not throw ends here, including the early
                // exits from the upload block.
                preferenceStore.launchFlag.set(true);
                return;
            }
            case 2: {
                // Delivers a queued result: payload is the TaskRunner and target the QueuedTask
                // whose supplier is called on this thread.
                TaskRunner taskRunner = (TaskRunner) this.payload;
                taskRunner.dispatcher.ensureReady();
                QueuedTask queuedTask = (QueuedTask) this.target;
                Object result = queuedTask.supplier.get();
                EventDispatcher eventDispatcher = taskRunner.dispatcher;
                // getClass() throws NullPointerException when the dispatcher is null, so it works
                // as a null check before use.
                eventDispatcher.getClass();
                // A null result goes to onMissingResult() and any other result to onResult(). Both
                // need a record found by the task's non-empty app id; with no record the task ends
                // quietly.
                if (result == null) {
                    String str = queuedTask.appId;
                    Asserts.checkNotEmpty(str);
                    EventRecord record = eventDispatcher.findRecord(str);
                    if (record != null) {
                        eventDispatcher.onMissingResult(queuedTask, record);
                        return;
                    }
                    return;
                }
                String str2 = queuedTask.appId;
                Asserts.checkNotEmpty(str2);
                EventRecord record2 = eventDispatcher.findRecord(str2);
                if (record2 != null) {
                    eventDispatcher.onResult(queuedTask, record2);
                    return;
                }
                return;
            }
            case 3: {
                ConsentManager consentManager3 = (ConsentManager) this.target;
                consentManager3.checkThread();
                // Filtering runs only on SDK 30 or later; on older releases the task does nothing.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = consentManager3.getPreferences().getFilterTimestamps();
                    for (EventFilter eventFilter : (List<EventFilter>) this.payload) {
                        // A filter is skipped when a stored timestamp exists for its key and is
                        // not older. Example: stored 100 skips a filter at 90 or 100 but queues
                        // one at 120. processPendingFilters() runs even when nothing was added.
                        if (timestamps.contains(eventFilter.key) && (Long) timestamps.get(eventFilter.key) >= eventFilter.timestamp) {
                            continue;
                        }
                        consentManager3.getPendingFilters().add(eventFilter);
                    }
                    consentManager3.processPendingFilters();
                    return;
                }
                return;
            }
            case 4: {
                ConsentManager consentManager4 = (ConsentManager) this.target;
                AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) consentManager4.host;
                AppMetadata metadata5 = appMeasurementImpl2.metadata();
                String previous = metadata5.lastActiveName;
                String value = (String) this.payload;
                // A reset happens only when a previous name existed and differs. Example: null to
                // "a" just stores "a", "a" to "b" resets, and "a" to null also resets.
                boolean changed = previous != null && !previous.equals(value);
                metadata5.lastActiveName = value;
                if (changed) {
                    appMeasurementImpl2.metadata().reset();
                    return;
                }
                return;
            }
            case 5: {
                AppMeasurementImpl appMeasurementImpl3 = ((AppMeasurementDynamiteService) this.payload).t;
                ConsentManager consentManager5 = appMeasurementImpl3.consentManager;
                AppMeasurementImpl.requireConsent(consentManager5);
                consentManager5.checkThread();
                consentManager5.ensureInitialized();
                EventInterceptor eventInterceptor = (EventInterceptor) this.target;
                // A null target clears the interceptor. Setting the same instance again passes,
                // but a different one is accepted only when none is set; otherwise checkState()
                // fails.
                if (eventInterceptor != null) {
                    EventInterceptor eventInterceptor2 = consentManager5.eventInterceptor;
                    if (eventInterceptor != eventInterceptor2) {
                        Asserts.checkState("EventInterceptor already set.", eventInterceptor2 == null);
                    }
                }
                consentManager5.eventInterceptor = eventInterceptor;
                return;
            }
            case 6: {
                ConsentManager consentManager6 = (ConsentManager) this.payload;
                SessionManager sessionManager = consentManager6.getSessionManager();
                Long sessionId;
                // The session id is null when analytics storage is denied, when the session has
                // timed out at the current time, or when the stored id is 0; otherwise the stored
                // id is returned.
                if (!sessionManager.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionManager.getLogger().notice.g("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferenceStore preferences = sessionManager.getPreferences();
                    ((AppMeasurementImpl) sessionManager.host).clock.getClass();
                    sessionId = (preferences.hasSessionTimedOut(System.currentTimeMillis()) || sessionManager.getPreferences().sessionId.get() == 0) ? null : sessionManager.getPreferences().sessionId.get();
                }
                AppMeasurementImpl appMeasurementImpl4 = (AppMeasurementImpl) consentManager6.host;
                com.google.android.gms.internal.measurement.Z_2 callback = (com.google.android.gms.internal.measurement.Z_2) this.target;
                // A found id goes through the event sender; a null id is passed to the callback
                // directly, and a RemoteException from that call is only logged.
                if (sessionId != null) {
                    EventSender eventSender2 = appMeasurementImpl4.eventSender;
                    AppMeasurementImpl.requireAvailable(eventSender2);
                    eventSender2.sendLong(callback, sessionId);
                    return;
                }
                try {
                    callback.b0(null);
                    return;
                } catch (RemoteException e) {
                    Logger logger = appMeasurementImpl4.logger;
                    AppMeasurementImpl.requireInit(logger);
                    logger.error.f(e, "getSessionId failed with exception");
                    return;
                }
            }
            case 7: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.payload;
                EventSender eventSender3 = appMeasurementDynamiteService.t.eventSender;
                AppMeasurementImpl.requireAvailable(eventSender3);
                AppMeasurementImpl appMeasurementImpl5 = appMeasurementDynamiteService.t;
                // A null debug flag counts as false.
                boolean debug = appMeasurementImpl5.isDebug != null && appMeasurementImpl5.isDebug;
                eventSender3.sendBoolean((com.google.android.gms.internal.measurement.Z_2) this.target, debug);
                return;
            }
            case 8:
                // The connection is locked so the connecting flag and the attach are updated
                // together.
                synchronized ((ServiceConnection) this.payload) {
                    ((ServiceConnection) this.payload).connecting = false;
                    // The binder is attached only when the manager is not already connected.
                    // Attaching sets the service, calls onServiceAttached() and then runs the
                    // tasks queued while disconnected.
                    if (!((ServiceConnection) this.payload).serviceManager.isConnected()) {
                        ((ServiceConnection) this.payload).serviceManager.getLogger().verbose.g("Connected to service");
                        ServiceManager serviceManager = ((ServiceConnection) this.payload).serviceManager;
                        ServiceBinder serviceBinder = (ServiceBinder) this.target;
                        serviceManager.checkThread();
                        Asserts.checkNotNull(serviceBinder);
                        serviceManager.service = serviceBinder;
                        serviceManager.onServiceAttached();
                        serviceManager.runQueuedTasks();
                    }
                }
                return;
            default: {
                // Reached by kind 9 and by any kind without a case: target is the dispatcher and
                // payload the runnable to queue.
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                eventDispatcher.ensureReady();
                eventDispatcher.getScheduler().checkThread();
                // The pending list is created lazily on first use, and processPending() runs right
                // after each addition.
                if (eventDispatcher.pendingTasks == null) {
                    eventDispatcher.pendingTasks = new ArrayList<>();
                }
                eventDispatcher.pendingTasks.add((Runnable) this.payload);
                eventDispatcher.processPending();
                return;
            }
        }
    }
}
