/*
 * Checks the course store and several list screens against data written straight into the app's
 * local stores. The store test seeds five books of two types across three categories, plus one
 * purchase. It then waits for the store's book list to fill, checks which books land in which
 * course layout, and checks what the cart intent carries. The list tests count adapter rows and
 * check that taps on the course and book lists start nothing. They also check what the SOF subject
 * list passes to the synopsis screen for the nco course and for imo.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alberix.revise.database.TestBookDao;
import com.alberix.revise.util.BookParcelable;
import com.mgh.revise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The store by course and the course, book and SOF subject lists. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndListsTest {

	/**
	 * The Robolectric application, cast to the app's own class to reach its stores.
	 */
	private ReviseWiseApplication app() {
		return (ReviseWiseApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Only the id, type, title and category vary. The id also makes up the zip name and the sku,
	 * and the title makes up the notes text.
	 */
	private static void book(TestBookDao dao, int id, String type, String title, String category) {
		dao.insertTestBook(id, type, 99.0, "", title, title + " notes", id + ".zip", category, 1, 1,
				"2030-01-01", 0, "An Author", "2026-01-01", 1.0, 1, "", "sku" + id);
	}

	@Test
	public void storeByCourseShowsBooksByCourseAndOpensTheCart() throws Exception {
		TestBookDao dao = app().getSettingsManager();
		book(dao, 31, "3", "Olympiad Maths", "imo");
		book(dao, 32, "3", "Olympiad Science", "nso");
		// Written in capitals, yet it is counted in the nso layout, which ends up with books 32
		// and 33.
		book(dao, 33, "3", "Science Drills", "NSO");
		// Type 1, so it stays out of the store even though its course is nso.
		book(dao, 34, "1", "Free Sample", "nso");
		book(dao, 35, "3", "Bought Already", "ieo");
		// Records a purchase of book 35, so the ieo layout is left empty.
		app().getHistoryManager().insertTransaction(35, 1, "Bought Already", 99.0, 99.0, "ok", "now", 1);

		CoursesActivity store = Robolectric.buildActivity(CoursesActivity.class).setup().get();
		// The book list fills after setup returns, so the loop idles for up to 100 tries, 50 ms
		// apart, before counting.
		for (int i = 0; i < 100 && store.bookList.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// only type-3 books, by course; the purchased one is left out
		assertEquals(1, store.imoLayout.getChildCount());
		assertEquals(2, store.nsoLayout.getChildCount());
		assertEquals(0, store.ieoLayout.getChildCount());
		assertEquals(0, store.ncoLayout.getChildCount());

		((LinearLayout) store.imoLayout.getChildAt(0)).getChildAt(0).performClick();
		Intent cart = shadowOf(store).getNextStartedActivity();
		assertEquals(ReviseWiseBookCart.class.getName(), cart.getComponent().getClassName());
		BookParcelable parcel = cart.getParcelableExtra("com.alberix.revise.util.BookParcelable");
		// The parcel's fields are reused: getIsbn carries the title and getPages the book id, 31.
		assertEquals("Olympiad Maths", parcel.getIsbn());
		assertEquals(31, parcel.getPages());
		// No virtual test books are attached, so this extra is an empty string.
		assertEquals("", cart.getStringExtra("virtualTestBookIds"));

		ReviseWiseBookCart screen = Robolectric.buildActivity(ReviseWiseBookCart.class, cart).setup().get();
		assertEquals("Olympiad Maths", ((android.widget.TextView) screen.findViewById(R.id.bookNameTxt)).getText().toString());
	}

	@Test
	public void courseAndBookListsShowTheirRowsAndTapsStayOnTheScreen() {
		Activity courses = Robolectric.buildActivity(RWCourseList.class).setup().get();
		// The course list has no id of its own, so it is taken as the first child of the content
		// view.
		ListView courseList = (ListView) ((ViewGroup) courses.findViewById(android.R.id.content)).getChildAt(0);
		// 9 section headers plus 48 rows
		assertEquals(57, courseList.getAdapter().getCount());
		// Tapping a row starts no activity, so the next started intent is null; the same holds for
		// the book list below.
		courseList.performItemClick(null, 1, 1);
		assertNull(shadowOf(courses).getNextStartedActivity());

		Activity books = Robolectric.buildActivity(ReviseWiseBookList.class).setup().get();
		ListView bookList = (ListView) books.findViewById(R.id.subjectListView);
		assertEquals("Physics", bookList.getAdapter().getItem(1));
		bookList.performItemClick(null, 1, 1);
		assertNull(shadowOf(books).getNextStartedActivity());
	}

	@Test
	public void sofSubjectListShowsTopicsByCategoryAndOpensTheSynopsis() {
		// Two Maths topics, Algebra and Geometry, inserted in that order.
		app().getSyncManager().insertTest("Maths", "1", "", "", "easy", 41, 0, 4, 1, "", "", "syn.html", 10, "", "",
				4, "", "", "Algebra", "1", "1", "1", "", "", 9, "algebra.zip", "", 0, 0, 0);
		app().getSyncManager().insertTest("Maths", "1", "", "", "easy", 42, 0, 4, 1, "", "", "syn.html", 10, "", "",
				4, "", "", "Geometry", "1", "1", "1", "", "", 9, "geometry.zip", "", 0, 0, 0);

		Intent nco = new Intent().putExtra("coursename", "nco");
		ReviseWiseSOFSubjectList list = Robolectric.buildActivity(ReviseWiseSOFSubjectList.class, nco).setup().get();
		ListView view = (ListView) list.findViewById(R.id.subjectListView);
		// Item 0 is the subject name, followed by the topics in insert order, so Geometry sits at
		// position 2.
		assertEquals("Maths", view.getAdapter().getItem(0));
		assertEquals("Geometry", view.getAdapter().getItem(2));
		view.performItemClick(null, 2, 2);
		Intent synopsis = shadowOf(list).getNextStartedActivity();
		assertEquals(ReviseWiseSynopsis.class.getName(), synopsis.getComponent().getClassName());
		// Tapping position 2 passes 2 as the test id, along with the title Geometry.
		assertEquals(2, synopsis.getIntExtra("testId", 0));
		assertEquals("Geometry", synopsis.getStringExtra("title"));

		// other courses show the fixed subject names and pass them on as well
		Intent imo = new Intent().putExtra("coursename", "imo");
		list = Robolectric.buildActivity(ReviseWiseSOFSubjectList.class, imo).setup().get();
		view = (ListView) list.findViewById(R.id.subjectListView);
		assertEquals("Number Sense", view.getAdapter().getItem(1));
		view.performItemClick(null, 1, 1);
		synopsis = shadowOf(list).getNextStartedActivity();
		// For imo, the fixed subject name is sent in the titleelse extra.
		assertEquals("Number Sense", synopsis.getStringExtra("titleelse"));
	}
}
