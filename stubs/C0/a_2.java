// Stand-in for the consent SDK's form error: a code and its message (u).
package C0;

public final class a_2 {
    public final int code;
    public final String u;

    public a_2(int code, String message) {
        this.code = code;
        this.u = message;
    }
}
