// Stand-in for the consent SDK's "form dismissed" listener; error is null when all went well.
package consent;

public interface FormDismissedListener {
    void handleResult(FormError error);
}
