// Stand-in for the analytics SDK's log channel (one level of the logger): keeps each line it is given.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class Ra {
    public final List<String> lines = new ArrayList<>();

    public void g(String message) {
        lines.add(message);
    }

    public void f(Object value, String message) {
        lines.add(message + ": " + value);
    }

    public void e(Object first, Object second, String message) {
        lines.add(message + ": " + first + ", " + second);
    }
}
