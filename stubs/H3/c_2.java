// Stand-in for the Mobile Ads SDK's ad request builder.
package H3;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
