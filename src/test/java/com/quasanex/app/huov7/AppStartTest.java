/*
 * Smoke-tests app start against a local HTTP backend fed from a temporary folder. The launcher
 * screen must show its home content, and the game detail screen must request and display a game
 * written to that folder. Each test gets a fresh server and folder through setUp and tearDown, and
 * Backend's looper helpers let network replies reach the UI before the assertions run.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.MainActivity;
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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since start points the API base URL property at
        // the new server's port.
        server = Backend.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherShowsHomeAndDetailShowsServerGame() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Lets any requests the home screen started finish and their replies run on the main
            // looper before the view check.
            Backend.settle();
            assertTrue(main.get().findViewById(R.id.iv_deal).isShown());
        }

        // Written before the detail activity starts, so its first game/detail request already
        // finds this reply.
        Backend.write(data.getRoot(), "game/detail", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"gameid\":\"7\","
                + "\"gamename\":\"测试游戏\",\"size\":\"1MB\",\"isRelease\":1,\"consultInfo\":{\"playerCount\":3}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameId", "7");
        try (ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup()) {
            TextView name = detail.get().findViewById(R.id.tv_game_name);
            assertTrue(Backend.waitFor(() -> "测试游戏".contentEquals(name.getText())));
            // Checks that the request carried the gameId extra as gameid, not just that the reply
            // was shown.
            assertEquals("7", server.lastParams("game/detail").get("gameid"));
            assertEquals(View.VISIBLE, detail.get().findViewById(R.id.rl_bottom_container).getVisibility());
        }
    }
}
