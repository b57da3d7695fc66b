/*
 * Tests each of the four ApiInterface calls built by RetrofitSetting against the test server. Each
 * call must POST to its own PHP path with a form-encoded body, and its JSON reply must parse into
 * the model objects. A reply is queued before each call and its request is read back afterwards,
 * so calls and replies pair in order.
 */
package com.pelrelor.learningenglish2020.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrelor.learningenglish2020.ServerTest;
import com.pelrelor.learningenglish2020.models.Category;
import com.pelrelor.learningenglish2020.models.Splash;
import com.pelrelor.learningenglish2020.models.Word;

import org.junit.Test;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiInterfaceTest extends ServerTest {

    /**
     * takeRequest blocks until the next recorded request arrives, so each call must run before its
     * request is checked. Any method other than POST or any other path fails the test.
     */
    private String request(String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals(path, request.getPath());
        return request.getBody().readUtf8();
    }

    @Test
    public void theFourCallsSendTheirFormsAndReadTheRows() throws Exception {
        ApiInterface api = new RetrofitSetting().getApiInterface();
        // Only "zh" among the language fields is sent, so getAr() reading null shows that a
        // missing key stays null.
        server.enqueue(new MockResponse().setBody(
                "[{\"id\":\"4\",\"cate_id\":\"4\",\"parent_cate_id\":\"0\",\"en\":\"Speaking\",\"zh\":\"口语\"}]"));
        List<Category> categories = api.getCategories("0").execute().body();
        assertEquals("parent_cate_id=0", request("/get_categories.php"));
        assertEquals("4", categories.get(0).getId());
        assertEquals("4", categories.get(0).getCate_id());
        assertEquals("口语", categories.get(0).getZh());
        assertNull(categories.get(0).getAr());

        server.enqueue(new MockResponse().setBody("[{\"id\":\"9\",\"category\":\"1\",\"en\":\"Egg\",\"it\":\"Uovo\"}]"));
        // getWords sends its two arguments as parent_cate_id and num, in that order.
        Word word = api.getWords("1", "20").execute().body().get(0);
        assertEquals("parent_cate_id=1&num=20", request("/get_words.php"));
        assertEquals("9", word.getId());
        assertEquals("Uovo", word.getIt());

        server.enqueue(new MockResponse().setBody("[{\"en\":\"Egg\"},{\"en\":\"Sun\"}]"));
        // getTests and getSplash both send the token as "token". One reply is parsed as a list of
        // two rows, the other as a single object.
        assertEquals(2, api.getTests("sgrh").execute().body().size());
        assertEquals("token=sgrh", request("/get_tests.php"));

        server.enqueue(new MockResponse().setBody("{\"update_v\":\"3\",\"address\":\"https://example.com\"}"));
        Splash splash = api.getSplash("sgrh").execute().body();
        assertEquals("token=sgrh", request("/get_splash.php"));
        assertEquals("3", splash.getUpdate_v());
        assertEquals("https://example.com", splash.getAddress());
    }
}
