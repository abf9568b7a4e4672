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
        if (book.purchaseManager.consentInfo.canRequestAds()) {
            book.initAds();
        }
        if (book.purchaseManager.isConsentObtained()) {
            book.invalidateOptionsMenu();
        }
    }
}
