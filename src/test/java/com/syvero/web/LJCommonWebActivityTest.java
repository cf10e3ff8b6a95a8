/*
 * Starts LJCommonWebActivity on about:blank and calls the object it exposes to JavaScript under
 * "getNotification" with JSON strings. The "type" field picks the action: openNative starts a post
 * detail or the editor depending on subType, openMwap routes to frameProvider /openFrame, and
 * openHtml starts another web screen with a code query parameter added. The tests also cover
 * back-key handling and that an empty type or an empty string starts nothing.
 */
package com.syvero.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.TestSupport;
import com.syvero.forum.view.RichDetailActivity;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.mwap.view.TNBNavigationBarViewNew;
import com.syvero.toon.mwap.view.TNBWebView;
import com.syvero.trends.presenter.RichEditPresenter;
import com.syvero.trends.view.LJRichEditActivity;
import com.syvero.utils.SpAPI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LJCommonWebActivityTest {
    @Rule
    public final TestSupport.ServerRule stub = new TestSupport.ServerRule();
    private LJCommonWebActivity activity;
    private WebToonNotify page;
    private TNBWebView webView;

    @Before
    public void setUp() {
        // c_me is the feed id that later turns up as visitFeedId in the started screens.
        SpAPI.THIS.setFeedId("c_me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LJCommonWebActivity.class)
                .putExtra("uri", "about:blank").putExtra("title", "邻居");
        activity = Robolectric.buildActivity(LJCommonWebActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The navigation bar view is the first content child, and it holds the web view. The
        // bridge object is fetched from that web view's shadow by its JavaScript name.
        webView = ((TNBNavigationBarViewNew) content.getChildAt(0)).getTnbWebView();
        page = (WebToonNotify) shadowOf(webView).getJavascriptInterface("getNotification");
    }

    /**
     * openHtml starts its screen from the application, not the activity, and not at once.
     * started() therefore waits on the application's queue before taking the Intent.
     */
    private Intent htmlOpens(String url) {
        page.getNotification("{\"type\":\"openHtml\",\"url\":\"" + url + "\"}");
        return started();
    }

    private Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestSupport.await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    @Test
    public void eachTypeOfPageCallOpensItsScreen() {
        page.getNotification("{\"type\":\"openNative\",\"subType\":\"post\",\"groupFeedId\":\"g_1\",\"contentId\":\"c_7\"}");
        // openNative starts its screen from the activity itself and synchronously, so the Intent
        // is available right away.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g_1", detail.getStringExtra("forumId"));
        assertEquals("c_7", detail.getStringExtra("contentId"));
        assertEquals("c_me", detail.getStringExtra("visitFeedId"));
        // Builds the detail screen from the Intent to check that it shows the content id it was
        // given.
        RichDetailActivity shown = Robolectric.buildActivity(RichDetailActivity.class, detail).setup().get();
        TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("c_7"));

        page.getNotification("{\"type\":\"openNative\",\"subType\":\"forum\",\"groupFeedId\":\"g_1\",\"classifyId\":\"k_2\"}");
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(LJRichEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives a serialized RichEditPresenter.Config whose extras carry the
        // classify and group ids from the page's JSON.
        RichEditPresenter.Config config = (RichEditPresenter.Config) editor.getSerializableExtra(RichEditPresenter.EXTRA_CONFIG);
        assertEquals("c_me", config.getVisitFeedId());
        assertEquals("k_2", config.getExtra().get("classifyId"));
        assertEquals("g_1", config.getExtra().get("groupFeedId"));

        // The page sends "feedid" in lower case; it arrives as beVisitFeedId, with the back title
        // fixed at 首页.
        page.getNotification("{\"type\":\"openMwap\",\"feedid\":\"c_shop\"}");
        PlatformModules.Route frame = TestSupport.lastRoute("frameProvider", "/openFrame");
        assertEquals("c_shop", frame.params.get("beVisitFeedId"));
        assertEquals("首页", frame.params.get("backTitle"));
    }

    @Test
    public void openHtmlAddsTheUsersEncipheredCodeToTheUrl() {
        Intent web = htmlOpens("http://pages.example/a");
        assertEquals(LJCommonWebActivity.class.getName(), web.getComponent().getClassName());
        Uri uri = Uri.parse(web.getStringExtra("uri"));
        assertEquals("/a", uri.getPath());
        // The code added for the current user is kept so it can be compared with the later calls.
        String code = uri.getQueryParameter("code");

        // A URL that already has a query keeps x=1 and receives the same code.
        uri = Uri.parse(htmlOpens("http://pages.example/a?x=1").getStringExtra("uri"));
        assertEquals("1", uri.getQueryParameter("x"));
        assertEquals(code, uri.getQueryParameter("code"));

        WebUtils.openWeb("http://pages.example/a", "c_other");
        // openWeb with c_other as its second argument produces a different code, so the code
        // depends on that argument.
        assertNotEquals(code, Uri.parse(started().getStringExtra("uri")).getQueryParameter("code"));
    }

    @Test
    public void onlyTheBackKeyTakesThePageBack() {
        // Two history entries make going back possible, so a missing goBack call can only come
        // from the key check.
        shadowOf(webView).pushEntryToHistory("http://pages.example/a");
        shadowOf(webView).pushEntryToHistory("http://pages.example/b");
        // A volume key leaves the history alone. The back key is consumed (returns true) and calls
        // goBack exactly once.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void anEmptyTypeDoesNothing() {
        // Both an empty type with a URL and a wholly empty string start no activity and open no
        // route.
        page.getNotification("{\"type\":\"\",\"url\":\"http://pages.example/a\"}");
        page.getNotification("");
        TestSupport.await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(PlatformModules.opened.isEmpty());
    }
}
