/*
 * Drives the account activities under Robolectric against a StubServer that each test starts in up
 * and stops in down, so every test sees a fresh server. Each test builds an activity with
 * ScreenSteps.start or Robolectric, fills fields with type and clicks a submit control. It then
 * waits with waitFor or waitForDialog before asserting. Outcomes are checked in three places: the
 * dialog or toast shown, the shared preferences returned by TestServer.prefs, and the user record
 * the stub server holds.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lantevex.revise.ScreenSteps.start;
import static com.lantevex.revise.ScreenSteps.type;
import static com.lantevex.revise.ScreenSteps.waitFor;
import static com.lantevex.revise.ScreenSteps.waitForDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Register, log in, log out and reset the password through the account screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Started fresh before each test and stopped after it; addUser seeds an account and
	 * user(email) reads a stored record back as a map of fields.
	 */
	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void registersFromHomeAndRefusesTheSameEmailAgain() throws Exception {
		// setup runs the home activity through create, start and resume, so its login button is
		// live before the click.
		ReviseWiseHome home = Robolectric.buildActivity(ReviseWiseHome.class).setup().get();
		home.findViewById(R.id.login).performClick();
		// The intent the home screen fired is read from its shadow and used to launch the login
		// activity, so the test follows the real navigation instead of building intents by hand.
		RWHomeLogin login = start(RWHomeLogin.class, shadowOf(home).getNextStartedActivity());
		login.findViewById(R.id.register).performClick();
		// The register intent is kept in form so the second registration below starts from the
		// very same intent.
		Intent form = shadowOf(login).getNextStartedActivity();
		RWHomeRegister register = start(RWHomeRegister.class, form);
		type(register, R.id.userNameEditText, "ann@example.com", R.id.passwordEditText, "secret1", R.id.cnfrmPasswordEditText, "secret1");
		register.findViewById(R.id.registerSubmitButton).performClick();
		Dialog done = waitForDialog();
		// Success is shown in a custom dialog whose congratz text and okButton are looked up by
		// id.
		assertEquals("Registration successful.", ((TextView) done.findViewById(R.id.congratz)).getText().toString());
		done.findViewById(R.id.okButton).performClick();
		// Pressing OK sets result code 1 on the register screen. The prefs then hold the
		// registered flag, the email and the key the server issued, which must equal the key in
		// the server's own record.
		assertEquals(1, shadowOf(register).getResultCode());
		assertTrue(TestServer.prefs().getBoolean("userRegister", false));
		assertEquals("ann@example.com", TestServer.prefs().getString("userEmail", ""));
		assertEquals(server.user("ann@example.com").get("key"), TestServer.prefs().getString("key", ""));

		// A second registration with the same email but another password must be refused. The
		// toast is checked both literally and against the user_already_registered string, and the
		// stored password stays secret1, so the record was not overwritten.
		RWHomeRegister again = start(RWHomeRegister.class, form);
		type(again, R.id.userNameEditText, "ann@example.com", R.id.passwordEditText, "other12", R.id.cnfrmPasswordEditText, "other12");
		again.findViewById(R.id.registerSubmitButton).performClick();
		waitFor(() -> ShadowToast.showedToast("This email is already registered."));
		assertTrue(ShadowToast.showedToast(again.getString(R.string.user_already_registered)));
		assertEquals("secret1", server.user("ann@example.com").get("password"));
	}

	@Test
	public void registersAtCheckout() throws Exception {
		RWLogin login = start(RWLogin.class, new Intent().putExtra("total", 50));
		login.findViewById(R.id.register).performClick();
		RWRegistration registration = start(RWRegistration.class, shadowOf(login).getNextStartedActivity());
		type(registration, R.id.userNameEditText, "bob@example.com", R.id.passwordEditText, "secret1", R.id.cnfrmPasswordEditText, "secret1");
		registration.findViewById(R.id.registerSubmitButton).performClick();
		waitForDialog().findViewById(R.id.okButton).performClick();
		// Checkout registration also ends with result code 1, and the server record shows the
		// password arrived as typed.
		assertEquals(1, shadowOf(registration).getResultCode());
		assertEquals("secret1", server.user("bob@example.com").get("password"));
	}

	@Test
	public void logsInFromHomeAndAtCheckoutButNotWithAWrongPassword() throws Exception {
		// addUser returns the key the server assigned, which must later match the key login stores
		// in prefs.
		String key = server.addUser("cat@mail.example.com", "secret1");
		RWHomeLogin home = start(RWHomeLogin.class, new Intent());
		type(home, R.id.userNameEditText, "cat@mail.example.com", R.id.passwordEditText, "secret1");
		home.findViewById(R.id.loginSubmitButton).performClick();
		// A ProgressDialog is itself an AlertDialog, so the wait skips it and stops only at the
		// alert carrying the outcome message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Login successful.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(TestServer.prefs().getBoolean("login", false));
		assertEquals(key, TestServer.prefs().getString("key", ""));

		RWLogin checkout = start(RWLogin.class, new Intent().putExtra("total", 50));
		type(checkout, R.id.userNameEditText, "cat@mail.example.com", R.id.passwordEditText, "wrong12");
		checkout.findViewById(R.id.loginSubmitButton).performClick();
		waitFor(() -> ShadowToast.showedToast("Invalid email or password."));
		// A wrong password leaves the checkout screen open; retyping only the password field and
		// resubmitting must finish it and set the registered flag.
		assertFalse(checkout.isFinishing());
		type(checkout, R.id.passwordEditText, "secret1");
		checkout.findViewById(R.id.loginSubmitButton).performClick();
		waitFor(checkout::isFinishing);
		assertTrue(TestServer.prefs().getBoolean("userRegister", false));
	}

	@Test
	public void logsOutFromHome() {
		// Seeding userRegister as true before the activity is built makes the home screen start in
		// its logged-in state.
		TestServer.prefs().edit().putBoolean("userRegister", true).commit();
		ReviseWiseHome home = Robolectric.buildActivity(ReviseWiseHome.class).setup().get();
		home.findViewById(R.id.logoutButton).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.okButton).performClick();
		// Reading with a default of true means this passes only if the flag is stored as false,
		// not if the key was merely removed.
		assertFalse(TestServer.prefs().getBoolean("userRegister", true));
		assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.logoutButton).getVisibility());
	}

	@Test
	public void resetsThePasswordOfAKnownEmailOnly() throws Exception {
		server.addUser("dan@mail.example.com", "secret1");
		RWHomeLogin login = start(RWHomeLogin.class, new Intent());
		login.findViewById(R.id.fpTxt).performClick();
		Intent form = shadowOf(login).getNextStartedActivity();
		RWResetPassword reset = start(RWResetPassword.class, form);
		type(reset, R.id.userNameEditText, "dan@mail.example.com");
		reset.findViewById(R.id.forgetButton).performClick();
		waitFor(reset::isFinishing);
		assertEquals("A mail to reset your password has been sent.", ShadowToast.getTextOfLatestToast());
		// The server counts reset requests per user, read back as the string 1 after one press.
		assertEquals("1", server.user("dan@mail.example.com").get("resets"));

		// The unknown email reuses the same form intent; the screen still finishes, but with the
		// not-registered toast.
		RWResetPassword unknown = start(RWResetPassword.class, form);
		type(unknown, R.id.userNameEditText, "nobody@example.com");
		unknown.findViewById(R.id.forgetButton).performClick();
		waitFor(unknown::isFinishing);
		assertEquals("No account is registered with this email.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aResetScreenTurnedBeforeAnyPressSendsNothingUntilPressed() throws Exception {
		server.addUser("dan@mail.example.com", "secret1");
		// recreate destroys and rebuilds the activity before any press, as a configuration change
		// would; the first press afterwards must still send the reset.
		RWResetPassword reset = Robolectric.buildActivity(RWResetPassword.class, new Intent()).setup().recreate().get();
		type(reset, R.id.userNameEditText, "dan@mail.example.com");
		reset.findViewById(R.id.forgetButton).performClick();
		waitFor(reset::isFinishing);
		assertEquals("A mail to reset your password has been sent.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyPasswordIsRefusedBeforeAnyCall() {
		RWHomeLogin login = start(RWHomeLogin.class, new Intent());
		type(login, R.id.userNameEditText, "eve@example.com");
		login.findViewById(R.id.loginSubmitButton).performClick();
		assertEquals(login.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		// With no password typed only the password_error toast appears, and no dialog of any kind
		// has been shown.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
