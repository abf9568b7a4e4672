/*
 * Starts the banner ad once an activity's layout is first complete. Mode picks the type the target
 * is cast to: 0 Book_Pdf, 1 ListChapterBook, anything else MainActivity, so a mismatched target
 * throws ClassCastException. Each branch sets that activity's ready flag with getAndSet. It then
 * loads the banner only on that first pass, and only if the consent information allows ad
 * requests.
 */
package app.book.ui;

import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.ListChapterBook;
import com.lantanix.asrar.lughat.aljasad.MainActivity;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AppCompatActivity target;

    @Override
    public final void onGlobalLayout() {
        switch (mode) {

            case 0:
                Book_Pdf activity_book = (Book_Pdf) target;
                // Global layout fires repeatedly; getAndSet returns false only the first time, and
                // the flag stays set even when consent blocks the request.
                if (!activity_book.adsReady.getAndSet(true)) {
                    if (activity_book.consentManager.consentInfo.canRequestAds()) {
                        activity_book.loadBannerAd();
                    }
                }
                break;
            case 1:
                ListChapterBook activity_list = (ListChapterBook) target;
                if (!activity_list.layoutReady.getAndSet(true)) {
                    if (activity_list.consentManager.consentInfo.canRequestAds()) {
                        activity_list.loadBannerAd();
                    }
                }
                break;
            default:
                MainActivity activity_main = (MainActivity) target;
                if (!activity_main.adsReady.getAndSet(true)) {
                    if (activity_main.consentManager.consentInfo.canRequestAds()) {
                        activity_main.loadBannerAd();
                    }
                }
                break;
        }
    }

    public final int mode;
    public LayoutReadyListener(AppCompatActivity target, int m) {
        this.mode = m;
        this.target = target;
    }
}
