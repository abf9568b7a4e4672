// Stand-in for the consent SDK's posted outcome: reports error code to the listener.
// Codes: 0 no consent information, 1 no consent session, 2 consent still required, 3 no form loaded.
package consent;

public final class ResultRunnable implements Runnable {
    private static final String[] MESSAGES = {
        "No consent information.", "No consent session.", "Consent is still required.", "No form is loaded."};
    private final FormDismissedListener listener;
    private final int code;

    public ResultRunnable(FormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.handleResult(new FormError(code, MESSAGES[code]));
    }
}
