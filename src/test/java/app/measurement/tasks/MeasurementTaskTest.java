/*
 * JUnit tests, run under Robolectric, that execute MeasurementTask in each of its kinds, 0 to 9,
 * synchronously on the test thread. Each test builds its payload and target by hand and asserts on
 * their fields afterwards. The app helper supplies an AppMeasurementImpl whose core components are
 * already flagged as initialized. Kind 1 is covered twice: once for the refused second start, and
 * once for the first-open and app-id bookkeeping across three launches that share one preferences
 * file.
 */
package app.measurement.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import common.ReceiverListener;
import events.EventInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** MeasurementTask's kinds run from the caller's side on the analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTaskTest {

    /** A measurement instance whose pre-built components (executor, logger, consent, receivers) are ready. */
    private static AppMeasurementImpl app(String gmpAppId, long startTime) {
        // Components are flagged ready by direct field writes rather than through their own setup;
        // startTime becomes the first-open time on a first launch, as kind 1 checks.
        AppMeasurementImpl app = new AppMeasurementImpl(RuntimeEnvironment.getApplication());
        app.executor.initialized = true;
        app.logger.initialized = true;
        app.consentManager.initialized = true;
        app.receiverRegistry.initialized = true;
        app.appConfig.gmpAppId = gmpAppId;
        app.uploadPossible = true;
        app.startTime = startTime;
        app.initComponents = 3;
        return app;
    }

    private static void run(Object payload, int kind, Object target) {
        // Runs on the caller's thread, so any exception surfaces in the test and can be caught by
        // assertThrows.
        new MeasurementTask(payload, kind, target).run();
    }

    @Test
    public void kind0AppliesAPendingConfigOnce() {
        MeasurementHost host = new MeasurementHost();
        ConfigState state = new ConfigState();
        // One queued config: the run must move it from pending to applied and refresh the host
        // exactly once.
        state.pending = 1;
        run(state, 0, host);
        assertEquals(1, host.refreshes);
        assertEquals(1, state.applied);
        assertEquals(0, state.pending);
    }

    @Test
    public void kind1RefusesASecondInitialization() {
        AppMeasurementImpl app = app("g1", 1000);
        // Marking eventSender as initialized makes the instance look already started.
        app.eventSender.initialized = true;
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(app, 1, new ServiceInfo()));
        assertEquals("Can't initialize twice", e.getMessage());
        // Nothing advanced before the exception: the counter is 0 and neither preferenceStore nor
        // the app is initialized, so the check runs before any component starts.
        assertEquals(0, app.initCounter.get());
        assertFalse(app.preferenceStore.initialized);
        assertFalse(app.initialized);
    }

    @Test
    public void kind1KeepsFirstOpenAndResetsOnAnAppIdChange() throws Exception {
        // First launch: every component initialized, first open persisted, ids stored, params queued.
        AppMeasurementImpl first = app("g1", 1000);
        // The trigger-registration flag together with triggerState 1 leads to the background
        // trigger task awaited below.
        first.appConfig.enabledFlags.add(FeatureFlags.TRIGGER_REGISTRATION);
        first.eventSender.triggerState = 1;
        Bundle params = new Bundle();
        // The stored Bundle is later checked by identity, so the queued EventRunnable must carry
        // this exact object.
        first.preferenceStore.storedParams.value = params;
        ServiceInfo info = new ServiceInfo();
        // installTime travels from the ServiceInfo into appMetadata.
        info.installTime = 5;
        run(first, 1, info);
        assertTrue(first.initialized);
        assertEquals(3, first.initCounter.get());
        assertEquals(5, first.appMetadata.installTime);
        // The error log lines serve as the failure message, so an unexpected error appears in the
        // report.
        assertTrue(first.logger.error.lines.toString(), first.logger.error.lines.isEmpty());
        assertEquals(1000, first.preferenceStore.firstOpenTime.get());
        // These preferences are reused below to check what the app-id change keeps and drops.
        SharedPreferences prefs = first.preferenceStore.sharedPrefs();
        assertEquals("g1", prefs.getString("gmp_app_id", null));
        assertEquals(0, first.eventStore.resets);
        assertTrue(first.receiverRegistry.monitor.started);
        assertSame(params, ((EventRunnable) first.serviceManager.queue.get(0)).params);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ReceiverListener));
        assertTrue(first.preferenceStore.launchFlag.get());
        // The trigger task runs on its own thread: wait for it, with a timeout.
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 5 ms for up to 5 s; exactly one run is expected, so a duplicate scheduling
        // would fail.
        while (first.consentManager.backgroundRuns.get() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(1, first.consentManager.backgroundRuns.get());

        // Later launch, same id: the stored first open stays, nothing is reset.
        AppMeasurementImpl later = app("g1", 2000);
        // Prefilled as a previous launch would leave them: first open at 1000 and a stored id,
        // while startTime 2000 must not replace the first open.
        later.preferenceStore.firstOpenTime.set(1000);
        later.preferenceStore.storedId.set("id");
        run(later, 1, new ServiceInfo());
        assertEquals(1000, later.preferenceStore.firstOpenTime.get());
        assertEquals(0, later.eventStore.resets);
        // With the same app id, the stored id is handed on to consentManager.
        assertEquals("id", later.consentManager.appliedId);

        // New GMP app id: preferences wiped but measurement_enabled, stores reset, first open restarts.
        prefs.edit().putBoolean("measurement_enabled", false).putString("other", "v").commit();
        AppMeasurementImpl changed = app("g2", 3000);
        changed.preferenceStore.firstOpenTime.set(1000);
        changed.preferenceStore.storedId.set("id");
        run(changed, 1, new ServiceInfo());
        assertFalse(prefs.contains("other"));
        // The default of true means this passes only if the stored false survived, not if the key
        // was removed.
        assertFalse(prefs.getBoolean("measurement_enabled", true));
        assertEquals("g2", prefs.getString("gmp_app_id", null));
        assertEquals(1, changed.eventStore.resets);
        assertEquals(1, changed.serviceManager.connectionResets);
        assertEquals(1, changed.serviceManager.stateResets);
        // First open restarts at the new startTime 3000 instead of the 1000 left from before.
        assertEquals(3000, changed.preferenceStore.firstOpenTime.get());
        // Stored and applied ids are dropped along with the reset.
        assertNull(changed.preferenceStore.storedId.get());
        assertNull(changed.consentManager.appliedId);
    }

    @Test
    public void kind2DispatchesAResultOrAMissingResultForAKnownApp() {
        EventDispatcher dispatcher = new EventDispatcher();
        // Only app has a record; tasks for unknown are expected to be dropped whatever they
        // return.
        dispatcher.records.put("app", new EventRecord());
        TaskRunner runner = new TaskRunner(dispatcher);
        // A supplier returning null is routed to missingResults, and one returning a value is
        // routed to results.
        QueuedTask missing = new QueuedTask("app", () -> null);
        QueuedTask found = new QueuedTask("app", () -> "r");
        run(runner, 2, missing);
        run(runner, 2, found);
        run(runner, 2, new QueuedTask("unknown", () -> "r"));
        run(runner, 2, new QueuedTask("unknown", () -> null));
        assertEquals(List.of(missing), dispatcher.missingResults);
        assertEquals(List.of(found), dispatcher.results);
        // An empty app id is rejected with IllegalArgumentException rather than treated as
        // unknown.
        assertThrows(IllegalArgumentException.class, () -> run(runner, 2, new QueuedTask("", () -> "r")));
    }

    @Test
    public void kind3QueuesOnlyFiltersNewerThanTheStoredTimestamp() {
        AppMeasurementImpl app = app("g1", 0);
        // Key 7 was last seen at 100. Filters at 100 and 99 are not newer and are dropped, 101
        // passes, and key 8, which has no stored time, passes too, keeping input order.
        app.preferenceStore.getFilterTimestamps().put(7, 100L);
        EventFilter same = new EventFilter(7, 100);
        EventFilter newer = new EventFilter(7, 101);
        EventFilter older = new EventFilter(7, 99);
        EventFilter otherKey = new EventFilter(8, 1);
        run(List.of(same, newer, older, otherKey), 3, app.consentManager);
        assertEquals(List.of(newer, otherKey), app.consentManager.pendingFilters);
        // filterPasses counts runs, not accepted filters: the second run adds nothing yet still
        // raises it to 2.
        assertEquals(1, app.consentManager.filterPasses);
        run(List.of(same), 3, app.consentManager);
        assertEquals(2, app.consentManager.pendingFilters.size());
        assertEquals(2, app.consentManager.filterPasses);
    }

    @Test
    public void kind4ResetsMetadataOnlyWhenTheNameChanges() {
        AppMeasurementImpl app = app("g1", 0);
        app.appMetadata = new AppMetadata(app);
        // The first name and a repeat of it cause no reset; switching to b resets once and records
        // b.
        run("a", 4, app.consentManager);
        run("a", 4, app.consentManager);
        assertEquals(0, app.appMetadata.resets);
        run("b", 4, app.consentManager);
        assertEquals(1, app.appMetadata.resets);
        assertEquals("b", app.appMetadata.lastActiveName);
    }

    @Test
    public void kind5RefusesToReplaceAnotherInterceptor() {
        AppMeasurementImpl app = app("g1", 0);
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.t = app;
        EventInterceptor first = new EventInterceptor();
        EventInterceptor second = new EventInterceptor();
        run(service, 5, first);
        // Setting the same interceptor again is accepted without error.
        run(service, 5, first);
        assertSame(first, app.consentManager.eventInterceptor);
        // A different interceptor is refused, and the first stays in place.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(service, 5, second));
        assertEquals("EventInterceptor already set.", e.getMessage());
        assertSame(first, app.consentManager.eventInterceptor);
        // Passing null clears the slot, after which any interceptor may be set.
        run(service, 5, null);
        assertNull(app.consentManager.eventInterceptor);
        run(service, 5, second);
        assertSame(second, app.consentManager.eventInterceptor);
    }

    @Test
    public void kinds6And7SendTheSessionIdAndDebugFlag() {
        AppMeasurementImpl app = app("g1", 0);
        app.eventSender.initialized = true;
        app.preferenceStore.sessionId.set(42);
        // The callbacks passed here do nothing; the test reads only what eventSender recorded,
        // starting with session id 42 as a long.
        run(app.consentManager, 6, (com.google.android.gms.internal.measurement.Z_2) b -> { });
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.t = app;
        app.isDebug = true;
        // Kind 7 sends isDebug, so sent must hold both values in call order: 42L, then true.
        run(service, 7, (com.google.android.gms.internal.measurement.Z_2) b -> { });
        assertEquals(List.of(42L, true), app.eventSender.sent);
    }

    @Test
    public void kind8AttachesTheBinderBeforeRunningQueuedTasks() {
        AppMeasurementImpl app = app("g1", 0);
        ServiceManager manager = new ServiceManager(app);
        ServiceConnection connection = new ServiceConnection(manager);
        boolean[] sawService = {false};
        // When it runs, the queued task captures whether the binder is already attached, which
        // proves the attach happens before the queue is drained.
        manager.enqueue(() -> sawService[0] = manager.service != null && manager.attaches == 1);
        ServiceBinder binder = new ServiceBinder();
        // connecting marks a pending bind that the run must clear.
        connection.connecting = true;
        run(connection, 8, binder);
        assertFalse(connection.connecting);
        assertSame(binder, manager.service);
        assertTrue(sawService[0]);
        assertTrue(manager.queue.isEmpty());
        // Exactly one verbose line is logged for the successful connect.
        assertEquals(List.of("Connected to service"), app.logger.verbose.lines);
        // Already connected: only connecting is cleared.
        connection.connecting = true;
        // A second binder arriving while connected is ignored: service and attaches stay
        // unchanged.
        run(connection, 8, new ServiceBinder());
        assertFalse(connection.connecting);
        assertSame(binder, manager.service);
        assertEquals(1, manager.attaches);
        // A fresh connection given a null binder throws NullPointerException.
        assertThrows(NullPointerException.class,
                () -> run(new ServiceConnection(new ServiceManager(app)), 8, null));
    }

    @Test
    public void kind9AddsTheTaskToThePendingListAndProcessesIt() {
        EventDispatcher dispatcher = new EventDispatcher();
        List<String> ran = new ArrayList<>();
        // Two-argument constructor: with nothing pending, the task runs at once and leaves the
        // list empty.
        new MeasurementTask(dispatcher, () -> ran.add("first")).run();
        assertEquals(List.of("first"), ran);
        assertTrue(dispatcher.pendingTasks.isEmpty());
        // An earlier pending task runs before the new one, in FIFO order, and the same list
        // instance is reused rather than replaced.
        dispatcher.pendingTasks.add(() -> ran.add("earlier"));
        List<Runnable> list = dispatcher.pendingTasks;
        new MeasurementTask(dispatcher, () -> ran.add("second")).run();
        assertSame(list, dispatcher.pendingTasks);
        assertEquals(List.of("first", "earlier", "second"), ran);
    }
}
