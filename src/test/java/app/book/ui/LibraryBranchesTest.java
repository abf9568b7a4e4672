/*
 * Robolectric tests that drive MultiActionClickListener, PageJumpListener and the privacy-settings
 * retry in MainActivity through their click entry points. Each test checks the state every branch
 * leaves behind. Every test starts with the ConsentManager singleton cleared so that state cannot
 * leak between tests. Consent work posted to the main looper runs only when the test idles it.
 */
package app.book.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.lantanix.asrar.lughat.aljasad.MainActivity;
import com.lantanix.asrar.lughat.aljasad.R;

import consent.ConsentComponent;
import consent.ConsentState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Branches whose callers are unserved libraries, run on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {

    @Before
    public void reset() {
        // instance is static, so without this a manager built by an earlier test would be reused.
        ConsentManager.instance = null;
    }

    @Test
    public void endIconAndDatePickerKinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        endicon.ClearTextDelegate clear = new endicon.ClearTextDelegate();
        // With a null view and no editText attached, mode 1 must leave refreshCount at 0, so the
        // branch does nothing when there is nothing to clear.
        new MultiActionClickListener(clear, 1).onClick(null);
        assertEquals(0, clear.refreshCount);
        clear.editText = new EditText(activity);
        clear.editText.setText("abc");
        // Once a field exists, mode 1 empties its text and refreshes exactly once.
        new MultiActionClickListener(clear, 1).onClick(clear.editText);
        assertEquals("", clear.editText.getText().toString());
        assertEquals(1, clear.refreshCount);

        endicon.DropdownDelegate dropdown = new endicon.DropdownDelegate();
        // Mode 2 only has to open the dropdown and works with a null view.
        new MultiActionClickListener(dropdown, 2).onClick(null);
        assertTrue(dropdown.showing);

        endicon.PasswordDelegate password = new endicon.PasswordDelegate();
        password.field = new EditText(activity);
        password.field.setText("secret");
        // The cursor is placed mid-text at 3 so the test can show that the selection survives both
        // switches.
        password.field.setSelection(3);
        MultiActionClickListener toggle = new MultiActionClickListener(password, 3);
        // The field starts with no transformation, so the first toggle masks it and the second
        // unmasks it; each toggle counts one refresh, giving 2.
        toggle.onClick(password.field);
        assertTrue(password.field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, password.field.getSelectionEnd());
        toggle.onClick(password.field);
        assertNull(password.field.getTransformationMethod());
        assertEquals(3, password.field.getSelectionEnd());
        assertEquals(2, password.refreshCount);

        com.google.android.material.datepicker.l_2 picker = new com.google.android.material.datepicker.l_2();
        // Mode 4 with a null view is expected to throw NullPointerException, and calls must still
        // read 1 afterwards.
        assertThrows(NullPointerException.class, () -> new MultiActionClickListener(picker, 4).onClick(null));
        assertEquals(1, picker.calls);
    }

    @Test
    public void pageJumpListenerForwardsOtherModesToOneSignal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("allow").create();
        dialog.show();
        com.onesignal.notifications.internal.registration.impl.c_2 prompt =
                new com.onesignal.notifications.internal.registration.impl.c_2();
        // Mode 1 with BUTTON_POSITIVE: the prompt records that button and the activity, and the
        // shown dialog ends up dismissed.
        new PageJumpListener(prompt, activity, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(DialogInterface.BUTTON_POSITIVE, prompt.chosenButton);
        assertSame(activity, prompt.activity);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacySettingsRetriesTheUpdateOnceWhenNoSessionExists() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the consent update posted during setup run before the test
        // inspects state.
        shadowOf(Looper.getMainLooper()).idle();
        ConsentState state = (ConsentState) ConsentComponent.from(home).consentStateProvider.get();
        assertTrue(state.isUpdateCalled());
        // Clearing the current session creates the case the retry branch handles.
        state.session.current.set(null);
        privacySettings(home);
        // The retry stores requestParams as the current session and raises the retry flag before
        // any posted work runs.
        assertSame(state.requestParams, state.session.current.get());
        assertTrue(state.isRetryInProgress());
        // After the posted work runs, a toast appears and the flag drops again, so only one retry
        // happens.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No consent session.", ShadowToast.getTextOfLatestToast());
        assertFalse(state.isRetryInProgress());

        // A retry already running: nothing is started.
        state.session.current.set(null);
        // With the flag already set, a second tap starts nothing: the session stays null and the
        // flag stays raised.
        state.setRetryInProgress(true);
        privacySettings(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(state.session.current.get());
        assertTrue(state.isRetryInProgress());
    }

    private static void privacySettings(MainActivity home) {
        // things_more opens a PopupMenu, and the privacy_settings click is delivered by calling
        // the latest popup's listener directly with that item.
        shadowOf(home).clickMenuItem(R.id.things_more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy_settings));
    }
}
