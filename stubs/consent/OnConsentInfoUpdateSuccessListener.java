// Stand-in for the consent SDK's "consent info updated" listener.
package consent;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
