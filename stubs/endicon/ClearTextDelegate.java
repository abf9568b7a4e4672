// Stand-in for Material's clear-text end icon: the field it clears and a count of state refreshes.
package endicon;

import android.widget.EditText;

public final class ClearTextDelegate {
    public EditText editText;
    public int refreshCount;

    public void refreshState() {
        refreshCount++;
    }
}
