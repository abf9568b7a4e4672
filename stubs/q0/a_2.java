// Stand-in for a library string helper: joins three parts.
package q0;

public final class a_2 {
    private a_2() {
    }

    public static String n(String first, String second, String third) {
        return first + second + third;
    }
}
