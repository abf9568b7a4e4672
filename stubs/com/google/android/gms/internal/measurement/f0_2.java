// Stand-in for the analytics SDK's init parameters: only the fields MeasurementTask reads.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class f0_2 {
    public String x;
    public Bundle z;
}
