// Stand-in for the analytics SDK's flag-loading call s4_2.a(): nothing to load here.
package com.google.android.gms.internal.measurement;

public final class s4_2 {
    public static void a() {
    }
}
