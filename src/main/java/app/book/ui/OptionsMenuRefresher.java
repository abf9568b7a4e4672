/*
 * Reacts to the end of the consent flow and to drawer selections in MainActivity. After the flow,
 * ads are started only if the consent info allows requests, and the options menu is rebuilt only
 * once consent is obtained. The two checks are independent, so either, both or neither may run.
 */
package app.book.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.lantanix.asrar.lughat.aljasad.CommentListActivity;
import com.lantanix.asrar.lughat.aljasad.MainActivity;
import com.lantanix.asrar.lughat.aljasad.QuoteActivityBook;
import com.lantanix.asrar.lughat.aljasad.R;
import com.lantanix.asrar.lughat.aljasad.ReportProblem;

public final class OptionsMenuRefresher implements FlowCallback, NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public OptionsMenuRefresher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlowFinished() {
        MainActivity activity = this.activity;

        if (activity.consentManager.consentInfo.canRequestAds()) {
            activity.initializeAds();
        }

        if (activity.consentManager.isConsentObtained()) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Opens the drawer entry's screen (bookmarks, quotes or the problem report) and closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_bookmarks) {
            activity.startActivity(new Intent(activity, CommentListActivity.class));
        } else if (id == R.id.nav_quotes) {
            activity.startActivity(new Intent(activity, QuoteActivityBook.class));
        } else if (id == R.id.nav_report) {
            activity.startActivity(new Intent(activity, ReportProblem.class));
        }
        // The drawer closes for any item, even one matching none of the three ids, and returning
        // true marks the item as selected.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
