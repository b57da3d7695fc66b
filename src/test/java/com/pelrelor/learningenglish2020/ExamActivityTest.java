/*
 * Checks ExamActivity against the mock server from ServerTest. open() saves the language "nl",
 * queues the words w1 to w100 and builds the screen. Because row() gives each word's meaning in a
 * language as that code plus the word, slot() can find the right answer by its text alone. The
 * other helpers read a view's text or a slot's background resource, so the tests can follow
 * counters, colours, timing and the finished state.
 */
package com.pelrelor.learningenglish2020;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ExamActivityTest extends ServerTest {
    /**
     * The four answer texts; BACKS lists their backgrounds in the same order, so index i in both
     * arrays is the same answer.
     */
    private static final int[] SLOTS = {R.id.textview_q1_activity_exam, R.id.textview_q2_activity_exam,
            R.id.textview_q3_activity_exam, R.id.textview_q4_activity_exam};
    private static final int[] BACKS = {R.id.relative_q1_activity_exam, R.id.relative_q2_activity_exam,
            R.id.relative_q3_activity_exam, R.id.relative_q4_activity_exam};
    private ExamActivity activity;

    private ExamActivity open() {
        saveLanguage("nl");
        // Queued before building, because setup() makes the request at once through the executor
        // set up in ServerTest.
        respond(words(1, 100));
        return activity = Robolectric.buildActivity(ExamActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The slot holding the right meaning of the question shown, or, with right false, another. */
    private int slot(boolean right) {
        // Relies on row(): question "w7" has the right meaning "nl w7".
        String meaning = "nl " + text(R.id.textview_question_activity_exam);
        for (int i = 0; i < 4; i++) {
            // With right false the first slot whose text differs is returned, which is some wrong
            // answer.
            if (text(SLOTS[i]).equals(meaning) == right) {
                return i;
            }
        }
        throw new AssertionError("no such slot");
    }

    private int background(int slot) {
        return shadowOf(activity.findViewById(BACKS[slot]).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstQuestionShowsTheEnglishWordAndFourMeaningsWithTheRightOne() throws Exception {
        open();
        // The exam's request carries the same fixed token field as the launch screen's check.
        assertEquals("token=sgrh", server.takeRequest().getBody().readUtf8());
        assertEquals("1 / 100", text(R.id.textview_num_of_this_question_activity_exam));
        assertEquals("w1", text(R.id.textview_question_activity_exam));
        for (int id : SLOTS) {
            assertTrue(text(id).startsWith("nl w"));
        }
        // Before any tap, even the right slot shows the neutral question background.
        assertEquals(R.drawable.back_question, background(slot(true)));
    }

    @Test
    public void rightAndWrongPicksMoveTheirCountersAndColours() {
        open();
        int right = slot(true);
        activity.findViewById(SLOTS[right]).performClick();
        // The second tap on the same slot must not count again, so the right-answer counter stays
        // at 1.
        activity.findViewById(SLOTS[right]).performClick();
        assertEquals("1", text(R.id.textview_num_of_true_answer_activity_exam));
        assertEquals(R.drawable.back_true_answer, background(right));

        // Waiting 1999 ms and then 1 ms more pins the move to the next question to exactly 2000 ms
        // after the tap.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertEquals("1 / 100", text(R.id.textview_num_of_this_question_activity_exam));
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("2 / 100", text(R.id.textview_num_of_this_question_activity_exam));
        assertEquals("w2", text(R.id.textview_question_activity_exam));
        // The new question resets the earlier right slot to the neutral background.
        assertEquals(R.drawable.back_question, background(right));

        int wrong = slot(false);
        right = slot(true);
        activity.findViewById(SLOTS[wrong]).performClick();
        assertEquals("1", text(R.id.textview_num_of_wrong_answer_activity_exam));
        assertEquals("1", text(R.id.textview_num_of_true_answer_activity_exam));
        assertEquals(R.drawable.back_wrong_answer, background(wrong));
        // A wrong pick colours itself as wrong and also marks the right slot, while the
        // right-answer counter stays at 1.
        assertEquals(R.drawable.back_true_answer, background(right));
    }

    @Test
    public void afterQuestionHundredTheExamIsFinishedAndTapsDoNothing() {
        open();
        TextView finished = activity.findViewById(R.id.textvew_test_fnished);
        // Each round taps the right answer and waits the 2 s step, which takes the exam through
        // all 100 questions.
        for (int question = 1; question <= 100; question++) {
            assertEquals(View.GONE, finished.getVisibility());
            assertEquals(question + " / 100", text(R.id.textview_num_of_this_question_activity_exam));
            activity.findViewById(SLOTS[slot(true)]).performClick();
            ShadowLooper.idleMainLooper(2, SECONDS);
        }
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals("100", text(R.id.textview_num_of_true_answer_activity_exam));
        // Once finished, a tap changes neither counter.
        activity.findViewById(SLOTS[0]).performClick();
        assertEquals("100", text(R.id.textview_num_of_true_answer_activity_exam));
        assertEquals("0", text(R.id.textview_num_of_wrong_answer_activity_exam));
    }

    @Test
    public void tapsBeforeTheWordsArriveDoNothing() {
        List<Runnable> pending = new ArrayList<>();
        // The tasks are collected but not run, so the request stays pending and the loading
        // overlay stays visible.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_loading_activity_exam).getVisibility());
        for (int id : SLOTS) {
            activity.findViewById(id).performClick();
        }
        assertEquals("0", text(R.id.textview_num_of_true_answer_activity_exam));
        assertEquals("0", text(R.id.textview_num_of_wrong_answer_activity_exam));

        // Runs the held background part; the idle that follows delivers onPostExecute, which hides
        // the overlay.
        pending.get(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.relative_loading_activity_exam).getVisibility());
        activity.findViewById(SLOTS[slot(true)]).performClick();
        assertEquals("1", text(R.id.textview_num_of_true_answer_activity_exam));
    }

    @Test
    public void failedRequestToasts() {
        // Nothing is queued, so the request fails, the screen shows its toast, and taps afterwards
        // count nothing.
        saveLanguage("nl");
        activity = Robolectric.buildActivity(ExamActivity.class).setup().get();
        assertEquals("internet Problem", ShadowToast.getTextOfLatestToast());
        activity.findViewById(SLOTS[0]).performClick();
        assertEquals("0", text(R.id.textview_num_of_wrong_answer_activity_exam));
    }
}
