/*
 * Inflates the login form binding under a bare Application and checks that its root and the views
 * it looks up exist. Two views must carry the exact numeric ids written in the test.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login form inflates by its numeric layout id and binds every view it looks up by number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFormBindingTest {

    @Test
    public void inflatesPinnedLayoutAndBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        LoginFormBinding binding = LoginFormBinding.inflate(inflater);
        assertNotNull(binding.getRoot());
        // The ids are compared as literal numbers, so these asserts fail whenever the resource ids
        // are numbered differently.
        assertEquals(2131297434, binding.hintText.getId());
        assertEquals(2131296875, binding.submitButton.getId());
        assertNotNull(binding.separatorField);
        assertNotNull(binding.agreeCheckBox);
    }
}
