// Stand-in for OneSignal's log levels.
package com.onesignal.debug;

public enum LogLevel {
    /**
     * Only two of OneSignal's levels; the SDK also has FATAL, ERROR, WARN, INFO and DEBUG.
     */
    NONE, VERBOSE
}
