// Stand-in for the consent SDK's "consent info updated" listener.
package e3;

public interface b_2 {
    void a();
}
