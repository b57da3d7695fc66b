/*
 * Robolectric tests drive WordsActivity with category replies built from plain names, then read
 * the rows of its RecyclerView. They check the form body it posts, names shown in the saved
 * language, and the background chosen for known categories. They also check the toast on failure,
 * the WordActivity start on a tap and the back button. For a tapped row shown with an ad, a test
 * fires the interstitial's listener by hand, since the interstitial shown here never loads an ad
 * or calls its listener.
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

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WordsActivityTest extends ServerTest {

    /**
     * Builds a JSON array with one category row per name, giving cate_id 10, 11, and so on by
     * position, queues it, then opens the activity for the given parent. For example, "Words",
     * "Numbers" gives ids "10" and "11", so a tap on row 1 expects "11".
     */
    private WordsActivity open(String parent, String... names) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            json.append(i > 0 ? "," : "").append(row("cate_id", String.valueOf(10 + i), names[i]));
        }
        respond(json.append(']').toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsActivity.class)
                .putExtra("parent_category", parent);
        return Robolectric.buildActivity(WordsActivity.class, intent).setup().get();
    }

    private static RecyclerView list(WordsActivity activity) {
        return activity.findViewById(R.id.recycler_view_activity_words);
    }

    private static String name(WordsActivity activity, int position) {
        return ((TextView) list(activity).getChildAt(position)
                .findViewById(R.id.textview_row_categories_main)).getText().toString();
    }

    /**
     * Returns the drawable resource the row's background was inflated from, or 0 when the row has
     * no background, so results compare directly with R.drawable ids.
     */
    private static int background(WordsActivity activity, int position) {
        View row = list(activity).getChildAt(position).findViewById(R.id.relative_parent_for_color_row_categorie_main);
        return row.getBackground() == null ? 0 : shadowOf(row.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsTheParentsCategoriesInTheSavedLanguage() throws Exception {
        // With "es" saved, each name is expected with an "es " prefix. The body carries only
        // parent_cate_id, with no num offset.
        saveLanguage("es");
        WordsActivity activity = open("3", "Words", "Numbers");
        assertEquals("parent_cate_id=3", server.takeRequest().getBody().readUtf8());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("es Words", name(activity, 0));
        assertEquals("es Numbers", name(activity, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_loading_activity_words).getVisibility());
    }

    @Test
    public void noSavedLanguageShowsEnglish() {
        WordsActivity activity = open("0", "Words");
        assertEquals("Words", name(activity, 0));
    }

    @Test
    public void firstFiveKnownCategoriesGetTheirBackgroundsOnlyInTheirPlace() {
        // Rows 0 to 4 expect item5, item1, item3, item4, item2, and the sixth row expects none.
        // The last line puts "Words" at position 0 and expects no background, so the choice
        // depends on both the name and its position.
        WordsActivity activity = open("0", "A ... Z", "Words", "Numbers", "Speaking", "Idioms", "Colours");
        assertEquals(R.drawable.item5, background(activity, 0));
        assertEquals(R.drawable.item1, background(activity, 1));
        assertEquals(R.drawable.item3, background(activity, 2));
        assertEquals(R.drawable.item4, background(activity, 3));
        assertEquals(R.drawable.item2, background(activity, 4));
        assertEquals(0, background(activity, 5));
        assertEquals(0, background(open("0", "Words", "A ... Z"), 0));
    }

    @Test
    public void failedRequestToastsAndListsNothing() {
        // Built directly instead of through open() so that no reply is queued and the request
        // fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsActivity.class)
                .putExtra("parent_category", "0");
        WordsActivity activity = Robolectric.buildActivity(WordsActivity.class, intent).setup().get();
        assertEquals("internet Problem", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_loading_activity_words).getVisibility());
    }

    @Test
    public void tappedCategoryOpensItsWordsAndBackCloses() {
        WordsActivity activity = open("0", "Words", "Numbers");
        // Tapping "Numbers" (cate_id 11) and idling should start WordActivity exactly once; the
        // second read returning null proves there was no duplicate start. InterstitialAd.isLoaded
        // is always false here, so no ad stands in the way.
        list(activity).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("parent_category"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The back button's id ends in activity_main, even in this activity's layout.
        activity.findViewById(R.id.imageview_back_activity_main).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapBeforeTheRelayoutOfNewCategoriesIsIgnored() {
        WordsActivity activity = open("0", "Words", "Numbers");
        // Resetting the list with a copy of itself and tapping before the looper runs is expected
        // to start nothing; after idling, the same tap opens category "11".
        activity.adapter.set_list(new ArrayList<>(activity.adapter.list));
        list(activity).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper();
        list(activity).getChildAt(1).performClick();
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("parent_category"));
    }

    @Test
    public void adShownForATapOpensTheWordsOnceWhenClosed() throws Exception {
        WordsActivity activity = open("0", "Words", "Numbers");
        list(activity).getChildAt(1).performClick();
        // Drains the start made by the first tap, so later reads see only starts caused by the
        // listener.
        shadowOf(activity).getNextStartedActivity();
        // Reflection reads the private mInterstitialAd field, then the adListener kept by
        // InterstitialAd.setAdListener, so the test can call the callbacks itself.
        Field ad = WordsActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        Field listenerField = ad.getType().getDeclaredField("adListener");
        listenerField.setAccessible(true);
        AdListener listener = (AdListener) listenerField.get(ad.get(activity));

        // After the full open, click, leave and close sequence, exactly one WordActivity start for
        // "11" is expected, so these callbacks together must not start it twice.
        listener.onAdOpened();
        listener.onAdClicked();
        listener.onAdLeftApplication();
        listener.onAdClosed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("parent_category"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
