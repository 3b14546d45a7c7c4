/*
 * Builds the launcher activity, OnboardActivity, once the stub server has been touched, and checks
 * the sign-in screen: the et_password field and the login MaterialButton must both be on screen.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher shows the sign-in screen with its phone field and login button. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsSignIn() {
        // Called only for its effect before the activity is built; its result is not used.
        TestApp.server();
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        TestApp.waitFor("the sign-in screen", () -> activity.findViewById(R.id.btn_login) != null);
        View phone = activity.findViewById(R.id.et_password);
        assertNotNull(phone);
        // isShown needs the view and all of its ancestors to be visible and attached to a window,
        // which is a stronger test than getVisibility alone.
        assertTrue(phone.isShown());
        MaterialButton login = activity.findViewById(R.id.btn_login);
        assertTrue(login.isShown());
        assertEquals(View.VISIBLE, login.getVisibility());
    }
}
