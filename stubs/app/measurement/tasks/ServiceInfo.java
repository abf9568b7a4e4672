// Stand-in for the analytics SDK's service info: only the members MeasurementTask reads.
package app.measurement.tasks;

import com.google.android.gms.internal.measurement.f0_2;

public final class ServiceInfo {
    public long installTime;
    public f0_2 initParams;
}
