// Stand-in for the callback OneSignal answers a permission request through.
package J3;

public final class a_2 {
    public Boolean accepted;

    public void a(boolean accepted) {
        this.accepted = accepted;
    }
}
