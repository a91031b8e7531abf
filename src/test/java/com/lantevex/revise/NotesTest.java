/*
 * Drives the notes feature end to end against a stub server that is started before each test and
 * stopped after it. noteOnFirstQuestion opens the player at question 1 of test 1001 and follows
 * its notepad button into the note editor, and write fills in the title and body and confirms. The
 * first test saves a note and checks that the question is stored with the explanation "notepad".
 * It then lists the note, reopens it, keeps an unsaved edit across a pause and resume, saves it
 * again and deletes it from the long-press menu. The second test checks the toasts for a blank
 * title and for an empty body, and that neither note is stored.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.notepad.NoteEdit;
import com.alberix.revise.notepad.NotepadActivity;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A note written on a question in the player, found in the notepad, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * A new instance for each test, created in up and stopped in down.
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

	/** The player's "Notes" on question 1: the note editor with the test's timer. */
	private static NoteEdit noteOnFirstQuestion() throws Exception {
		// startTest opens book 501, "Test One" and its first section, so the player starts at
		// question 1.
		ReviseWisePDFActivity player = ResultSteps.startTest();
		player.findViewById(R.id.notepadButton).performClick();
		// Robolectric only records started activities, so the editor is built from the intent that
		// the player recorded.
		return ResultSteps.build(NoteEdit.class, shadowOf(player).getNextStartedActivity());
	}

	private static void write(NoteEdit edit, String title, String body) {
		((TextView) edit.findViewById(R.id.title)).setText(title);
		((TextView) edit.findViewById(R.id.body)).setText(body);
		// Confirm is the only step that saves; callers check isFinishing to tell a note that was
		// accepted (the editor closes) from one that was rejected.
		edit.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void aNoteIsListedEditedAndDeleted() throws Exception {
		NoteEdit edit = noteOnFirstQuestion();
		// The editor was opened from a running test, so it shows the test's timer.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.timerRelativeLayout).getVisibility());
		write(edit, "Speed", "distance over time");
		assertTrue(edit.isFinishing());
		// the note also puts the question under Revision, with its note button
		QuestionDetail flagged = (QuestionDetail) ((ReviseWiseApplication) edit.getApplication())
				.getAccountManager().getQuestionsByTestId(1001).get(0);
		// The first question of test 1001 now has the explanation "notepad", which is how the test
		// detects that the question was put under Revision.
		assertEquals("notepad", flagged.getExplanation());

		// A freshly built notepad reads the saved notes, so a count of one shows that the note was
		// stored and not just held in the editor.
		NotepadActivity notepad = Robolectric.buildActivity(NotepadActivity.class).setup().get();
		ListView notes = notepad.getListView();
		assertEquals(1, notes.getCount());
		assertEquals("Speed", ((TextView) notes.getChildAt(0)).getText().toString());
		notes.performItemClick(notes.getChildAt(0), 0, notes.getItemIdAtPosition(0));
		// The controller is kept so that the lifecycle can be driven by hand below.
		ActivityController<NoteEdit> editing = Robolectric.buildActivity(NoteEdit.class, shadowOf(notepad).getNextStartedActivity()).setup();
		NoteEdit again = editing.get();
		assertEquals("distance over time", ((TextView) again.findViewById(R.id.body)).getText().toString());
		// an edit not yet saved stays when the user leaves the app and comes back
		((TextView) again.findViewById(R.id.body)).setText("km per hour");
		// This sequence leaves and returns to the activity without destroying it, and the body
		// must still hold the text that was not saved.
		editing.pause().stop().restart().start().resume();
		assertEquals("km per hour", ((TextView) again.findViewById(R.id.body)).getText().toString());
		write(again, "Speed", "km per hour");
		// A new notepad built after saving shows that the edited body was stored, not only the
		// first version.
		NotepadActivity reopened = Robolectric.buildActivity(NotepadActivity.class).setup().get();
		reopened.getListView().performItemClick(reopened.getListView().getChildAt(0), 0, reopened.getListView().getItemIdAtPosition(0));
		NoteEdit edited = ResultSteps.build(NoteEdit.class, shadowOf(reopened).getNextStartedActivity());
		assertEquals("km per hour", ((TextView) edited.findViewById(R.id.body)).getText().toString());

		// long press -> "Delete"
		reopened.getListView().getChildAt(0).performLongClick();
		// Idling the main looper lets any work posted by the long press run before the latest
		// dialog is fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu's position 0 is the Delete entry; the same list view must then be empty without
		// the notepad being rebuilt.
		menu.getListView().performItemClick(null, 0, 0);
		assertEquals(0, reopened.getListView().getCount());
	}

	@Test
	public void aNoteNeedsATitleAndABody() throws Exception {
		NoteEdit edit = noteOnFirstQuestion();
		// A title made of a single space is rejected with the empty-note toast, so whitespace
		// counts as empty.
		write(edit, " ", "body");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Note can't be empty."));
		// A valid title with an empty body gives a different toast, and the editor stays open.
		write(edit, "Title", "");
		assertEquals("Oops!! Write a note body.", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		// After two rejected confirms, the notepad lists nothing.
		assertEquals(0, Robolectric.buildActivity(NotepadActivity.class).setup().get().getListView().getCount());
	}
}
