/*
 * One click listener shared by several screens, where kind selects both the action and the type
 * the target is cast to. Kind 0 builds an email from a ReportProblem's two inputs and opens a
 * chooser, kind 1 clears a ClearTextDelegate's text, kind 2 toggles a DropdownDelegate, and kind 3
 * switches a PasswordDelegate's field between masked and plain text. Any other kind goes to the
 * default branch. A target of the wrong type for its kind throws ClassCastException on click.
 */
package app.book.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantanix.asrar.lughat.aljasad.ReportProblem;

import endicon.ClearTextDelegate;
import endicon.DropdownDelegate;
import endicon.PasswordDelegate;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReportProblem rp = (ReportProblem) this.target;
                // The fields are used by content, not name: reportTitle holds the recipient,
                // reportBody the subject from titleInput, and reportEmail the message from
                // messageInput.
                rp.reportTitle = "support@mail.example";
                rp.reportBody = rp.titleInput.getText().toString();
                rp.reportEmail = rp.messageInput.getText().toString();
                // ACTION_SENDTO with a mailto URI limits matches to email apps.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + rp.reportTitle));
                i.putExtra(Intent.EXTRA_SUBJECT, rp.reportBody);
                i.putExtra(Intent.EXTRA_TEXT, rp.reportEmail);
                rp.startActivity(Intent.createChooser(i, "Choose an email client"));
                break;
            case 1:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearDelegate.editText;
                // Without a field, nothing is cleared and refreshState is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }

                    // Runs after clearing, so the delegate works from the now-empty text.
                    clearDelegate.refreshState();
                }

                break;
            case 2:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                dropdownDelegate.toggle();
                break;
            case 3:
                // Toggle password visibility while keeping the cursor position
                PasswordDelegate passwordDelegate = (PasswordDelegate) this.target;
                TextView field = passwordDelegate.field;
                if (field != null) {
                    // getSelectionEnd returns -1 when there is no selection, which the check below
                    // skips; otherwise the end is restored after the transformation changes.
                    int selectionEnd = field.getSelectionEnd();
                    TextView current = passwordDelegate.field;
                    TextView target;
                    PasswordTransformationMethod method;
                    // A masked field gets null and shows plain text; any other state, including a
                    // custom method, gets the password mask. For example, while typing hidden, one
                    // tap shows the text and the next tap hides it again.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        target = passwordDelegate.field;
                        method = null;
                    } else {
                        target = passwordDelegate.field;
                        method = PasswordTransformationMethod.getInstance();
                    }

                    target.setTransformationMethod(method);
                    if (selectionEnd >= 0) {
                        passwordDelegate.field.setSelection(selectionEnd);
                    }

                    passwordDelegate.refreshState();
                }

                break;
            default:
                com.google.android.material.datepicker.l_2 l = (com.google.android.material.datepicker.l_2) this.target;
                l.M();
                throw null;
        }
    }
}
