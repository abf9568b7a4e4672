// Stand-in for OneSignal's static entry point.
package J3;

public final class c_2 {
    public static final s5.g_2 a = new s5.g_2();

    private c_2() {
    }
}
