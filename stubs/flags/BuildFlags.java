// Stand-in for the analytics SDK's build flag: only the member MeasurementTask calls.
package flags;

public final class BuildFlags {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
