/*
 * Single-method callback that ConsentGatheredListener both implements and invokes to mark the end
 * of a consent flow.
 */
package app.book.ui;

/**
 * Called once the consent flow of a screen has ended, whatever its outcome.
 */
public interface FlowCallback {
    void onFlowFinished();
}
