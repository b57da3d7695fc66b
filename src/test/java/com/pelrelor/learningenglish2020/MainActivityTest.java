/*
 * Checks MainActivity against the mock server from ServerTest. start() queues a splash answer with
 * the given update_v and the fixed address and builds the screen, so the splash request runs
 * first. The tests cover the saved language and how it reaches the category names, the buttons'
 * target screens, and the update dialog. Because "1" offers no update and "2" does, the app's
 * versionCode must be 1.
 */
package com.pelrelor.learningenglish2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends ServerTest {

    private MainActivity start(String update_v) {
        // Must be queued first, because setup() runs the splash request at once and it takes the
        // first queued answer.
        respond("{\"update_v\":\"" + update_v + "\",\"address\":\"https://example.com/new\"}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickedLanguageIsSavedAndListsTheCategoriesInIt() throws Exception {
        MainActivity activity = start("1");
        Spinner spinner = activity.findViewById(R.id.spinner_language_activity_main);
        // Position 3 maps to "fa" in MainActivity's languages array.
        spinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("fa", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Settings", 0).getString("My_Lang", ""));

        activity.findViewById(R.id.button_words_activity_main).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("parent_category"));
        // The answer to WordsActivity's category request; row() makes its "fa" name "fa Words",
        // which is what the list should show.
        respond("[" + row("cate_id", "2", "Words") + "]");
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class, intent).setup().get();
        RecyclerView list = words.findViewById(R.id.recycler_view_activity_words);
        TextView name = list.getChildAt(0).findViewById(R.id.textview_row_categories_main);
        assertEquals("fa Words", name.getText().toString());
        // The first recorded request is the splash check; the second is the category request for
        // parent 0.
        server.takeRequest();
        assertEquals("parent_cate_id=0", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void savedLanguageIsShownAndExamButtonOpensTheExam() {
        saveLanguage("tr");
        MainActivity activity = start("1");
        // The saved "tr" sits at index 6 of the codes, so the spinner opens on position 6.
        assertEquals(6, ((Spinner) activity.findViewById(R.id.spinner_language_activity_main)).getSelectedItemPosition());
        activity.findViewById(R.id.button_exam_activity_main).performClick();
        assertEquals(ExamActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheUpdateAtItsAddress() throws Exception {
        // update_v "2" is above the versionCode, so the dialog appears and its positive button
        // opens the address.
        MainActivity activity = start("2");
        assertEquals("token=sgrh", server.takeRequest().getBody().readUtf8());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/new", intent.getDataString());
    }

    @Test
    public void ownVersionOrNoAnswerOffersNoUpdate() {
        start("1");
        assertNull(ShadowDialog.getLatestDialog());
        // A second screen with no queued answer fails its request, which again leaves no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
