// Stand-in for the Mobile Ads SDK's base banner view: records its unit id, size, requests and
// lifecycle calls (a destroy, b load, c pause, d resume). Shows an empty frame.
package B1;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class h_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public final List<e_2> requests = new ArrayList<>();
    public boolean paused;
    public boolean destroyed;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void a() {
        destroyed = true;
    }

    public void b(e_2 request) {
        requests.add(request);
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
