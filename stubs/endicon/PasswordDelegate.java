// Stand-in for Material's password-toggle end icon: the field it masks and a count of state refreshes.
package endicon;

import android.widget.EditText;

public final class PasswordDelegate {
    public EditText field;
    public int refreshCount;

    public void refreshState() {
        refreshCount++;
    }
}
