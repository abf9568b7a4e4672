// Stand-in for OneSignal's debug manager type.
package com.onesignal.debug;

public interface IDebugManager {
    void setLogLevel(LogLevel logLevel);
}
