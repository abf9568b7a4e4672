/*
 * Runs once the consent flow finishes: starts ads on the book screen if the consent state allows
 * ad requests, and refreshes its options menu when consent is obtained.
 */
package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;

public final class BookFlowCallback implements FlowCallback {
    public final ListChapterBook book;

    public BookFlowCallback(ListChapterBook book) {
        this.book = book;
    }

    @Override
    public void onFlowFinished() {
        ListChapterBook book = this.book;
        if (book.consentManager.consentInfo.canRequestAds()) {
            book.initAds();
        }
        if (book.consentManager.isConsentObtained()) {
            book.invalidateOptionsMenu();
        }
    }
}
