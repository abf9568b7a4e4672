// Stand-in for OneSignal's debug manager: keeps the log level.
package com.onesignal.debug.internal;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.LogLevel;

public final class DebugManager implements IDebugManager {
    public LogLevel logLevel = LogLevel.NONE;

    @Override
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
