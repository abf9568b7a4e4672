// Stand-in for a string helper of the Mobile Ads SDK: joins a prefix and a number.
package com.google.android.gms.internal.ads;

public final class JB {
    private JB() {
    }

    public static String k(int number, String prefix) {
        return prefix + number;
    }
}
