/*
 * Opens one of three fixed social profile links through AboutActivity.openLink, each paired with
 * an Arabic follow label; kind picks the link.
 */
package app.book.ui;

import android.view.View;

import com.lantanix.asrar.lughat.aljasad.AboutActivity;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutActivity activity;

    public SocialLinkClickListener(AboutActivity aboutActivity, int i) {
        this.kind = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.kind) {
            case 0:
                aboutActivity.openLink("https://www.facebook.com/examplestudio", "تابعنا على فيسبوك");
                break;
            case 1:
                aboutActivity.openLink("http://www.linkedin.com/in/examplestudio", "تابعنا على لينكدإن");
                break;
            // Any kind other than 0 or 1 opens this third link.
            default:
                aboutActivity.openLink("https://www.instagram.com/examplestudio", "تابعنا على انستغرام");
                break;
        }
    }
}
