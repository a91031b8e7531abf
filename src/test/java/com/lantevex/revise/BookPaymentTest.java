/*
 * Drives the cart, checkout and payment screens against the stub server. addToCart builds the cart
 * screen for one book and clicks its cart button, checkout turns the intent it starts into a built
 * RWBookPayment, and pay clicks the payment button and idles the looper. The tests check the cart
 * total, the redirect to login for an unregistered user, the unpaid, paid, unavailable and offline
 * outcomes, and the web payment page. The paid case sets IabHelper.answerPaid(true), and tearDown
 * sets it back to false.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.api.ApiClient;
import com.alberix.revise.util.BookParcelable;
import com.app.billing.iab.util.IabHelper;
import com.mgh.revise.R;

import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Buying books: cart checkout, pay through the billing stand-in, the payment record. */
@RunWith(RobolectricTestRunner.class)
public class BookPaymentTest {
	private static final String EMAIL = "buyer@example.com";
	private StubServer server;
	private ReviseWiseApplication app;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh server, and its address is written to the preferences before any
		// screen reads it.
		server = TestServer.start();
		app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // background part at once, the rest via the looper
	}

	@After
	public void tearDown() {
		server.stop();
		// Resetting the paid answer keeps each test's billing outcome independent of the order the
		// tests run in.
		IabHelper.answerPaid(false);
	}

	@Test
	public void checkoutListsTheCartAndItsTotalAndRemovingARowUpdatesBoth() {
		// Two books priced 30 and 50, so the total starts at 80. Only the second cart screen is
		// checked out; the first row comes from the stored cart.
		addToCart(501, 30);
		RWBookPayment payment = checkout(addToCart(502, 50));
		ListView list = payment.findViewById(R.id.cartList);
		TextView total = payment.findViewById(R.id.totalPaymentTxt);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("80", total.getText().toString());

		// Removing the first row leaves a single row priced 50, and the total is then shown as
		// "50.0" instead of the integer form used for "80".
		list.getChildAt(0).findViewById(R.id.cancelBookButton).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("50.0", total.getText().toString());
		assertEquals(1, app.getNoteManager().getVisibleCarts().size());
	}

	@Test
	public void payAsUnregisteredUserOpensLogin() {
		RWBookPayment payment = checkout(addToCart(502, 50));
		pay(payment);
		Intent next = shadowOf(payment).getNextStartedActivity();
		assertEquals(RWLogin.class.getName(), next.getComponent().getClassName());
		assertEquals(50, next.getIntExtra("total", 0));
	}

	@Test
	public void unpaidPurchaseShowsTheFailureAndRecordsNothing() {
		// The paid answer is still false here, so nothing may reach the phone's history or the
		// server, and the payment screen stays open.
		RWBookPayment payment = registeredCheckout();
		pay(payment);
		assertEquals("Purchase not completed (unpaid).", ShadowToast.getTextOfLatestToast());
		assertFalse(app.getHistoryManager().hasTransaction("502"));
		assertTrue(server.transactions(null).isEmpty());
		assertFalse(payment.isFinishing());
	}

	@Test
	public void paidPurchaseIsRecordedOnPhoneAndServerAndItsDownloadStarts() {
		RWBookPayment payment = registeredCheckout();
		// This must be set before pay, because the click drives the purchase while the looper is
		// idled.
		IabHelper.answerPaid(true);
		pay(payment);
		assertEquals(1, server.transactions(EMAIL).size());
		// The server's transaction id and the id the phone stored for book 502 must match; the
		// cast compares them as long values.
		assertEquals(server.transactions(EMAIL).get(0).get("transactionId"),
				(long) app.getHistoryManager().getTransactionId(502));
		TestServer.runDownloads(); // the server sends a paid book only for its recorded payment
		assertTrue(server.downloads().contains("book502.zip"));
		assertTrue(payment.isFinishing());
	}

	@Test
	public void unavailableProductIsReported() {
		// Marking book 502 unavailable on the server makes pay show the dialog listing unavailable
		// books instead of completing the purchase.
		server.setBookField(502, "available", false);
		pay(registeredCheckout());
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.congratz);
		assertEquals("Following books are not available", title.getText().toString());
		assertTrue(server.transactions(null).isEmpty());
	}

	@Test
	public void payWithTheServerDownShowsTheNetworkError() {
		RWBookPayment payment = checkout(addToCart(502, 50));
		// The server is stopped after checkout, so the payment click's request fails. The screen
		// shows the internet_error string and starts nothing.
		server.stop();
		pay(payment);
		assertEquals(payment.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(payment).getNextStartedActivity());
	}

	@Test
	public void webPaymentPageRecordsThePurchaseOnlyWhenTheGatewaySaysPaid() throws Exception {
		// Called for what it sets up: the server user, the registered preferences and the imported
		// catalogue.
		registeredCheckout();
		PaymentWebView web = Robolectric.buildActivity(PaymentWebView.class,
				new Intent(app, PaymentWebView.class).putExtra("total", 50)).setup().get();
		String page = shadowOf(web.webView).getLastLoadedUrl();
		// The loaded page must be the server's payment mode URL followed by a query string.
		assertTrue(page.startsWith(server.url() + "/rw/ws/payment/mode?"));
		PaymentResultHandler htmlOut = (PaymentResultHandler) shadowOf(web.webView).getJavascriptInterface("HTMLOUT");
		htmlOut.showHTML(fetch(page)); // what the page's onload hands over
		// The gateway starts out unpaid, so the fetched content leads to the failure toast.
		assertEquals("Payment was not completed.", ShadowToast.getTextOfLatestToast());

		// Once the gateway answers paid, fetching the same URL again leads to a confirmation
		// dialog whose OK records the purchase. Idling the looper lets that finish before the
		// server and the history are checked.
		server.setGatewayPaid(true);
		htmlOut.showHTML(fetch(page));
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, server.transactions(EMAIL).size());
		// Expects transaction id 1 on the phone, the only transaction on this test's fresh server.
		assertEquals(1, app.getHistoryManager().getTransactionId(502));
		assertTrue(web.isFinishing());
	}

	/** Opens the book's cart screen and adds the book, as the shelf hands it over. */
	private ReviseWiseBookCart addToCart(int id, double price) {
		// Each setter gets the value the shelf passes in that slot: the id goes to setPages, the
		// image URL to setAuthor, the zip name to setPublisher, and the author name and the about
		// text to setDescription and setThumbnail.
		BookParcelable book = new BookParcelable();
		book.setPages(id);
		book.setIsbn("Book " + id);
		book.setPrice(price);
		book.setTitle("3");
		book.setCategory("Books");
		book.setAuthor(server.url() + "/library/images/book" + id + ".png");
		book.setPublisher("book" + id + ".zip");
		book.setDescription("Sample Author");
		book.setThumbnail("About the book");
		// The book travels as a parcelable under its class name as the key, together with an empty
		// virtualTestBookIds extra.
		Intent intent = new Intent(app, ReviseWiseBookCart.class)
				.putExtra("com.alberix.revise.util.BookParcelable", book).putExtra("virtualTestBookIds", "");
		ReviseWiseBookCart cart = Robolectric.buildActivity(ReviseWiseBookCart.class, intent).setup().get();
		// Clicking the cart button adds the book to the stored cart. The cart screen is returned
		// so checkout can be clicked on it later.
		cart.findViewById(R.id.cartButton).performClick();
		return cart;
	}

	private RWBookPayment checkout(ReviseWiseBookCart cart) {
		// Checkout only records the RWBookPayment start, so that intent is used to build the
		// screen here.
		cart.findViewById(R.id.checkOutButton).performClick();
		RWBookPayment payment = Robolectric.buildActivity(RWBookPayment.class,
				shadowOf(cart).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return payment;
	}

	/** A registered user, with the catalogue imported (the SKUs come from it). */
	private RWBookPayment registeredCheckout() {
		// The user exists on the server and the preferences mark the phone as registered with that
		// email, so pay takes the purchase path instead of opening login.
		server.addUser(EMAIL, "secret");
		TestServer.prefs().edit().putBoolean("userRegister", true).putString("userEmail", EMAIL).commit();
		ReviseWiseBookCart cart = addToCart(502, 50);
		// fetchContent must return HTTP status 200 before checkout.
		assertEquals(200, ApiClient.fetchContent(cart));
		return checkout(cart);
	}

	private void pay(RWBookPayment payment) {
		assertTrue(payment.findViewById(R.id.paymentButton).isEnabled()); // billing setup succeeded
		payment.findViewById(R.id.paymentButton).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String fetch(String url) throws Exception {
		try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The \A delimiter matches only at the start of the input, so next returns the whole
			// body as one token. An empty body makes next throw NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}
}
