/*
 * Drives the login screen under Robolectric: a phone number is typed one digit at a time into the
 * separator field, the field is checked for its grouped display and cursor position, then the form
 * is submitted and the recorded login request is checked for the bare digits while a next screen
 * must have been started.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sytavio.admin.R;
import com.sytavio.admin.components.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The login screen's phone field (SeparatorEditText): shown as 3-4-4, sent without the spaces. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFieldTest {

    @Test
    public void phoneIsShownInGroupsAndSentAsDigits() {
        AppRunner.pointAppAtServer();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.separator_field);
        // Emptying the field first makes the typed digits its only content, so the grouping
        // checked below comes from them alone.
        phone.setText("");
        // Appending one character at a time runs the field's text-change handling once per
        // keystroke, as typing does; the 11 digits gain two spaces and become 13 characters.
        for (char c : "13800000001".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        assertEquals("138 0000 0001", phone.getText().toString());
        // The cursor must follow the inserted spaces to the end, position 13 here, or the next
        // digit typed would land inside the number.
        assertEquals(phone.length(), phone.getSelectionEnd());

        ((EditText) login.findViewById(R.id.input_field)).setText("admin123");
        AppRunner.server().clearReceived();
        AppRunner.pauseBeforeTap();
        AppRunner.tap(login.findViewById(R.id.submit_button));
        Intent toMain = AppRunner.nextStartedActivity(15000);
        assertNotNull("login opened no screen", toMain);
        // A body that still carried the spaces would not contain the 11 digits as one unbroken
        // run, so this match fails unless they were stripped.
        assertTrue(AppRunner.server().received().toString(), AppRunner.server().received().stream()
                .anyMatch(r -> r.startsWith("POST /v1/auth/login") && r.contains("13800000001")));
    }
}
