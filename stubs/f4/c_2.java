// Stand-in for OneSignal's log levels.
package f4;

public enum c_2 {
    NONE, VERBOSE
}
