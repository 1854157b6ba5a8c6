/*
 * Exercises GameDetailActivity end to end against the local backend and an in-memory calendar
 * provider: header and tab contents, load failure and reload, pull to refresh, the discount
 * dialog, favourites, launch reminders, comment and share gating, video playback rules and
 * downloads. Each test builds the launch intent through GameDetailActivity.start, writes the
 * game/detail reply, opens the screen with open and asserts on text gathered by texts. Static
 * SdkConstant flags are shared with the app, so tearDown resets them, and tap advances the clock
 * before every click.
 */
package com.quasanex.app.huov7;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Typeface;
import android.net.*;
import android.provider.CalendarContract.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dueeeke.videoplayer.player.*;
import com.flyco.tablayout.SlidingTabLayout;
import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.comment.model.AddFavoriteEvent;
import com.quasanex.app.huov7.comment.ui.CommentOnActivity;
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.share.ui.MakeMoneyActivity;
import com.quasanex.app.huov7.ui.*;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    /**
     * Base game JSON without its braces, written with single quotes that write turns into double
     * quotes; open wraps it with extra fields. TRAILER repeats isRelease with 0, and
     * trailerGameShowsReservationOnly expects that later value to take effect.
     */
    private static final String GAME = "'gameid':'7','gamename':'星河','gameNameSuffix':'(官方)','score':'8.6','scoredCount':12,"
            + "'size':'1MB','isRelease':1,'isCommon':1,'is_collect':1,'isLogin':true,'downloadUrl':'http://d/7.apk','description':'太空',"
            + "'gameTypeList':['角色'],'discountInfo':{'firstChargeDiscount':65,'chargeDiscount':80,'flbPercent':20},'consultInfo':"
            + "{'playerCount':12345},'type':[{'typename':'A','listorder':1},{'typename':'B','listorder':2},{'typename':'C','listorder':4},"
            + "{'typename':'D','listorder':5},{'typename':'E','listorder':1}]";
    private static final String VIDEO = ",'videoUrl':'http://v/7.mp4'", TRAILER = ",'isRelease':0";
    /**
     * FAV and BOOK are server paths; FAIL is an error reply written raw, without the code-200
     * envelope that reply adds.
     */
    private static final String FAV = "deal/account/operation_collect", BOOK = "game/gamePrebook", FAIL = "{'code':500,'msg':'err'}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Cal cal;
    private ActivityController<GameDetailActivity> c;
    private GameDetailActivity a;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(data.getRoot());
        // Registers Cal under the calendar authority, so the reminder code's inserts, queries and
        // deletes land in memory.
        cal = Robolectric.setupContentProvider(Cal.class, "com.android.calendar");
        // Gives the similar-games request a one-game reply in every test; the header test expects
        // that game's name in ll_like_games.
        reply("game/guesslike", "[{'gameid':'8','gamename':'幻境'}]");
    }

    @After
    public void tearDown() {
        // Every test opens a screen, so c is set here; it is closed before the server stops.
        c.close();
        server.stop();
        // These static flags outlive the activity and are changed by the comment and video tests,
        // so they are reset for the next test.
        SdkConstant.isForbiddenWords = SdkConstant.is4GPlay = SdkConstant.isExpand = false;
        SdkConstant.isFirstEnterDetail = true;
    }

    @Test
    public void releasedGameFillsHeaderAndTabs() throws Exception {
        // position 2 travels in the intent; the tab list below expects the third tab to be bold.
        open("", in().putExtra("position", 2));
        // From GAME: firstChargeDiscount 65 is expected as 6.5, and playerCount 12345 as 1.2 in
        // units of ten thousand.
        assertEquals("星河(官方) 8.6 12评分 6.5折 1MB 1.2万人在玩", t(R.id.tv_game_name) + t(R.id.tv_game_name_Suffix) + " "
                + t(R.id.tv_graded) + " " + t(R.id.tv_score_count) + " " + t(R.id.tv_discount_num) + " "
                + t(R.id.tv_game_size) + " " + t(R.id.tv_played_count));
        // A score of 8.6 on the five-star bar is 8.6 / 2 = 4.3.
        assertEquals(4.3f, ((RatingBar) v(R.id.rating_score)).getRating(), 0.01f);
        assertTrue(v(R.id.ll_discount_view).isShown());
        // With isCommon 1 an extra label precedes the gameTypeList entry; pullToRefreshKeepsTabs
        // expects it gone with isCommon 0.
        assertEquals("双端互通 角色 ", texts(v(R.id.rlv_game_category)));
        // Of the five type entries (listorder 1, 2, 4, 5, 1) only A, C and D are expected to show.
        assertEquals("A C D ", texts(v(R.id.rcy_tag)));
        assertEquals(R.mipmap.game_detail_favorite_default, icon());
        // texts marks a bold label with "*", so this checks both the tab titles and which one is
        // bold.
        assertEquals("详情 福利 开服* 社区 ", texts(v(R.id.tablayout)));
        assertEquals("太空", t(R.id.tv_description));
        assertEquals("幻境 ", texts(v(R.id.ll_like_games)));
    }

    @Test
    public void trailerGameShowsReservationOnly() throws Exception {
        open(TRAILER, in());
        // Only two tabs, with the second bold.
        assertEquals("详情 福利* ", texts(v(R.id.tablayout)));
        assertTrue(v(R.id.ll_reservation_container).isShown());
        for (int id : new int[]{R.id.gameDetailDownView, R.id.ll_favorite_container, R.id.ll_comment_on_container, R.id.tv_played_count}) {
            assertFalse(v(id).isShown());
        }
        assertEquals("暂无评分", t(R.id.tv_score_count));
        // Even DownLoadGameEvent(true) is expected to give the not-yet-open toast for an
        // unreleased game.
        EventBus.getDefault().post(new DownLoadGameEvent(true));
        assertEquals("敬请期待新游开放", toast());
    }

    @Test
    public void failedLoadShowsFailViewAndTapReloads() throws Exception {
        // FAIL is written without the envelope, and open gets null so it does not overwrite it.
        write("game/detail", FAIL);
        open(null, in());
        assertEquals("加载失败，点击重试 ", texts(v(R.id.loadview)));
        // tapReload writes the good reply before tapping the failure view, so the retry loads
        // normally.
        tapReload("");
        assertEquals("星河", t(R.id.tv_game_name));
        write("game/detail", FAIL);
        // A failing pull-to-refresh is expected to bring the load view back over the loaded
        // content.
        refresh();
        await(() -> v(R.id.loadview).isShown());
        tapReload("");
    }

    @Test
    public void pullToRefreshKeepsTabs() throws Exception {
        open("", in());
        // Snapshot of the fragments before refreshing; an equal list afterwards means the refresh
        // did not recreate the tab pages.
        List<?> pages = List.copyOf(a.getSupportFragmentManager().getFragments());
        // Score 0, isCommon 0 and a null discountInfo each change the header, so it is visible
        // that the refreshed reply was applied.
        reply("game/detail", "{" + GAME + ",'score':'0','isCommon':0,'discountInfo':null}");
        refresh();
        // A guesslike count of 2 shows the refresh also reloaded the similar games.
        await(() -> "暂无评分".equals(t(R.id.tv_score_count)) && server.count("game/guesslike") == 2);
        assertFalse(v(R.id.ll_discount_view).isShown());
        assertEquals("角色 ", texts(v(R.id.rlv_game_category)));
        assertEquals(pages, a.getSupportFragmentManager().getFragments());
    }

    @Test
    public void discountDialog() throws Exception {
        open("", in());
        tap(v(R.id.ll_discount_view));
        Dialog d = ShadowDialog.getLatestDialog();
        // Built from discountInfo: 65 appears as 6.5, 80 as 8, and flbPercent 20 stays a
        // percentage.
        assertEquals("折扣说明 首充6.5折 续充8折 可抵扣游戏订单金额的20% ", texts(d.getWindow().getDecorView()));
        tap(d.findViewById(R.id.iv_close));
        assertFalse(d.isShowing());
    }

    @Test
    public void favouriteTapAndEvent() throws Exception {
        // The first favourite request gets FAIL, which is expected to surface as a failure toast.
        write(FAV, FAIL);
        open("", in());
        tap(v(R.id.ll_favorite_container));
        awaitToast("收藏失败");
        reply(FAV, "{}");
        tap(v(R.id.ll_favorite_container));
        awaitToast("收藏成功");
        // The payload travels as a JSON string in the data parameter: game id 7, operation 1 to
        // add, type 2.
        assertEquals("{'id':'7','operation':'1','type':2}".replace('\'', '"'), server.lastParams(FAV).get("data"));
        assertEquals(R.mipmap.game_detail_favorite, icon());
        tap(v(R.id.ll_favorite_container));
        awaitToast("取消收藏成功");
        // A tap while already favourited sends operation 2.
        assertTrue(server.lastParams(FAV).get("data").contains("\"operation\":\"2\""));
        assertEquals(R.mipmap.game_detail_favorite_default, icon());
        // Cleared so the assertNull below proves that the event path shows no toast.
        ShadowToast.reset();
        EventBus.getDefault().post(new AddFavoriteEvent());
        await(() -> icon() == R.mipmap.game_detail_favorite);
        assertNull(toast());
        EventBus.getDefault().post(new AddFavoriteEvent());
        Backend.settle();
        // Four requests: three taps plus the first event; the second event, arriving while already
        // favourited, is expected to send none.
        assertEquals(4, server.count(FAV));
    }

    @Test
    public void reminderAddsShowsOnReopenAndCancels() throws Exception {
        // Denied first, so the confirmation path has to ask for calendar permissions before
        // writing anything.
        shadowOf(app).denyPermissions(WRITE_CALENDAR, READ_CALENDAR);
        open(TRAILER, in());
        tap(v(R.id.tv_reservation));
        // Nothing is written until the confirmation dialog is accepted.
        assertTrue(cal.t(Events.CONTENT_URI).isEmpty());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(WRITE_CALENDAR));
        shadowOf(app).grantPermissions(WRITE_CALENDAR, READ_CALENDAR);
        // Granting alone adds nothing; the event is expected only after the pause and resume
        // cycle.
        c.pause().resume();
        ContentValues e = cal.t(Events.CONTENT_URI).get(0);
        assertEquals("星河-首发上线提醒 星河(7)", e.getAsString(Events.TITLE) + " " + e.getAsString(Events.DESCRIPTION));
        // Reminder rows sit under their own URI path, so cal.t keeps them apart from the events.
        assertEquals(30, (int) cal.t(Reminders.CONTENT_URI).get(0).getAsInteger(Reminders.MINUTES));
        assertEquals("取消提醒", t(R.id.tv_reservation));
        await(() -> server.count(BOOK) == 1);
        // typeId 1 books the launch reminder on the server; the cancel below sends 0.
        assertEquals("7 1", server.lastParams(BOOK).get("gameId") + " " + server.lastParams(BOOK).get("typeId"));
        // A fresh activity is still expected to show the cancel label for the existing reminder.
        open(TRAILER, in());
        assertEquals("取消提醒", t(R.id.tv_reservation));
        tap(v(R.id.tv_reservation));
        assertTrue(cal.t(Events.CONTENT_URI).isEmpty());
        assertEquals("首发前提醒我", t(R.id.tv_reservation));
        await(() -> server.count(BOOK) == 2);
        assertEquals("0", server.lastParams(BOOK).get("typeId"));
        // Permission is now granted, so this tap is expected to add the event straight away,
        // without the dialog.
        tap(v(R.id.tv_reservation));
        assertEquals(1, cal.t(Events.CONTENT_URI).size());
        assertEquals("取消提醒", t(R.id.tv_reservation));
    }

    @Test
    public void commentForbiddenRefusedOrOpens() throws Exception {
        reply("comment/isAllowComment", "{'commentInfo':{'isAllowComment':false,'msg':'评论已关闭'}}");
        open("", in());
        // With isForbiddenWords set, the tap is refused locally: the request count below is still
        // 1 after the next tap.
        SdkConstant.isForbiddenWords = true;
        tap(v(R.id.ll_comment_on_container));
        assertEquals("您当前已被禁止发言", toast());
        SdkConstant.isForbiddenWords = false;
        tap(v(R.id.ll_comment_on_container));
        awaitToast("评论已关闭");
        assertEquals(1, server.count("comment/isAllowComment"));
        assertEquals("{\"game_id\":\"7\"}", server.lastParams("comment/isAllowComment").get("data"));
        reply("comment/isAllowComment", "{'commentInfo':{'isAllowComment':true,'msg':''}}");
        tap(v(R.id.ll_comment_on_container));
        // A reply that allows comments opens the comment screen with the game's id and name.
        Intent i = started(CommentOnActivity.class);
        assertEquals("7 星河", i.getStringExtra("gameId") + " " + i.getStringExtra("gameName"));
    }

    @Test
    public void shareOpensMakeMoneyOrAsksLogin() throws Exception {
        // "{}" wrapped by reply is a plain success, taken as logged in.
        reply("user/isLogin", "{}");
        open("", in());
        tap(v(R.id.iv_share));
        started(MakeMoneyActivity.class);
        // write, not reply, so code 1002 reaches the app unwrapped.
        write("user/isLogin", "{'code':1002,'msg':'未登录'}");
        tap(v(R.id.iv_share));
        awaitToast("请先登录");
        write("user/isLogin", FAIL);
        ShadowToast.reset();
        tap(v(R.id.iv_share));
        // FAIL brings a third check, but neither a toast nor a new screen.
        await(() -> server.count("user/isLogin") == 3);
        Backend.settle();
        assertNull(toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void videoOnWifiPlaysAndSavesProgress() throws Exception {
        net(ConnectivityManager.TYPE_WIFI);
        // The player library's shared progress store, seeded with 5000 ms for this URL before the
        // screen opens.
        ProgressManager progress = VideoViewManager.getConfig().mProgressManager;
        progress.saveProgress("http://v/7.mp4", 5000);
        open(VIDEO, in());
        MainVideoView video = v(R.id.cacheVideoView);
        assertTrue(video.isPlaying() && video.getCurrentPosition() >= 5000);
        assertEquals("http://v/7.mp4", video.getCurUrl());
        video.startFullScreen();
        // The first back press leaves full screen without finishing the activity.
        back();
        assertFalse(video.isFullScreen() || a.isFinishing());
        c.pause().resume();
        assertTrue(video.isPlaying());
        // Two seconds of clock on top of the 5000 ms start, so the saved progress is expected to
        // be at least 7000.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        back();
        c.pause();
        assertTrue(a.isFinishing() && progress.getSavedProgress("http://v/7.mp4") >= 7000);
        // A videoUrl extra in the intent is expected to win over the videoUrl in the reply.
        open(VIDEO, in().putExtra("videoUrl", "http://v/i.mp4"));
        assertEquals("http://v/i.mp4", ((MainVideoView) v(R.id.cacheVideoView)).getCurUrl());
    }

    @Test
    public void videoOffWifiAsksFirst() throws Exception {
        net(ConnectivityManager.TYPE_MOBILE);
        open(VIDEO, in());
        // On mobile data the screen first shows a tip asking whether to play.
        assertTrue(v(R.id.video_play_tip).isShown());
        tap(v(R.id.tv_cancel));
        assertFalse(v(R.id.video_play_tip).isShown() || playing() || SdkConstant.is4GPlay);
        assertTrue(v(R.id.center_start).isShown());
        // Reset so the next open behaves like a first entry and shows the tip again.
        SdkConstant.isFirstEnterDetail = true;
        open(VIDEO, in());
        tap(v(R.id.tv_confirm));
        assertTrue(playing() && SdkConstant.is4GPlay);
        ShadowToast.reset();
        // With is4GPlay left true, this open plays at once and shows only a data-usage toast.
        open(VIDEO, in());
        assertTrue(playing());
        assertEquals("当前为非WIFI环境，请注意流量消耗", toast());
    }

    @Test
    public void downloadAndNavigation() throws Exception {
        // flag 1 is expected to make the back arrow return to MainActivity on tab 0 and finish
        // this screen.
        open("", in().putExtra("flag", 1));
        EventBus.getDefault().post(new DownLoadGameEvent(true));
        ShadowDownloadManager dm = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals("http://d/7.apk", shadowOf(dm.getRequest(0)).getUri().toString());
        EventBus.getDefault().post(new DownLoadGameEvent(false));
        assertEquals("敬请期待新游开放", toast());
        // Still one request: the false event only gives the toast.
        assertEquals(1, dm.getRequestCount());
        tap(v(R.id.iv_downManager));
        started(DownloadManagerActivity.class);
        tap(v(R.id.iv_titleLeft));
        assertEquals(0, started(MainActivity.class).getIntExtra("tab", -1));
        assertTrue(a.isFinishing());
    }

    /**
     * Builds the intent through the app's own start method from a throwaway activity, so tests get
     * whatever extras it sets; callers add more extras to the returned intent.
     */
    private Intent in() {
        GameDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), new MetricGameDetailParam().buildGameId("7"));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * more == null keeps whatever game/detail reply is already written; otherwise GAME plus more
     * is written inside the success envelope.
     */
    private void open(String more, Intent intent) throws Exception {
        if (more != null) {
            reply("game/detail", "{" + GAME + more + "}");
        }
        // The previous screen is closed first, so c and a always belong to the one just opened.
        if (c != null) {
            c.close();
        }
        c = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        a = c.get();
        // Loading counts as done when the load view hides or shows failure text; settle then lets
        // later requests such as guesslike finish.
        await(() -> !v(R.id.loadview).isShown() || texts(v(R.id.loadview)).contains("失败"));
        Backend.settle();
    }

    private void tapReload(String more) throws Exception {
        reply("game/detail", "{" + GAME + more + "}");
        // The failure view itself takes the tap that retries.
        tap(v(R.id.loadview));
        await(() -> !v(R.id.loadview).isShown());
        Backend.settle();
    }

    private void write(String path, String json) throws Exception {
        // Single quotes become double quotes so JSON in this file needs no escaping; the text must
        // therefore hold no apostrophes.
        Backend.write(data.getRoot(), path, json.replace('\'', '"'));
    }

    private void reply(String path, String json) throws Exception {
        // Wraps data in the success envelope; error or non-200 replies go through write directly.
        write(path, "{'code':200,'msg':'ok','data':" + json + "}");
    }

    private void refresh() throws Exception {
        // The listener is private in SwipeRefreshLayout; calling its onRefresh directly runs the
        // pull callback without touch events.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v(R.id.swiperefresh))).onRefresh();
    }

    private void net(int type) {
        // Sets a connected active network of the given type, which the video tests use to choose
        // Wi-Fi or mobile data.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void back() {
        // Goes through the activity's onKeyDown, so its own back handling runs, including leaving
        // full-screen video.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void tap(View view) {
        // A second of clock before each click keeps consecutive taps from being dropped by the
        // fast-click guard that Backend.start resets.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs the click handlers and anything they posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void awaitToast(String text) {
        assertTrue(text, Backend.waitFor(() -> text.equals(toast())));
    }

    private void await(BooleanSupplier condition) {
        assertTrue(Backend.waitFor(condition));
    }

    private Intent started(Class<?> screen) {
        // Waits until a start is recorded; if none comes, getNextStartedActivity returns null and
        // the test fails below.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean playing() {
        return ((MainVideoView) v(R.id.cacheVideoView)).isPlaying();
    }

    private int icon() {
        // The resource id the favourite view's background drawable was loaded from, which tells
        // the two icons apart.
        return shadowOf(v(R.id.iv_favorite).getBackground()).getCreatedFromResId();
    }

    /**
     * Depth-first text of every TextView under a view, each followed by a space and marked "*" if
     * bold; empty TextViews add nothing.
     */
    private String texts(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Compared by identity with Typeface.DEFAULT_BOLD, so only that shared bold instance
            // counts as bold.
            return tv.length() == 0 ? "" : tv.getText() + (tv.getTypeface() == Typeface.DEFAULT_BOLD ? "* " : " ");
        }
        StringBuilder s = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup yields an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * In-memory calendar provider: rows are kept per first URI path segment, so events and
     * reminders live in separate lists, while one counter hands out ids across all of them.
     */
    public static class Cal extends ContentProvider {
        final Map<String, List<ContentValues>> rows = new HashMap<>();
        long next;

        List<ContentValues> t(Uri u) {
            // Creates the list on first use, so reading an untouched table gives an empty list
            // rather than null.
            return rows.computeIfAbsent(u.getPathSegments().get(0), k -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            // Ids start at 1 and never repeat across tables.
            v.put("_id", ++next);
            t(u).add(v);
            // The returned URI ends with the new id, which delete later parses back.
            return ContentUris.withAppendedId(u, next);
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (ContentValues v : t(u)) {
                // Only a selection of the form "column=?" is understood: the column name is cut
                // out of it and compared with the first argument; with no arguments every row
                // matches.
                if (args == null || args[0].equals(v.getAsString(s.replace("=?", "")))) {
                    MatrixCursor.RowBuilder r = c.newRow();
                    for (String column : p) {
                        // Columns missing from the stored row come back as null.
                        r.add(v.get(column));
                    }
                }
            }
            return c;
        }

        @Override
        public int delete(Uri u, String s, String[] args) {
            // Deletes only by the id at the end of the URI, ignoring the selection, and reports 1
            // or 0 rows.
            return t(u).removeIf(v -> v.getAsLong("_id") == ContentUris.parseId(u)) ? 1 : 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }
    }
}
