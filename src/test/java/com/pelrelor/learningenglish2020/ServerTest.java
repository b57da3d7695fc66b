package com.pelrelor.learningenglish2020;

import android.content.Context;

import com.pelrelor.learningenglish2020.rest.RetrofitSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/**
 * Points RetrofitSetting at a MockWebServer standing in for the API, and runs each AsyncTask's
 * background part at once, so its onPostExecute runs on the next idle of the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static final String[] LANGS = {"en", "ar", "es", "fa", "fr", "hi", "tr", "zh", "nl", "it"};
    protected MockWebServer server;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        // A request with no response queued gets an error at once instead of waiting.
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        RetrofitSetting.BASE_URL = server.url("/").toString();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    void respond(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    static void saveLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putString("My_Lang", code).commit();
    }

    /** A JSON row whose text in each language is that code and the name, e.g. "fa Apple". */
    static String row(String idKey, String id, String en) {
        StringBuilder json = new StringBuilder("{\"" + idKey + "\":\"" + id + "\",\"en\":\"" + en + "\"");
        for (String lang : LANGS) {
            if (!lang.equals("en")) {
                json.append(",\"").append(lang).append("\":\"").append(lang).append(' ').append(en).append('"');
            }
        }
        return json.append('}').toString();
    }

    /** count words named "w<from>", "w<from+1>"... as a JSON array. */
    static String words(int from, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            json.append(i > from ? "," : "").append(row("id", String.valueOf(i), "w" + i));
        }
        return json.append(']').toString();
    }
}
