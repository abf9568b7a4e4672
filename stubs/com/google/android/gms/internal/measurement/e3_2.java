// Stand-in for the analytics SDK's flag-loading call e3_2.a(): nothing to load here.
package com.google.android.gms.internal.measurement;

public final class e3_2 {
    public static void a() {
    }
}
