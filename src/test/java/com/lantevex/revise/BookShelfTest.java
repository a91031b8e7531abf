/*
 * Tests the My Test Bank shelf against a stub server that up has already run through the catalogue
 * import and the free downloads. shelf builds the activity with the Practice or Learn extras and
 * waits for its grid adapter, row binds one grid position through that adapter, and text reads the
 * text of a view in a row. The tests cover the listed books and their thumbnails, a store book's
 * detail screen and cart, restore for a registered user and from the login screen, and a refused
 * password.
 */
package com.lantevex.revise;

import static com.lantevex.revise.ScreenSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.model2.ReportQuestionResult;
import com.mgh.revise.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** My Test Bank: the shelf from the imported catalogue, a store book into the cart, and restore. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
	private StubServer server;
	private ReviseWiseApplication app;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
		app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();
		// A plain Activity is only the context for the import. Because up runs before each test,
		// every test starts with the catalogue imported and its downloads already run.
		TestServer.importAndDownload(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void listsTheOwnedAndTheStoreBooksWithTheirThumbnails() throws Exception {
		ReviseWiseSFOMyBooksActivity shelf = shelf();
		// Position 0 is the owned book, showing Open; position 1 is the store book, showing its
		// price followed by Buy.
		assertEquals(2, shelf.bookGrid.getAdapter().getCount());
		assertEquals("Science Starter", text(row(shelf, 0), R.id.bookRowText));
		assertEquals("Open", text(row(shelf, 0), R.id.buyButton));
		assertEquals("Maths Practice", text(row(shelf, 1), R.id.bookRowText));
		assertEquals("50.0  Buy", text(row(shelf, 1), R.id.buyButton));
		// Thumbnails load asynchronously, so each row is rebound until its image becomes a
		// BitmapDrawable. position copies i because the lambda needs an effectively final
		// variable.
		for (int i = 0; i < 2; i++) {
			int position = i;
			waitFor(() -> ((ImageView) row(shelf, position).findViewById(R.id.bookImage)).getDrawable() instanceof BitmapDrawable);
		}
		// Opened in learn mode, the shelf lists only one of the two books.
		assertEquals(1, shelf("learn").bookGrid.getAdapter().getCount());
	}

	@Test
	public void aStoreBookShowsItsDetailsAndGoesIntoTheCartOnce() throws Exception {
		ReviseWiseSFOMyBooksActivity shelf = shelf();
		row(shelf, 1).findViewById(R.id.buyButton).performClick();
		ReviseWiseBookCart details = Robolectric.buildActivity(ReviseWiseBookCart.class,
				shadowOf(shelf).getNextStartedActivity()).setup().get();
		assertEquals("Maths Practice", ((TextView) details.findViewById(R.id.bookNameTxt)).getText().toString());
		assertEquals("Sample Author", ((TextView) details.findViewById(R.id.authorNameTxt)).getText().toString());
		assertEquals("Rs.50.0", ((TextView) details.findViewById(R.id.priceTxt)).getText().toString());
		// The second click checks that a duplicate is refused: only one cart entry remains.
		details.findViewById(R.id.cartButton).performClick();
		details.findViewById(R.id.cartButton).performClick();

		// Cart entries come back as ReportQuestionResult rows. Their getters return the cart
		// fields: attempt id is book 502, keywords is the title, and time spent is the price 50.
		ArrayList carts = app.getNoteManager().getVisibleCarts();
		assertEquals(1, carts.size());
		ReportQuestionResult cart = (ReportQuestionResult) carts.get(0);
		assertEquals(502, cart.getAttemptId());
		assertEquals("Maths Practice", cart.getKeywords());
		assertEquals(50, cart.getTimeSpent());
		assertEquals(server.url() + "/library/images/book502.png", cart.getHintFile());
		assertEquals("3", cart.getProficiency());
		assertEquals("Mathematics", cart.getSkill());
	}

	@Test
	public void eachRestoreBringsBackOnlyThatUsersBooks() throws Exception {
		server.addUser("fay@example.com", "secret1");
		// The payment is recorded on the server before the shelf opens. Its id is compared later
		// with the id the phone stores after the restore.
		int transaction = server.addPayment("fay@example.com", 502);
		TestServer.prefs().edit().putBoolean("userRegister", true).putString("userEmail", "fay@example.com")
				.putString("pwd", "secret1").commit();
		ReviseWiseSFOMyBooksActivity shelf = shelf();
		shelf.findViewById(R.id.restoreButton).performClick();
		// Confirming the dialog starts the restore. waitFor then polls until an alert appears that
		// is not the progress dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog restored = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Books restored.", shadowOf(restored).getTitle().toString());
		assertEquals("Following books are restored", shadowOf(restored).getMessage().toString());
		assertEquals(1, ((ListView) shadowOf(restored).getView()).getAdapter().getCount());

		assertEquals(transaction, app.getHistoryManager().getTransactionId(502));
		// The restore starts exactly one book download, for book 502.
		assertEquals(1, TestServer.runDownloads());
		assertTrue(server.downloads().contains("book502.zip"));
		// A freshly built shelf shows book 502 as owned: it is still at position 1, but shows Open
		// instead of its price.
		assertEquals("Maths Practice", text(row(shelf(), 1), R.id.bookRowText));
		assertEquals("Open", text(row(shelf(), 1), R.id.buyButton));

		// then a user with no purchases restores from the login screen: nothing is listed or downloaded
		server.addUser("hal@example.com", "secret2");
		// With userRegister false, the restore button opens RestoreLogin instead of using the
		// stored credentials.
		TestServer.prefs().edit().putBoolean("userRegister", false).commit();
		shelf = shelf();
		shelf.findViewById(R.id.restoreButton).performClick();
		RestoreLogin login = Robolectric.buildActivity(RestoreLogin.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
		login.userNameField.setText("hal@example.com");
		login.passwordField.setText("secret2");
		login.findViewById(R.id.loginSubmitButton).performClick();
		// The server's restore counter reaching "1" shows the request arrived. Waiting for the
		// progress dialog to close ensures the result is applied before the list is checked.
		waitFor(() -> "1".equals(server.user("hal@example.com").get("restores")) && !login.progressDialog.isShowing());
		assertTrue(login.itemList.isEmpty());
		// runDownloads counts only download intents that have not run before, so 0 means this
		// restore started no download.
		assertEquals(0, TestServer.runDownloads());
	}

	@Test
	public void restoreFromTheLoginScreenRefusesAWrongPassword() throws Exception {
		// The user does have a purchase, so anything stopping the restore here can only come from
		// the refused login.
		server.addUser("gus@example.com", "secret1");
		server.addPayment("gus@example.com", 502);
		ReviseWiseSFOMyBooksActivity shelf = shelf();
		shelf.findViewById(R.id.restoreButton).performClick();
		RestoreLogin login = Robolectric.buildActivity(RestoreLogin.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
		login.userNameField.setText("gus@example.com");
		login.passwordField.setText("wrong12");
		login.findViewById(R.id.loginSubmitButton).performClick();
		// The login screen finishes after the refusal. The server's counter stays "0" and the
		// phone records no transaction for book 502.
		waitFor(login::isFinishing);
		assertTrue(ShadowToast.showedToast("Invalid email or password."));
		assertEquals("0", server.user("gus@example.com").get("restores"));
		assertFalse(app.getHistoryManager().hasTransaction("502"));
	}

	private ReviseWiseSFOMyBooksActivity shelf() throws InterruptedException {
		return shelf("");
	}

	/** The shelf as Home's Practice ("") or Learn ("learn") opens it. */
	private ReviseWiseSFOMyBooksActivity shelf(String mode) throws InterruptedException {
		Intent practice = new Intent().putExtra("titleCon", "My Test Bank").putExtra("createtest", mode);
		ReviseWiseSFOMyBooksActivity shelf = Robolectric.buildActivity(ReviseWiseSFOMyBooksActivity.class, practice).setup().get();
		// The adapter is only set once the shelf has finished loading, so callers poll for it
		// before reading any rows.
		waitFor(() -> shelf.bookGrid.getAdapter() != null);
		return shelf;
	}

	/** A row as the grid binds it. */
	private static View row(ReviseWiseSFOMyBooksActivity shelf, int position) {
		// No recycled view is passed in, so each call binds a row from the current data.
		return shelf.bookGrid.getAdapter().getView(position, null, shelf.bookGrid);
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the row
	 * has no view with that id.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
