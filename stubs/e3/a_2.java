// Stand-in for the consent SDK's "consent info update failed" listener.
package e3;

public interface a_2 {
    void c(C0.a_2 error);
}
