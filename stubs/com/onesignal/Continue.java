// Stand-in for the callback OneSignal answers a permission request through (Continue.none()).
package com.onesignal;

public final class Continue {
    public Boolean accepted;

    public static Continue none() {
        return new Continue();
    }

    public void resumeWith(boolean accepted) {
        // Keeps the answer here, while OneSignal's Continue.none() throws it away.
        this.accepted = accepted;
    }
}
