// Stand-in for the analytics SDK's dynamite service: only the field MeasurementTask reads.
package com.google.android.gms.measurement.internal;

import app.measurement.tasks.AppMeasurementImpl;

public final class AppMeasurementDynamiteService {
    public AppMeasurementImpl t;
}
