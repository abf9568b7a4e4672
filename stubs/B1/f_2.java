// Stand-in for the Mobile Ads SDK's ad size: a() gives the adaptive banner size for a width in dp.
package B1;

import android.content.Context;

public final class f_2 {
    public final int widthDp;

    public f_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp);
    }
}
