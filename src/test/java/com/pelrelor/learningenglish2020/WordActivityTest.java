/*
 * Robolectric tests drive WordActivity through its "parent_category" extra, the replies queued on
 * the shared test server and the rows of its RecyclerView. They check the form bodies it posts,
 * the English word and saved-language meaning each row shows, and paging as the list is scrolled.
 * They also cover speech on tap, the toast on a failed request and the back button. Replies are
 * queued before open() because the first page is already requested by the time setup() returns.
 */
package com.pelrelor.learningenglish2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class WordActivityTest extends ServerTest {

    /**
     * Builds the activity for category "7" and runs it through setup(), so it has been created,
     * resumed and laid out, and its first request is already sent.
     */
    private WordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class)
                .putExtra("parent_category", "7");
        return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
    }

    private static RecyclerView list(WordActivity activity) {
        return activity.findViewById(R.id.recycler_view_activity_word);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheWordsWithTheirMeaningAndAppendsTheNextPageAtTheEnd() throws Exception {
        saveLanguage("fr");
        // Three replies are consumed in order: a full page of 20, a short page of 5, then an empty
        // array. The asserts below expect the num offset to follow the loaded count: 0, then 20,
        // then 25.
        respond(words(1, 20));
        respond(words(21, 5));
        respond("[]");
        WordActivity activity = open();
        assertEquals("parent_cate_id=7&num=0", server.takeRequest().getBody().readUtf8());
        View first = list(activity).getChildAt(0);
        assertEquals("w1", text(first, R.id.textview_en_word_row_word));
        assertEquals("fr w1", text(first, R.id.textview_mean_row_word));
        assertEquals(1, server.getRequestCount());

        // Scrolling to the last loaded row (index 19) and idling the main looper lets the list ask
        // for the page at offset 20; its 5 words are appended, giving 25.
        list(activity).scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        assertEquals("parent_cate_id=7&num=20", server.takeRequest().getBody().readUtf8());
        assertEquals(25, list(activity).getAdapter().getItemCount());
        // Reaching row 24 asks for offset 25 and gets the empty reply. Three requests and no toast
        // show that an empty page is not treated as a failure.
        list(activity).scrollToPosition(24);
        ShadowLooper.idleMainLooper();
        View last = list(activity).getLayoutManager().findViewByPosition(24);
        assertEquals("fr w25", text(last, R.id.textview_mean_row_word));
        assertEquals("parent_cate_id=7&num=25", server.takeRequest().getBody().readUtf8());
        assertEquals(3, server.getRequestCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tappedWordIsSpokenInEnglishAndBackCloses() {
        respond(words(1, 3));
        WordActivity activity = open();
        // Clicking the second row should speak its English word "w2", read back from the
        // TextToSpeech shadow.
        list(activity).getChildAt(1).performClick();
        assertEquals("w2", shadowOf(activity.textToSpeech).getLastSpokenText());

        activity.findViewById(R.id.imageview_back_activity_word).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRequestToastsAndListsNothing() {
        // No reply is queued, so the load fails. The test expects the "internet Problem" toast, no
        // rows and the loading view hidden.
        WordActivity activity = open();
        assertEquals("internet Problem", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_loading_activity_word).getVisibility());
    }

    @Test
    public void tapBeforeTheRelayoutOfAddedWordsIsIgnored() {
        respond(words(1, 3));
        WordActivity activity = open();
        // Appending a copy of the first word and tapping before the looper runs: the tap is
        // expected to do nothing until the relayout posted by the change has run.
        activity.adapter.add_list(new ArrayList<>(activity.adapter.list.subList(0, 1)));
        list(activity).getChildAt(1).performClick();
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());

        ShadowLooper.idleMainLooper();
        list(activity).getChildAt(1).performClick();
        assertEquals("w2", shadowOf(activity.textToSpeech).getLastSpokenText());
    }
}
