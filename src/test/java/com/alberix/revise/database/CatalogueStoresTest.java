/*
 * Checks a round trip through the two catalogue stores the application hands out. One book and two
 * of its tests are inserted, then read back by id, title, category, test title and zip name. Both
 * stores come from the application's getters, so the test exercises the instances the app itself
 * wires up.
 */
package com.alberix.revise.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alberix.revise.model2.TestBookRecord;
import com.lantevex.revise.ReviseWiseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catalogue stores that the import fills and the shelf and test list read. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueStoresTest {

	@Test
	public void storesABookAndItsTestsAndFindsThemAgain() {
		ReviseWiseApplication app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();
		TestBookDao books = app.getSettingsManager();
		TestStore tests = app.getSyncManager();

		// Book 7 in category "Maths". Of its positional values, only the id, the title and the
		// category are read back below.
		books.insertTestBook(7, "2", 49.0, "thumb7.png", "Maths Book", "Algebra drills", "maths7.zip",
				"Maths", 3, 4, "2030-01-01", 0, "A. Author", "2026-01-01", 1.0, 1, "", "sku7");
		// Both tests belong to book 7 (the 25th argument) and have test ids 70 and 71. Their
		// titles and zip names differ, so each lookup below can match only one row.
		tests.insertTest("Maths", "1", "", "", "easy", 70, 0, 4, 2, "", "", "syn.html", 10, "", "", 4,
				"", "", "Algebra", "1", "1", "1", "", "", 7, "algebra.zip", "", 0, 0, 0);
		tests.insertTest("Maths", "1", "", "", "easy", 71, 0, 4, 1, "", "", "syn.html", 5, "", "", 4,
				"", "", "Geometry", "1", "1", "1", "", "", 7, "geometry.zip", "", 0, 0, 0);

		assertTrue(books.existsTestBook(7));
		// Book 8 was never inserted, so the store reports false for it rather than failing.
		assertFalse(books.existsTestBook(8));
		TestBookRecord book = books.getTestBook(7);
		assertEquals(7, book.getBookNumber());
		assertEquals("Maths Book", book.getEdition());
		assertEquals("Maths Book", books.getTitle(7));
		assertArrayEquals(new String[] { "Maths" }, books.getCategoriesByTestBookIds(new String[] { "7" }));

		// The expected order, Algebra then Geometry, is both the insert order and the test-id
		// order, and assertArrayEquals checks order.
		assertArrayEquals(new String[] { "Algebra", "Geometry" }, tests.getTestTitles(7));
		assertEquals(71, tests.findTestId("Geometry", 7));
		assertEquals("algebra.zip", tests.getTestZipFileName(7, 70));
		assertEquals("Geometry", tests.getTestTitleByZipFile("geometry.zip"));
	}
}
