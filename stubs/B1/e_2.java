// Stand-in for the Mobile Ads SDK's ad request, built from its builder (H3.c_2).
package B1;

public final class e_2 {
    public final H3.c_2 builder;

    public e_2(H3.c_2 builder) {
        this.builder = builder;
    }
}
