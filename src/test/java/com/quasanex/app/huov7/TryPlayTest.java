/*
 * Checks the trial-play list in GameTryPlayActivity and the TryPlayGameWelfareProvider card
 * against a BackendServer fed with JSON files in a per-test temporary folder. setUp writes a
 * logged-in isLogin reply and a three-row list. open() starts the screen from a plain host and
 * waits for those rows. row() lays the list out so view holders exist before tests read labels or
 * tap tv_status. Request counts and the last params per path show which calls each tap made.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.util.GsonUtil;
import com.quasanex.app.huov7.model.TryPlayGameListEvent;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.GameTryPlayActivity;
import com.quasanex.app.huov7.welfarecenter.model.TryPlayGameWelfareBean;
import com.quasanex.app.huov7.welfarecenter.provider.TryPlayGameWelfareProvider;
import com.quasanex.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class TryPlayTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendServer server;
    private RecyclerView rv;

    /**
     * Builds one list entry with condition 30, reward 500, remainCount 88 and fixed start and end
     * seconds, with gameId set to "g" plus id. For example, row(12, 2, 5, 1, 1, "", 0) gives id
     * "12", gameId "g12", type 2, taskId 5, isComplete 1, isReceive 1, no suffix and
     * chargeDiscount 0.
     */
    private static String row(int id, int type, long taskId, int complete, int receive, String suffix, int discount) {
        return String.format("{\"id\":\"%d\",\"gameId\":\"g%d\",\"type\":%d,\"condition\":30,\"reward\":500,"
                + "\"startTime\":1765900800,\"endTime\":1767196800,\"remainCount\":88,\"taskId\":%d,\"isComplete\":%d,"
                + "\"isReceive\":%d,\"gameName\":\"星河\",\"gameNameSuffix\":\"%s\",\"gameIcon\":\"\",\"chargeDiscount\":%d}",
                id, id, type, taskId, complete, receive, suffix, discount);
    }

    private void reply(String path, String data) throws Exception {
        Backend.write(this.data.getRoot(), path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.start(data.getRoot());
        reply("user/isLogin", "{}");
        // Row 11 has taskId -1, a ten-character suffix and discount 65; row 12 is type 2 with
        // taskId 5 and no discount; row 13 has taskId 7, isComplete 0 and an eight-character
        // suffix.
        reply("game/tryPlayGameList", "{\"list\":[" + row(11, 1, -1, 1, 1, "一二三四五六七八九十", 65) + ","
                + row(12, 2, 5, 1, 1, "", 0) + "," + row(13, 1, 7, 0, 1, "一二三四五六七八", 80) + "]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<GameTryPlayActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameTryPlayActivity.start(host);
        ActivityController<GameTryPlayActivity> c =
                Robolectric.buildActivity(GameTryPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        rv = c.get().findViewById(R.id.recyclerView);
        assertTrue(Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        return c;
    }

    /**
     * Measures and lays out at exactly 1080x1920 so the RecyclerView creates and binds holders.
     * findViewHolderForAdapterPosition returns null for a position with no bound holder.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private View row(int i) {
        lay(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void tap(int i) {
        // A second on the clock before each tap keeps taps apart in time. Clearing toasts makes
        // toast() wait for a new toast even when the expected text repeats.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowToast.reset();
        row(i).findViewById(R.id.tv_status).performClick();
    }

    private static void toast(String text) {
        assertTrue(Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Multiplies epoch seconds by 1000 for Date and formats month and day in the default time
     * zone.
     */
    private static String day(long s) {
        return new SimpleDateFormat("MM月dd日").format(new Date(s * 1000));
    }

    private static void started(Activity from, Class<?> type, String gameId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(gameId, intent.getStringExtra("gameId"));
    }

    @Test
    public void listShowsTasksWithTheirRules() throws Exception {
        try (ActivityController<GameTryPlayActivity> c = open()) {
            View a = row(0), b = row(1), d = row(2);
            assertNotNull(((ImageView) a.findViewById(R.id.iv_game_icon)).getDrawable());
            assertEquals("星河", text(a, R.id.tv_game_name));
            // A ten-character suffix is cut to seven characters plus "...", an eight-character one
            // shows whole, and an empty one leaves the view invisible.
            assertEquals("一二三四五六七...", text(a, R.id.tv_game_sub_name));
            assertEquals("一二三四五六七八", text(d, R.id.tv_game_sub_name));
            assertEquals(View.INVISIBLE, b.findViewById(R.id.tv_game_sub_name).getVisibility());
            assertEquals("奖励500福利币", text(a, R.id.tv_reward_count));
            // chargeDiscount 65 shows as "6.5折"; 0 hides the discount view entirely.
            assertEquals("6.5折", text(a, R.id.tv_discount_num));
            assertEquals(View.GONE, b.findViewById(R.id.ll_discount_view).getVisibility());
            // After the value 30, type 1 ends the condition in 级 and type 2 in 战力.
            assertEquals("任务：试玩至30级", text(a, R.id.tv_task_condition));
            assertEquals("任务：试玩至30战力", text(b, R.id.tv_task_condition));
            assertEquals(day(1765900800) + "-" + day(1767196800) + "任务结束", text(a, R.id.tv_task_date));
            assertEquals("（剩余:88）", text(a, R.id.tv_remain_count));
            // Status labels follow taskId, isComplete and isReceive. taskId -1 gives 领任务 whatever
            // the flags. Otherwise (1,1) gives 进行中, (0,1) gives 领取奖励, and the reloaded row 12 with
            // (0,0) gives 已领取.
            assertEquals("领任务", text(a, R.id.tv_status));
            assertEquals("进行中", text(b, R.id.tv_status));
            assertEquals("领取奖励", text(d, R.id.tv_status));
            reply("game/tryPlayGameList", "{\"list\":[" + row(11, 1, -1, 0, 0, "", 0) + "," + row(12, 2, 5, 0, 0, "", 0) + "]}");
            // Posting TryPlayGameListEvent reloads the list, which shrinks to the two new rows.
            EventBus.getDefault().post(new TryPlayGameListEvent());
            assertTrue(Backend.waitFor(() -> rv.getAdapter().getItemCount() == 2));
            assertEquals("已领取", text(row(1), R.id.tv_status));
        }
    }

    @Test
    public void acceptSendsActivityIdAndReloadsOrToastsFailure() throws Exception {
        reply("game/acceptTryPlayTask", "{\"status\":1}");
        try (ActivityController<GameTryPlayActivity> c = open()) {
            tap(0);
            toast("领取成功");
            // A successful accept reloads the list once, and the sent data carries the row id as
            // the string activityId.
            assertTrue(Backend.waitFor(() -> server.count("game/tryPlayGameList") == 2));
            assertTrue(server.lastParams("game/acceptTryPlayTask").get("data").contains("\"activityId\":\"11\""));
            reply("game/acceptTryPlayTask", "{\"status\":0}");
            tap(0);
            toast("领取失败");
            // Deleting the reply file makes the accept fail. Neither failure reloads the list.
            new File(data.getRoot(), "game/acceptTryPlayTask.json").delete();
            tap(0);
            toast("领取失败");
            Backend.settle();
            assertEquals(2, server.count("game/tryPlayGameList"));
        }
    }

    @Test
    public void claimSendsTaskFieldsAndGuardsProgressAndFastTaps() throws Exception {
        reply("game/claimTryPlayReward", "{\"status\":1}");
        try (ActivityController<GameTryPlayActivity> c = open()) {
            tap(2);
            toast("领取成功");
            String sent = server.lastParams("game/claimTryPlayReward").get("data");
            // taskId, activityId and gameId go out as strings, reward as a number.
            for (String field : new String[] {"\"taskId\":\"7\"", "\"activityId\":\"13\"", "\"reward\":500", "\"gameId\":\"g13\""}) {
                assertTrue(sent, sent.contains(field));
            }
            // This click does not move the clock. Across the four clicks, only three isLogin
            // queries and two claims are counted, and the in-progress row 12 toasts instead of
            // claiming.
            row(2).findViewById(R.id.tv_status).performClick();
            tap(1);
            toast("您还未完成试玩任务");
            reply("game/claimTryPlayReward", "{\"status\":0}");
            tap(2);
            toast("领取失败");
            assertEquals(3, server.count("user/isLogin"));
            assertEquals(2, server.count("game/claimTryPlayReward"));
            assertEquals(0, server.count("game/acceptTryPlayTask"));
        }
    }

    @Test
    public void notLoggedInAsksToLogInAndSendsNoTask() throws Exception {
        // With isLogin answering code 401, the tap toasts 请先登录 and sends no accept request.
        Backend.write(data.getRoot(), "user/isLogin", "{\"code\":401,\"msg\":\"no\"}");
        try (ActivityController<GameTryPlayActivity> c = open()) {
            tap(0);
            toast("请先登录");
            Backend.settle();
            assertEquals(0, server.count("game/acceptTryPlayTask"));
        }
    }

    @Test
    public void rowOpensGameDetail() {
        try (ActivityController<GameTryPlayActivity> c = open()) {
            row(1).performClick();
            // Clicking the row itself, not tv_status, opens the game detail with that row's
            // gameId.
            started(c.get(), GameDetailActivity.class, "g12");
        }
    }

    @Test
    public void welfareCardShowsGamesOpensScreensAndKeepsOneDecoration() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView outer = new RecyclerView(host);
        outer.setLayoutManager(new LinearLayoutManager(host));
        MultiTypeAdapter adapter = new MultiTypeAdapter(new Items());
        adapter.register(TryPlayGameWelfareBean.class, new TryPlayGameWelfareProvider(host));
        ((Items) adapter.getItems()).add(GsonUtil.getGson().fromJson("{\"list\":[" + row(11, 1, -1, 0, 0, "", 0)
                + "," + row(12, 2, -1, 0, 0, "", 0) + "]}", TryPlayGameWelfareBean.class));
        outer.setAdapter(adapter);
        host.setContentView(outer);
        lay(outer);
        // The card holds its own RecyclerView, rcl_list, with one child per game; each condition
        // line is prefixed with the activity dates.
        RecyclerView inner = outer.findViewById(R.id.rcl_list);
        View game = inner.getChildAt(0);
        assertEquals("活动时限：" + day(1765900800) + "-" + day(1767196800) + "试玩至30级", text(game, R.id.tv_task_condition));
        assertTrue(text(inner.getChildAt(1), R.id.tv_task_condition).endsWith("试玩至30战力"));
        outer.findViewById(R.id.ll_into_tryplaygame).performClick();
        // Both the card's entry view and a game's status button open the list screen without a
        // gameId, while the game row itself opens its detail.
        started(host, GameTryPlayActivity.class, null);
        game.findViewById(R.id.tv_status).performClick();
        started(host, GameTryPlayActivity.class, null);
        game.performClick();
        started(host, GameDetailActivity.class, "g11");
        RecyclerView.Adapter<?> first = inner.getAdapter();
        adapter.notifyDataSetChanged();
        lay(outer);
        // Rebinding the card gives the inner list a new adapter but leaves exactly one item
        // decoration rather than adding another.
        assertNotSame(first, inner.getAdapter());
        assertEquals(1, inner.getItemDecorationCount());
    }
}
