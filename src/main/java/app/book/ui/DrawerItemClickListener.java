/*
 * Runs the action for a tapped drawer card, chosen by the card's title. The title is first mapped
 * to an index, and the index then selects one of five actions: opening the chapter list, viewing
 * the store link, viewing the more-apps link, sharing the store link through a chooser, or opening
 * the services screen. Every action starts an activity from the stored context.
 */
package app.book.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;
import com.lantanix.asrar.lughat.aljasad.Our_Services_ADS;
import com.lantanix.asrar.lughat.aljasad.R;

public final class DrawerItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final Context context;
    public final ListItem item;

    public DrawerItemClickListener(ItemAdapter adapter, Context context, ListItem item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Matching is exact and case-sensitive, so a title such as "Share" matches nothing, keeps
        // i at -1, and the tap does nothing. For example, "share" gives 3, which runs the share
        // branch.
        String str = this.item.title;
        int i = -1;
        switch (str) {
            case "book":
                i = 0;
                break;
            case "rate":
                i = 1;
                break;
            case "other":
                i = 2;
                break;
            case "share":
                i = 3;
                break;
            case "store":
                i = 4;
                break;
            default:
                break;
        }

        Context ctx = this.context;
        switch (i) {
            case 0:
                // The toast is queued before the chapter list activity is started.
                Toast.makeText(ctx, ctx.getString(R.string.opening_book), Toast.LENGTH_SHORT).show();
                Intent intentBook = new Intent(ctx, ListChapterBook.class);
                ctx.startActivity(intentBook);
                break;
            case 1:
                // Rating and sharing both use store_link: here it is opened with ACTION_VIEW,
                // leaving the system to pick an app that handles the URL.
                String playStoreUrl = ctx.getString(R.string.store_link);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                ctx.startActivity(intent);
                break;
            case 2:
                String moreAppsUrl = ctx.getString(R.string.more_apps_link);
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsUrl));
                ctx.startActivity(moreAppsIntent);
                break;
            case 3:
                // جلب رابط تطبيقك من strings.xml
                String applyLink = ctx.getString(R.string.store_link);

                // إنشاء Intent لمشاركة الرابط
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // text/plain lets any app that accepts plain text receive the link.
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_TEXT, applyLink);

                // عرض نافذة اختيار التطبيق
                Intent chooser = Intent.createChooser(shareIntent, ctx.getString(R.string.share_via));
                ctx.startActivity(chooser);
                break;
            case 4:
                // Unlike the rate and more-apps entries, store opens an in-app screen rather than
                // a URL.
                Intent storeIntent = new Intent(ctx, Our_Services_ADS.class);
                ctx.startActivity(storeIntent);
                break;
            default:
                break;
        }
    }
}
