// Stand-in for OneSignal's debug manager: keeps the log level.
package g4;

public final class a_2 implements f4.a_2 {
    public f4.c_2 logLevel = f4.c_2.NONE;

    public void setLogLevel(f4.c_2 logLevel) {
        this.logLevel = logLevel;
    }
}
