// Stand-in for OneSignal's lazy holder of its SDK instance.
package s5;

public final class g_2 {
    private Object value;

    public synchronized Object a() {
        if (value == null) {
            value = new com.onesignal.internal.c_2();
        }
        return value;
    }
}
