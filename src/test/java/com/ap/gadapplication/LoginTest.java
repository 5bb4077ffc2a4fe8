/*
 * Checks the login flow against the server that TestSupport.server() starts before each test. A
 * correct password must open HomeActivity, finish MainLogin and fill the "user_details"
 * preferences. A wrong one must show a toast and leave those preferences empty. Logging out from
 * the menu, or a stored token the server rejects, must empty them and return to MainLogin.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Robolectric gives each test a fresh application, so these preferences start empty unless
        // a test stores a login itself.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_details", Context.MODE_PRIVATE);
    }

    private MainLogin logIn(String password) {
        // setup() takes the activity through create, start and resume before the fields are
        // filled. The click's answer comes back asynchronously, so callers wait through
        // TestSupport rather than asserting at once.
        MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText(TestSupport.USER);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void aGoodLoginStoresTheTokenAndOpensHome() throws Exception {
        MainLogin login = logIn(TestSupport.PASSWORD);
        // nextActivity polls the main looper for up to ten seconds, because the start happens in
        // the login callback.
        Intent next = TestSupport.nextActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The flag is stored as the string "true", not as a boolean.
        assertEquals("true", prefs.getString("islogin", null));
        assertEquals("GAD Administrator", prefs.getString("name", null));
        // Under "username" the app keeps the access token, as TestSupport.login does, not the
        // typed user name.
        assertFalse(prefs.getString("username", "").isEmpty());
    }

    @Test
    public void aWrongPasswordStaysOnLogin() throws Exception {
        MainLogin login = logIn("wrong");
        // Wait for the toast first, because the rejection arrives through the looper like a
        // success would.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(prefs.getString("islogin", null));
    }

    @Test
    public void logoutFromTheMenuClearsTheLogin() throws Exception {
        TestSupport.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking the item with this id logs out, and afterwards every key is gone, not just
        // "islogin".
        shadowOf(home).clickMenuItem(R.id.menu_new_content_facebook);
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(MainLogin.class.getName(), TestSupport.nextActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerDoesNotKnowTimesTheSessionOut() throws Exception {
        // commit() writes synchronously, so Transport already reads this token when it is created.
        prefs.edit().putString("username", "not-a-token").putString("islogin", "true").commit();
        Robolectric.buildActivity(Transport.class).setup();
        assertEquals(MainLogin.class.getName(), TestSupport.nextActivity().getComponent().getClassName());
        assertEquals("Session Timed Out", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getAll().isEmpty());
    }
}
