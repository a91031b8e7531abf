// Stand-in for the app's server, which can't be had: a small working HTTP server (plain JDK,
// com.sun.net.httpserver) for every call of com.alberix.revise.api.ApiClient, the book downloads,
// the thumbnails and the web payment page. State (devices, users, payments, results) is kept in
// memory; the catalogue is built from the plain sample books under stubs/server/books/.
// Every API reply is HTTP 200 with {"ack": "0" on success, else "1", "message": ...}.
//
// Command line:  java -cp target/classes server.StubServer [port] [booksDir]   (default 8080,
// stubs/server/books); tests: new StubServer(), start(0), url(), stop().
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
	/** The key RWSplash stores as "freeKey"; free books are encrypted with it. */
	public static final String FREE_KEY = "FREE_KEY_PLACEHOLDER";
	/** How often a user may restore the purchases (the restore dialog says 2 times). */
	static final int RESTORE_LIMIT = 2;

	private static final String[] INT_FIELDS = { "testBookId", "courseId", "subjectId", "bookType", "testId", "testDuration" };
	private static final String[] DOUBLE_FIELDS = { "version", "price", "discount" };
	private static final String[] BOOK_FIELDS = { "testBookId", "version", "purchaseType", "title", "description", "price",
			"discount", "zipDownloadUrl", "thumbnailUrl", "category", "courseId", "subjectId", "validityDate", "author",
			"publishDate", "bookType", "selectedBooksIds", "appStoreProductId" };
	private static final String[] TEST_FIELDS = { "testId", "testTitle", "testZipFileName", "category", "chapters",
			"subjects", "topics", "description", "difficultyLevel", "testDuration", "solutionToBeSubmited",
			"synopsisFileName", "testStartDate", "testStartTime", "testEndDate", "testEndTime", "testTypeId",
			"testVersion", "isPublished", "dateCreation", "dateModification", "epubFileName", "isHidden",
			"isMultipleChapters" };

	/** A sample book: book.properties plus one folder per test. */
	static final class Book {
		final File dir;
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		final List<Test> tests = new ArrayList<Test>();

		Book(File dir) {
			this.dir = dir;
		}

		String get(String key) {
			String value = fields.get(key);
			return value == null ? "" : value;
		}

		int id() {
			return Integer.parseInt(get("testBookId"));
		}

		String zipName() {
			return get("zipDownloadUrl");
		}

		boolean free() {
			return get("purchaseType").equals("1");
		}
	}

	static final class Test {
		final File dir;
		final File epubDir;
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		int sections, questions, marks, negativeMarking;

		Test(File dir, File epubDir) {
			this.dir = dir;
			this.epubDir = epubDir;
		}

		String get(String key) {
			String value = fields.get(key);
			return value == null ? "" : value;
		}

		String zipName() {
			return get("testZipFileName");
		}
	}

	private final File booksDir;
	private final String freeKey;
	private final List<Book> books = new ArrayList<Book>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private ExecutorService executor;

	private long contentVersion = 2;
	private boolean gatewayPaid = false;
	private int contentFetches = 0;
	private int nextTransactionId = 1;
	private final Map<String, String> devices = new LinkedHashMap<String, String>(); // deviceId (or uuid) -> uuid
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> profiles = new LinkedHashMap<String, Map<String, String>>();
	private final List<Map<String, Object>> transactions = new ArrayList<Map<String, Object>>();
	private final List<Map<String, String>> results = new ArrayList<Map<String, String>>();
	private final List<String> downloads = new ArrayList<String>();

	public StubServer() throws IOException {
		this(new File("stubs/server/books"), FREE_KEY);
	}

	public StubServer(File booksDir, String freeKey) throws IOException {
		this.booksDir = booksDir;
		this.freeKey = freeKey;
		File[] dirs = booksDir.listFiles();
		if (dirs == null)
			throw new IOException("no sample books in " + booksDir.getAbsolutePath());
		Arrays.sort(dirs);
		for (File dir : dirs) {
			if (new File(dir, "book.properties").isFile())
				books.add(loadBook(dir));
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File dir = new File(args.length > 1 ? args[1] : "stubs/server/books");
		StubServer server = new StubServer(dir, FREE_KEY);
		System.out.println("Stub server at " + server.start(port));
	}

	/** Starts on the loopback address; port 0 takes a free port. Returns the base URL. */
	public synchronized String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
		return url();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			executor.shutdownNow();
			http = null;
		}
	}

	public synchronized String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	// ---- for tests: change the content, read what the server received ----

	public synchronized void setContentVersion(long version) {
		contentVersion = version;
	}

	/** Changes a catalogue field of a book (e.g. "version", "title", "available"). */
	public synchronized void setBookField(int testBookId, String field, Object value) {
		book(testBookId).fields.put(field, String.valueOf(value));
	}

	/** The web payment page answers paid (code 0) only after this; the gateway is not rebuilt. */
	public synchronized void setGatewayPaid(boolean paid) {
		gatewayPaid = paid;
	}

	public synchronized int deviceCount() {
		return devices.size();
	}

	public synchronized int contentFetches() {
		return contentFetches;
	}

	/** Names of the book files sent, in order. */
	public synchronized List<String> downloads() {
		return new ArrayList<String>(downloads);
	}

	/** The user's stored fields (email, password, key, restores, resets), or null. */
	public synchronized Map<String, String> user(String email) {
		return users.get(email);
	}

	/** Registers a user directly; returns the user's content key. */
	public synchronized String addUser(String email, String password) {
		return newUser(email, password).get("key");
	}

	/** The last profile saved under that email (or device uuid when no email was sent), or null. */
	public synchronized Map<String, String> profile(String emailOrUuid) {
		return profiles.get(emailOrUuid);
	}

	/** Recorded payments, as restore returns them (all users when email is null). */
	public synchronized List<Map<String, Object>> transactions(String email) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : transactions)
			if (email == null || email.equals(t.get("email")))
				list.add(t);
		return list;
	}

	/** Results received, each with the form fields it came with. */
	public synchronized List<Map<String, String>> results() {
		return new ArrayList<Map<String, String>>(results);
	}

	// ---- HTTP ----

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/books/")) {
				sendBook(exchange, path.substring("/books/".length()), params);
			} else if (path.startsWith("/library/images/")) {
				File file = new File(new File(booksDir, "images"), new File(path).getName());
				if (file.isFile())
					send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
				else
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
			} else if (path.equals("/rw/ws/payment/mode")) {
				send(exchange, 200, "text/html", paymentPage(params).getBytes(StandardCharsets.UTF_8));
			} else {
				Map<String, Object> reply;
				synchronized (this) {
					reply = api(path, params, exchange);
				}
				if (reply == null)
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
				else
					send(exchange, 200, "application/json", Json.write(reply).getBytes(StandardCharsets.US_ASCII));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Map<String, Object> api(String path, Map<String, String> p, HttpExchange exchange) throws IOException {
		switch (path) {
		case "/rw/ws/device/register": {
			// A device without an id (e.g. no ANDROID_ID) is registered anew each time.
			String deviceId = p.getOrDefault("deviceId", "");
			String uuid = devices.get(deviceId);
			if (uuid == null) {
				uuid = UUID.randomUUID().toString();
				devices.put(deviceId.isEmpty() ? uuid : deviceId, uuid);
			}
			Map<String, Object> reply = ok("Device registered.");
			reply.put("uuid", uuid);
			return reply;
		}
		case "/rw/ws/content/version": {
			Map<String, Object> reply = ok("");
			reply.put("version", contentVersion);
			return reply;
		}
		case "/rw/ws/content":
			contentFetches++;
			return catalogue();
		case "/rw/ws/user/register": {
			String email = p.getOrDefault("email", "").trim();
			String password = p.getOrDefault("password", "");
			if (email.isEmpty() || !email.contains("@") || password.isEmpty())
				return withKey(fail("Please give an email address and a password."), "");
			if (users.containsKey(email))
				return withKey(fail("This email is already registered."), "");
			return withKey(ok("Registration successful."), newUser(email, password).get("key"));
		}
		case "/rw/ws/user/signin": {
			Map<String, String> user = checkedUser(p);
			if (user == null)
				return withKey(fail("Invalid email or password."), "");
			return withKey(ok("Login successful."), user.get("key"));
		}
		case "/rw/ws/user/reset": {
			Map<String, String> user = users.get(p.getOrDefault("email", "").trim());
			if (user == null)
				return fail("No account is registered with this email.");
			user.put("resets", String.valueOf(Integer.parseInt(user.get("resets")) + 1));
			return ok("A mail to reset your password has been sent.");
		}
		case "/rw/ws/user/profile": {
			String email = p.getOrDefault("email", "");
			String owner = users.containsKey(email) ? email : p.getOrDefault("uuid", "");
			if (owner.isEmpty())
				return fail("Unknown user.");
			profiles.put(owner, new LinkedHashMap<String, String>(p));
			return ok("Profile updated.");
		}
		case "/rw/ws/products/check": {
			List<Object> products = new ArrayList<Object>();
			for (String id : ids(p.get("productIds"))) {
				Map<String, Object> product = new LinkedHashMap<String, Object>();
				product.put("productId", id);
				product.put("status", available(id));
				products.add(product);
			}
			Map<String, Object> reply = ok("");
			reply.put("products", products);
			return reply;
		}
		case "/rw/ws/payment/save":
			return savePayment(p);
		case "/rw/ws/payment/restore": {
			Map<String, String> user = checkedUser(p);
			if (user == null)
				return fail("Invalid email or password.");
			int restores = Integer.parseInt(user.get("restores"));
			if (restores >= RESTORE_LIMIT)
				return fail("You have already restored your books " + RESTORE_LIMIT + " times.");
			user.put("restores", String.valueOf(restores + 1));
			exchange.getResponseHeaders().set("uuid", p.getOrDefault("uuid", ""));
			Map<String, Object> reply = ok("Books restored.");
			reply.put("transactions", transactions(user.get("email")));
			return reply;
		}
		case "/rw/ws/results":
			results.add(new LinkedHashMap<String, String>(p));
			return ok("Result received.");
		default:
			return null;
		}
	}

	private Map<String, Object> savePayment(Map<String, String> p) {
		String email = p.getOrDefault("email", "");
		if (!users.containsKey(email))
			return fail("Unknown user, please sign in.");
		List<String> ids = ids(p.get("productIds"));
		if (ids.isEmpty())
			return fail("No books in the payment.");
		for (String id : ids)
			if (!available(id))
				return fail("Book " + id + " is not available.");
		int id = record(email, ids, parseDouble(p.get("totalAmount")), p.getOrDefault("actualResponse", ""),
				p.getOrDefault("purchaseTime", ""));
		Map<String, Object> reply = ok("Payment recorded.");
		reply.put("transactionId", (long) id);
		return reply;
	}

	/** For tests: records a payment of these books by a registered user; returns its transaction id. */
	public synchronized int addPayment(String email, int... bookIds) {
		List<String> ids = new ArrayList<String>();
		double total = 0;
		for (int bookId : bookIds) {
			ids.add(String.valueOf(bookId));
			total += Double.parseDouble(book(bookId).get("price"));
		}
		if (!users.containsKey(email))
			throw new IllegalArgumentException("no user " + email);
		return record(email, ids, total, "test payment", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
	}

	private int record(String email, List<String> ids, double total, String actualResponse, String purchaseTime) {
		String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
		List<Object> items = new ArrayList<Object>();
		for (String bookId : ids) {
			Book book = book(Integer.parseInt(bookId));
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", (long) (items.size() + 1));
			item.put("productId", (long) book.id());
			item.put("productName", book.get("title"));
			item.put("amount", Double.parseDouble(book.get("price")));
			item.put("dateCreation", now);
			items.add(item);
		}
		Map<String, Object> t = new LinkedHashMap<String, Object>();
		int id = nextTransactionId++;
		t.put("transactionId", (long) id);
		t.put("email", email);
		t.put("totalAmount", total);
		t.put("actualResponse", actualResponse);
		t.put("dateCreation", now);
		t.put("purchaseTime", purchaseTime);
		t.put("paymentTransactions", items);
		transactions.add(t);
		return id;
	}

	/** Free books with the free key; others only for a recorded payment of that book, with its buyer's key. */
	private void sendBook(HttpExchange exchange, String name, Map<String, String> p) throws Exception {
		Book book = null;
		String key = null;
		synchronized (this) {
			for (Book b : books)
				if (b.zipName().equals(name))
					book = b;
			if (book != null && book.free()) {
				key = freeKey;
			} else if (book != null) {
				Map<String, Object> t = transaction(p.get("transactionId"));
				if (t != null && paidFor(t, book.id()))
					key = users.get(t.get("email")).get("key");
			}
			if (key != null)
				downloads.add(name);
		}
		if (book == null)
			send(exchange, 404, "text/plain", "no such book".getBytes(StandardCharsets.US_ASCII));
		else if (key == null)
			send(exchange, 403, "text/plain", "not paid".getBytes(StandardCharsets.US_ASCII));
		else
			send(exchange, 200, "application/octet-stream", BookPacker.encrypt(BookPacker.packBook(book), key));
	}

	private String paymentPage(Map<String, String> p) {
		boolean paid;
		synchronized (this) {
			paid = gatewayPaid;
		}
		String message = paid ? "Payment of " + p.getOrDefault("amount", "0") + " received." : "Payment was not completed.";
		return "<html><head><title>Payment</title></head>"
				+ "<body onload=\"window.HTMLOUT.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');\">"
				+ "<p>" + message + "</p>"
				+ "<div id=\"code\" style=\"display: none;\">" + (paid ? "0" : "1") + "</div>"
				+ "<div id=\"message\">" + message + "</div></body></html>";
	}

	// ---- state helpers ----

	private Map<String, String> newUser(String email, String password) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 16; i++)
			key.append(chars.charAt(random.nextInt(chars.length())));
		Map<String, String> user = new LinkedHashMap<String, String>();
		user.put("email", email);
		user.put("password", password);
		user.put("key", key.toString());
		user.put("restores", "0");
		user.put("resets", "0");
		users.put(email, user);
		return user;
	}

	private Map<String, String> checkedUser(Map<String, String> p) {
		Map<String, String> user = users.get(p.getOrDefault("email", "").trim());
		if (user == null || !user.get("password").equals(p.getOrDefault("password", "")))
			return null;
		return user;
	}

	private Map<String, Object> transaction(String id) {
		for (Map<String, Object> t : transactions)
			if (String.valueOf(t.get("transactionId")).equals(id))
				return t;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static boolean paidFor(Map<String, Object> t, int bookId) {
		for (Object item : (List<Object>) t.get("paymentTransactions"))
			if (((Map<String, Object>) item).get("productId").equals((long) bookId))
				return true;
		return false;
	}

	private boolean available(String id) {
		for (Book b : books)
			if (String.valueOf(b.id()).equals(id.trim()))
				return !b.get("available").equalsIgnoreCase("false");
		return false;
	}

	private Book book(int id) {
		for (Book b : books)
			if (b.id() == id)
				return b;
		throw new IllegalArgumentException("no book " + id);
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		if (list != null)
			for (String id : list.split(","))
				if (!id.trim().isEmpty())
					ids.add(id.trim());
		return ids;
	}

	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private static Map<String, Object> ok(String message) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("ack", "0");
		reply.put("message", message);
		return reply;
	}

	private static Map<String, Object> fail(String message) {
		Map<String, Object> reply = ok(message);
		reply.put("ack", "1");
		return reply;
	}

	private static Map<String, Object> withKey(Map<String, Object> reply, String key) {
		reply.put("key", key);
		return reply;
	}

	// ---- catalogue ----

	/** courses -> subjects -> testBooks -> tests, grouped by the books' courseId and subjectId. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> catalogue() {
		Map<String, Map<String, Object>> courses = new LinkedHashMap<String, Map<String, Object>>();
		for (Book book : books) {
			Map<String, Object> course = courses.get(book.get("courseId"));
			if (course == null) {
				course = new LinkedHashMap<String, Object>();
				course.put("courseId", typed("courseId", book.get("courseId")));
				course.put("courseName", book.get("courseName"));
				course.put("subjects", new ArrayList<Object>());
				courses.put(book.get("courseId"), course);
			}
			Map<String, Object> subject = null;
			for (Object s : (List<Object>) course.get("subjects"))
				if (String.valueOf(((Map<String, Object>) s).get("subjectId")).equals(book.get("subjectId")))
					subject = (Map<String, Object>) s;
			if (subject == null) {
				subject = new LinkedHashMap<String, Object>();
				subject.put("subjectId", typed("subjectId", book.get("subjectId")));
				subject.put("subjectName", book.get("category"));
				subject.put("testBooks", new ArrayList<Object>());
				((List<Object>) course.get("subjects")).add(subject);
			}
			((List<Object>) subject.get("testBooks")).add(testBook(book));
		}
		Map<String, Object> reply = ok("Content");
		reply.put("courses", new ArrayList<Object>(courses.values()));
		return reply;
	}

	private static Map<String, Object> testBook(Book book) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		for (String field : BOOK_FIELDS)
			json.put(field, typed(field, book.get(field)));
		List<Object> tests = new ArrayList<Object>();
		for (Test test : book.tests) {
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			for (String field : TEST_FIELDS)
				t.put(field, typed(field, test.get(field)));
			t.put("isNegativeMarking", (long) test.negativeMarking);
			t.put("noOfQuestions", (long) test.questions);
			t.put("noOfSections", (long) test.sections);
			t.put("testMarks", (long) test.marks);
			t.put("isEpubFileExist", test.epubDir != null ? "1" : "0");
			tests.add(t);
		}
		json.put("tests", tests);
		return json;
	}

	private static Object typed(String field, String value) {
		if (Arrays.asList(INT_FIELDS).contains(field))
			return Long.valueOf(value.isEmpty() ? "0" : value);
		if (Arrays.asList(DOUBLE_FIELDS).contains(field))
			return Double.valueOf(value.isEmpty() ? "0" : value);
		return value;
	}

	/** book.properties: the book's fields, "tests" = test folders; "<folder>.<field>" = a test's fields. */
	@SuppressWarnings("unchecked")
	private static Book loadBook(File dir) throws IOException {
		Properties props = new Properties();
		InputStream in = new FileInputStream(new File(dir, "book.properties"));
		props.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		in.close();
		Book book = new Book(dir);
		for (String name : props.stringPropertyNames())
			if (!name.contains("."))
				book.fields.put(name, props.getProperty(name));
		for (String folder : ids(props.getProperty("tests"))) {
			String epub = props.getProperty(folder + ".epubSource", "");
			Test test = new Test(new File(dir, folder), epub.isEmpty() ? null : new File(dir, epub));
			for (String name : props.stringPropertyNames())
				if (name.startsWith(folder + "."))
					test.fields.put(name.substring(folder.length() + 1), props.getProperty(name));
			test.fields.put("testZipFileName", folder + ".zip");
			File[] jsons = test.dir.listFiles((d, n) -> n.endsWith(".json"));
			if (jsons == null || jsons.length != 1)
				throw new IOException("test folder needs exactly one .json: " + test.dir);
			Map<String, Object> root = (Map<String, Object>) Json.parse(
					new String(Files.readAllBytes(jsons[0].toPath()), StandardCharsets.UTF_8));
			if (!String.valueOf(root.get("testId")).equals(test.get("testId")))
				throw new IOException("testId of " + jsons[0] + " differs from book.properties");
			for (Object s : (List<Object>) root.get("sections")) {
				Map<String, Object> section = (Map<String, Object>) s;
				test.sections++;
				test.negativeMarking = Math.max(test.negativeMarking, ((Long) section.get("s_isNegativeMarking")).intValue());
				for (Object q : (List<Object>) section.get("questions")) {
					test.questions++;
					test.marks += ((Long) ((Map<String, Object>) q).get("q_marks")).intValue();
				}
			}
			book.tests.add(test);
		}
		return book;
	}

	// ---- plumbing ----

	private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			// A pair with no '=' is dropped here, where the URL standard's form parsing keeps it
			// as a name with an empty value.
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
