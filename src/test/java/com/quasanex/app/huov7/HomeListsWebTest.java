/*
 * Covers the home trade entries, the recent and footprint game lists, the in-app web page and
 * per-process WebView data folders, each hosting a screen or fragment against the local backend.
 * Lists are driven through helpers: page builds a reply, scrollToEnd and pull trigger paging and
 * refresh, rows and waitFor wait on the adapter, and sent decodes the last request's data
 * parameter. App-wide statics the tests touch, namely the WebView data suffix, selectOnlineType
 * and the hidden pages, are reset in tearDown.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static com.quasanex.app.huov7.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.webkit.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.*;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.fragment.*;
import com.quasanex.app.huov7.util.*;
import com.quasanex.backend.BackendServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeListsWebTest {
    /**
     * OK succeeds with empty data; NO and FAIL carry error codes, and a msg may surface as a
     * toast. The other constants are server paths.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}", NO = "{\"code\":401,\"msg\":\"no\"}";
    private static final String FAIL = "{\"code\":500,\"msg\":\"busy\"}", LOGIN = "user/isLogin";
    private static final String RECENT = "user/game/recentPlayedGame", FOOT = "user/game/myGameList";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(data.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // sDataDirectorySuffix is a static in WebViewFactory that webViewSuffixPerProcess sets
        // through WebViewUtil; it is cleared so later tests start without it.
        suffix().set(null, null);
        GameCategoryFragment.selectOnlineType = false;
        // Called with no pages, undoing hiddenPagesHideEntries.
        AppModuleConfig.instance().setHiddenPages();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Field suffix() throws Exception {
        // Looked up by class name because WebViewFactory is not public API.
        return field(Class.forName("android.webkit.WebViewFactory"), "sDataDirectorySuffix");
    }

    private void write(String path, String json) throws Exception {
        Backend.write(data.getRoot(), path, json);
    }

    private static View host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and idle then runs what its creation
        // posted, so the view and its first requests exist on return.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(Activity a, int id) {
        // idleFor moves the clock a second before clicking, so this tap is not taken as a rapid
        // repeat of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        // Returns null when no screen starts within the wait, which homeEntries asserts for
        // refused taps.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a success reply of n games with ids counting up from from and names "g" plus the id.
     * With online true, even ids get online 1 and odd ids 0, and lastId is always from + 55.
     * Example: page(0, 5, true) holds ids 0 to 4, three of them online.
     */
    private static String page(int from, int n, boolean online) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            list.append(i > from ? "," : "").append("{\"gameid\":\"").append(i).append("\",\"gamename\":\"g")
                    .append(i).append("\",\"icon\":\"\",\"online\":").append(online ? 1 - i % 2 : 0).append('}');
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"lastId\":" + (from + 55) + ",\"list\":[" + list + "]}}";
    }

    private JsonObject sent(String path) {
        // The app sends its parameters as a JSON string under data; this parses the last one sent
        // to the given path.
        return JsonParser.parseString(server.lastParams(path).get("data")).getAsJsonObject();
    }

    private static RecyclerView list(Fragment f) {
        return host(f).findViewById(R.id.recyclerView);
    }

    private boolean scrollToEnd(RecyclerView rv, String path) {
        int before = server.count(path);
        // Jumping to the top first and then to the last item makes the second scroll a real move,
        // even if the list already sat at the end.
        for (int at : new int[]{0, rv.getAdapter().getItemCount() - 1}) {
            rv.scrollToPosition(at);
            idle();
        }
        // True only if a new request for path arrived; a false result takes the full wait of about
        // 5 s.
        return waitFor(() -> server.count(path) > before);
    }

    private static void pull(RecyclerView rv) throws Exception {
        rv.scrollToPosition(0);
        // The refresh starts at the top of the list, where a real pull would happen; the listener
        // is read reflectively from the SwipeRefreshLayout that holds the list.
        idle();
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(rv.getParent())).onRefresh();
    }

    private static boolean rows(RecyclerView rv, int n) {
        SwipeRefreshLayout s = (SwipeRefreshLayout) rv.getParent();
        // Waits for refreshing to stop as well as for the count, so a count left over from before
        // the refresh does not pass.
        return waitFor(() -> !s.isRefreshing() && rv.getAdapter().getItemCount() == n);
    }

    @Test
    public void startOpensTab() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(from, 1);
        // The intent recorded from start is replayed into a real MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof GameCategoryFragment);
        assertEquals("全部游戏", text(main.getWindow().getDecorView(), R.id.tv_type));
        // Also checks that the package's launcher intent resolves to MainActivity.
        assertEquals(main.getComponentName(), main.getPackageManager().getLaunchIntentForPackage("com.quasanex.app.huov7").getComponent());
    }

    @Test
    public void homeEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent deal = tap(main, R.id.iv_deal);
        assertEquals(0, deal.getIntExtra("position", -1));
        assertTrue(deal.getComponent().getClassName().endsWith("DealNewActivity"));
        // Idles without advancing the clock, so the next click lands right after the previous tap
        // and is expected to start nothing.
        idle();
        main.findViewById(R.id.iv_luckybuy).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(tap(main, R.id.iv_luckybuy).getComponent().getClassName().endsWith("LuckyBuyActivity"));

        // The move-game and reback entries check login first; OK lets both open RecycleActivity,
        // with type 0 and 1 in id order.
        write(LOGIN, OK);
        int[] ids = {R.id.iv_move_game, R.id.iv_reback};
        for (int type = 0; type < 2; type++) {
            Intent recycle = tap(main, ids[type]);
            assertTrue(recycle.getComponent().getClassName().endsWith("RecycleActivity"));
            assertEquals(type, recycle.getIntExtra("type", -1));
        }
        write(LOGIN, NO);
        // Code 401 is refused silently, while code 500 shows the server's msg as a toast.
        assertNull(tap(main, R.id.iv_reback));
        assertNull(ShadowToast.getTextOfLatestToast());
        write(LOGIN, FAIL);
        assertNull(tap(main, R.id.iv_move_game));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hiddenPagesHideEntries() {
        // Hiding TRADE and TRANSFER_GAME is expected to remove only the deal and move-game
        // entries.
        AppModuleConfig.instance().setHiddenPages("TRADE", "TRANSFER_GAME");
        View v = host(NewHomeDealFragment.newInstance());
        int[] ids = {R.id.iv_deal, R.id.iv_move_game, R.id.iv_reback, R.id.iv_luckybuy};
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, v.findViewById(ids[i]).getVisibility());
        }
    }

    @Test
    public void recentGridAndMore() throws Exception {
        write(LOGIN, OK);
        write(RECENT, page(0, 5, true));
        // A category page is opened first, so the more tap can be seen updating a tab that is
        // already open.
        View category = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 1))
                .setup().get().getWindow().getDecorView();
        View v = host(MyRecentH5GameGridFragment.newInstance());
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // page(0, 5, true) has three online games (ids 0, 2 and 4), and only those are expected in
        // the grid.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3));
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        Intent more = tap((Activity) v.getContext(), R.id.tv_more);
        assertEquals(1, more.getIntExtra("tab", 0));
        // The more tap sets the static selectOnlineType, which both the open page and a newly
        // built MainActivity reflect.
        assertTrue(GameCategoryFragment.selectOnlineType);
        assertEquals("在线玩", text(category, R.id.tv_type));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, more).setup().get();
        assertEquals("在线玩", text(opened.getWindow().getDecorView(), R.id.tv_type));
    }

    @Test
    public void recentGridEmptyStatesAndRefresh() throws Exception {
        write(LOGIN, OK);
        // An empty list and a failed request both show the empty container in place of the list.
        for (String answer : new String[]{page(0, 0, true), FAIL}) {
            write(RECENT, answer);
            View v = host(MyRecentH5GameGridFragment.newInstance());
            assertTrue(waitFor(() -> v.findViewById(R.id.ll_empty_container).isShown()));
            assertFalse(v.findViewById(R.id.swrefresh).isShown());
        }
        write(LOGIN, NO);
        var grid = MyRecentH5GameGridFragment.newInstance();
        View v = host(grid);
        assertTrue(waitFor(() -> v.findViewById(R.id.ll_empty_container).isShown()));
        // Still two requests: with login refused, the grid never asks for recent games.
        assertEquals(2, server.count(RECENT));

        write(LOGIN, OK);
        write(RECENT, page(0, 3, true));
        grid.onRefresh();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // page(0, 3, true) has two online games, ids 0 and 2.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.isShown()));
        write(LOGIN, NO);
        grid.onRefresh();
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3));
        Backend.settle();
        assertFalse(v.findViewById(R.id.rl_top_container).isShown());
    }

    @Test
    public void recentGamesPageByLastId() throws Exception {
        write(RECENT, page(0, 20, true));
        RecyclerView rv = list(MyRecentH5GameFragment.newInstance());
        for (String later : new String[]{page(20, 4, true), FAIL, page(0, 0, true)}) {
            // page(0, 20, true) shows its ten online games, even ids 0 to 18; each round starts
            // again from this page after pull.
            assertTrue(rows(rv, 10));
            assertEquals(0, sent(RECENT).get("lastId").getAsLong());
            assertEquals(20, sent(RECENT).get("limit").getAsInt());
            write(RECENT, later);
            assertTrue(scrollToEnd(rv, RECENT));
            // The second request's lastId is the first page's lastId, 0 + 55.
            assertEquals(55, sent(RECENT).get("lastId").getAsLong());
            Backend.settle();
            // After one load-more, whatever its result, scrolling to the end is expected to send
            // nothing further.
            assertFalse(scrollToEnd(rv, RECENT));
            // page(20, 4, true) adds ids 20 and 22, giving 12 rows; the failed and empty replies
            // add none.
            assertEquals(later.contains("g21") ? 12 : 10, rv.getAdapter().getItemCount());
            write(RECENT, page(0, 20, true));
            // Pull resets the list to the first page for the next round.
            pull(rv);
        }
    }

    @Test
    public void recentGamesEmptyOrFailedFirst() throws Exception {
        for (String[] first : new String[][]{{page(0, 0, true), "暂无相关游戏"}, {FAIL, "加载失败，下拉刷新重试"}}) {
            write(RECENT, first[0]);
            RecyclerView rv = list(MyRecentH5GameFragment.newInstance());
            // An empty or failed first load is expected to appear as a single row carrying the
            // matching message.
            assertTrue(rows(rv, 1));
            idle();
            assertEquals(first[1], text(rv.getChildAt(0), R.id.tv_empty));
        }
    }

    @Test
    public void footprintsPageAndOpenDetail() throws Exception {
        write(FOOT, page(0, 15, false));
        RecyclerView rv = list(MyFootNewFragment.newInstance());
        assertTrue(rows(rv, 15));
        // Footprints page by number, 15 per page, starting at page 1.
        assertEquals("{\"page\":1,\"offset\":15,\"moduleType\":0}", sent(FOOT).toString());

        write(FOOT, page(15, 9, false));
        assertTrue(scrollToEnd(rv, FOOT));
        assertTrue(rows(rv, 24));
        assertEquals(2, sent(FOOT).get("page").getAsInt());
        // The second page held 9 games, fewer than 15, and no further request is expected.
        assertFalse(scrollToEnd(rv, FOOT));

        write(FOOT, page(0, 15, false));
        pull(rv);
        assertTrue(rows(rv, 15));
        write(FOOT, page(0, 0, false));
        // An empty second page is fetched once, then paging stops.
        assertTrue(scrollToEnd(rv, FOOT));
        Backend.settle();
        assertFalse(scrollToEnd(rv, FOOT));

        View row = rv.getChildAt(0);
        row.performClick();
        Intent detail = shadowOf((Activity) rv.getContext()).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("DetailActivity"));
        // The "g" plus id names from page tie the opened detail screen to the tapped row.
        assertEquals(text(row, R.id.tv_game_name), "g" + detail.getStringExtra("gameId"));
    }

    @Test
    public void webPage() {
        String url = "https://a.io/";
        CookieManager cookies = CookieManager.getInstance();
        // One session cookie and one with an expiry; only the persistent one is expected to remain
        // once the fragment starts.
        cookies.setCookie(url, "s=1");
        cookies.setCookie(url, "p=2; Expires=Wed, 01 Jan 2031 00:00:00 GMT");
        View root = host(CommonWebViewFragment.newInstance(url));
        WebView web = root.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals("p=2", cookies.getCookie(url));
        View loading = root.findViewById(R.id.loadview);
        // The load view stays up until onPageFinished is called on the page's client.
        assertTrue(loading.isShown());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        assertFalse(loading.isShown());

        // http links load inside the WebView, while other schemes are handed to an outside app.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://a.io/b"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertEquals("weixin://pay", shadowOf((Activity) root.getContext()).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertEquals("手机还没有安装支持打开此网页的应用！", ShadowToast.getTextOfLatestToast());

        boolean[] cancelled = {false};
        // Only cancel is overridden; the client is expected to cancel on an SSL error, with no
        // SslError object needed.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() { cancelled[0] = true; }
        }, null);
        assertTrue(cancelled[0]);

        // An empty URL gives a toast and loads nothing.
        View bad = host(CommonWebViewFragment.newInstance(""));
        assertEquals("无效的请求地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) bad.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static File lockFile(Context c, String suffix) throws Exception {
        // Creates app_webview plus the suffix under the data folder, holding a one-byte
        // webview_data.lock.
        File f = new File(c.getDataDir(), "app_webview" + suffix + "/webview_data.lock");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1});
        return f;
    }

    private static void runAs(Context c, String process) {
        // Reports one running process with the given name and this pid, so WebViewUtil sees the
        // test as running in that process.
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(process, android.os.Process.myPid(), null)));
        WebViewUtil.setWebViewDataSuffix(c);
    }

    @Test
    public void webViewSuffixPerProcess() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File main = lockFile(c, "");
        runAs(c, c.getPackageName());
        // The main process is expected to keep the default: no suffix.
        assertNull(suffix().get(null));
        // Length 1 and a free lock show the main-process call left its lock file untouched and
        // unlocked.
        assertEquals(1, main.length());
        try (RandomAccessFile raf = new RandomAccessFile(main, "rw")) {
            assertNotNull(raf.getChannel().tryLock());
        }
        String process = c.getPackageName() + ":remote";
        File other = lockFile(c, "_" + process);
        try (RandomAccessFile raf = new RandomAccessFile(other, "rw")) {
            // The lock is held while runAs runs, so the other process's lock file is busy during
            // the call.
            raf.getChannel().lock();
            runAs(c, process);
        }
        assertEquals(process, suffix().get(null));
        // The other process gets its name as suffix, and its lock file is expected to be emptied.
        assertEquals(0, other.length());
    }
}
