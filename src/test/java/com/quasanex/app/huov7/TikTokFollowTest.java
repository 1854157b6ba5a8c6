/*
 * Exercises TikTokFollowActivity and TiktokFollowDialogUtil against a BackendServer whose replies
 * are JSON files written into a per-test temporary folder. Each test opens the screen through
 * open(), then taps buttons with tap() and checks labels, toasts, started intents and server.count
 * per path. open() writes the bind and follow replies, starts the activity from a plain host and
 * waits for the loading dialog to close. Counts accumulate over every screen opened within one
 * test. An EventBus subscription counts UserDataUpdateEvent posts in updates.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.douyinapi.DouYinEntryActivity;
import com.liang530.rxvolley.LoadingDialogView;
import com.quasanex.app.huov7.honor_vip.model.UserDataUpdateEvent;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.ui.dialog.TiktokFollowDialogUtil;
import com.quasanex.backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TikTokFollowTest {
    /**
     * Backend paths of the bind query, the follow query and the gift claim, used both to write
     * replies and to read request counts.
     */
    private static final String BIND = "DouYin/douYinFollowDetail", FANS = "DouYin/fansCheck", GIFT = "DouYin/tookFollowWelfare";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendServer server;
    /**
     * Every controller a test built, so tearDown destroys all of them when a test opens the screen
     * several times; ctl keeps only the latest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TikTokFollowActivity> ctl;
    private Dialog loading;
    private int updates;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(data.getRoot());
        // The default EventBus is process-wide, which is why tearDown unregisters this instance.
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        opened.forEach(ActivityController::destroy);
        server.stop();
    }

    @Subscribe
    public void onUserData(UserDataUpdateEvent e) {
        updates++;
    }

    /**
     * reply(BIND, "isBind", 1) writes the body {"code":200,"msg":"ok","data":{"isBind":1}}.
     */
    private void reply(String path, String field, int value) throws Exception {
        Backend.write(data.getRoot(), path, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"" + field + "\":" + value + "}}");
    }

    /**
     * A null argument writes nothing, so that path keeps the reply from an earlier open() in the
     * same test, or has none at all in a fresh folder. Right after setup the latest dialog must be
     * the loading dialog, and this returns only once that dialog is hidden.
     */
    private TikTokFollowActivity open(Integer bind, Integer follow) throws Exception {
        if (bind != null) reply(BIND, "isBind", bind);
        if (follow != null) reply(FANS, "isFollow", follow);
        TikTokFollowActivity.start(host);
        ctl = Robolectric.buildActivity(TikTokFollowActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(ctl);
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialogView);
        assertTrue(Backend.waitFor(() -> !loading.isShowing()));
        return ctl.get();
    }

    private void installDouyin() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.ss.android.ugc.aweme";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    private TextView tap(Activity a, int id) {
        // Moves the clock one second before each click, so consecutive taps never share a clock
        // time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        TextView v = a.findViewById(id);
        v.performClick();
        Backend.settle();
        return v;
    }

    private static void assertButton(TextView v, String text, boolean enabled) {
        assertEquals(text, v.getText().toString());
        assertEquals(enabled, v.isEnabled());
    }

    private static void confirmLatestDialog() {
        // The loading dialog may still be the latest one, so this waits until another dialog has
        // replaced it before clicking confirm.
        assertTrue(Backend.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialogView)));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        assertFalse(d.isShowing());
    }

    private String startedUri() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : String.valueOf(i.getData());
    }

    @Test
    public void opensWithBindAndFollowState() throws Exception {
        TikTokFollowActivity a = open(1, 1);
        assertButton(a.findViewById(R.id.tv_go_bind), "已绑定", false);
        assertButton(a.findViewById(R.id.tv_open_tiktok), "已关注", false);
        assertEquals(1, server.count(BIND));
        assertEquals(1, server.count(FANS));
        assertEquals(0, server.count(GIFT));

        a = open(0, null);
        assertButton(a.findViewById(R.id.tv_go_bind), "去绑定", true);
        // The FANS file still answers isFollow 1 from the first open, yet its count stays 1: with
        // isBind 0 the follow state is not queried.
        assertEquals(1, server.count(FANS));
    }

    @Test
    public void failedQueriesCloseLoadingAndShowUnfollowed() throws Exception {
        // No reply files exist, so the bind query fails; the screen shows the unbound state and
        // sends no follow query.
        TikTokFollowActivity a = open(null, null);
        assertButton(a.findViewById(R.id.tv_go_bind), "去绑定", true);
        assertEquals(0, server.count(FANS));

        a = open(1, null);
        assertButton(a.findViewById(R.id.tv_go_bind), "已绑定", false);
        assertButton(a.findViewById(R.id.tv_open_tiktok), "去关注", true);
        assertEquals(1, server.count(FANS));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindGoesThroughDouyinEntryActivity() throws Exception {
        TikTokFollowActivity a = open(0, 1);
        // Without the package installed, a bind tap starts nothing and leaves the button
        // unchanged.
        tap(a, R.id.tv_go_bind);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertButton(a.findViewById(R.id.tv_go_bind), "去绑定", true);

        installDouyin();
        tap(a, R.id.tv_go_bind);
        // The intent is read from the activity itself; an entry activity built from it finishes at
        // once.
        Intent answer = shadowOf(a).getNextStartedActivity();
        assertEquals(DouYinEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get().isFinishing());
        TextView follow = a.findViewById(R.id.tv_open_tiktok);
        // The BIND file still answers isBind 0, so the bound label here does not come from a bind
        // query. The followed label comes from the single FANS query sent after the entry activity
        // ran.
        assertTrue(Backend.waitFor(() -> "已关注".contentEquals(follow.getText())));
        assertButton(a.findViewById(R.id.tv_go_bind), "已绑定", false);
        assertEquals(1, server.count(FANS));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Stopping and restarting the screen sends a second bind query.
        ctl.pause().stop().restart().start().resume();
        assertTrue(Backend.waitFor(() -> server.count(BIND) == 2));
    }

    @Test
    public void openDouyinPublicAndPrivate() throws Exception {
        installDouyin();
        tap(open(1, 0), R.id.tv_open_tiktok);
        assertEquals("snssdk1128://user/profile/1234567890123456", startedUri());

        TikTokFollowActivity a = open(1, 2);
        // With isFollow 2 the tap keeps the button enabled and starts nothing until the dialog is
        // confirmed; confirming opens the bare scheme URI, whereas isFollow 0 opened the profile
        // URI directly.
        assertButton(tap(a, R.id.tv_open_tiktok), "去关注", true);
        assertNull(startedUri());
        confirmLatestDialog();
        assertEquals("snssdk1128://", startedUri());
    }

    @Test
    public void openDouyinUnboundOrAbsentOnlyToasts() throws Exception {
        tap(open(0, null), R.id.tv_open_tiktok);
        assertEquals("您还未绑定抖音账号哦", ShadowToast.getTextOfLatestToast());

        tap(open(1, 0), R.id.tv_open_tiktok);
        assertEquals("您还未下载抖音哦", ShadowToast.getTextOfLatestToast());

        // Clearing toasts here shows that the toast checked below appears only after the dialog is
        // confirmed.
        ShadowToast.reset();
        tap(open(1, 3), R.id.tv_open_tiktok);
        confirmLatestDialog();
        assertEquals("您还未下载抖音哦", ShadowToast.getTextOfLatestToast());
        assertNull(startedUri());
    }

    @Test
    public void giftClaimRequeriesThenSucceedsOnConfirm() throws Exception {
        Backend.write(data.getRoot(), GIFT, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        // With bind and follow both set, the tap re-queries bind and follow (the second request on
        // each) and sends one claim, all before a non-loading dialog appears.
        TextView gift = tap(open(1, 1), R.id.tv_getgift);
        assertTrue(Backend.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialogView)));
        assertEquals(1, server.count(GIFT));
        assertEquals(2, server.count(BIND));
        assertEquals(2, server.count(FANS));
        assertFalse(loading.isShowing());
        // No UserDataUpdateEvent is posted until the dialog is confirmed. Confirming disables the
        // gift button, toasts success and posts exactly one event.
        assertEquals(0, updates);
        confirmLatestDialog();
        assertButton(gift, "已领取", false);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, updates);
    }

    @Test
    public void giftRefusedOrFailed() throws Exception {
        tap(open(0, null), R.id.tv_getgift);
        assertEquals("您还未绑定抖音账号哦", ShadowToast.getTextOfLatestToast());

        tap(open(1, 0), R.id.tv_getgift);
        assertEquals("您还未关注示例应用抖音号哦", ShadowToast.getTextOfLatestToast());

        TextView gift = tap(open(1, 1), R.id.tv_getgift);
        // No GIFT reply exists, so the claim fails with a toast and the button stays enabled.
        assertTrue(Backend.waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast())));
        assertButton(gift, "领取礼包", true);
        assertFalse(loading.isShowing());

        // Changing the follow reply while the screen is open makes the re-query before the claim
        // stop with its own toast, whose text differs from the local check above. No second claim
        // is sent.
        reply(FANS, "isFollow", 0);
        tap(ctl.get(), R.id.tv_getgift);
        assertTrue(Backend.waitFor(() -> "您还未关注示例应用抖音账号".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.count(GIFT));
        assertEquals(0, updates);
    }

    @Test
    public void restartRequeriesSilentlyUnlessAuthorizing() throws Exception {
        TikTokFollowActivity a = open(0, null);
        ctl.pause().stop().restart().start().resume();
        // A restart sends a second bind query and shows no toast.
        assertTrue(Backend.waitFor(() -> server.count(BIND) == 2 && !loading.isShowing()));
        assertButton(a.findViewById(R.id.tv_go_bind), "去绑定", true);
        assertNull(ShadowToast.getTextOfLatestToast());

        // After a bind tap, even one that started nothing because the package is absent, a restart
        // sends no further bind query.
        tap(a, R.id.tv_go_bind);
        ctl.pause().stop().restart().start().resume();
        Backend.settle();
        assertEquals(2, server.count(BIND));
    }

    @Test
    public void welfarePopupOpensFollowScreenOrCloses() {
        int[] closed = {0};
        new TiktokFollowDialogUtil().show(host, () -> closed[0]++);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The popup can be dismissed neither with back nor by touching outside it.
        assertFalse(shadowOf(d).isCancelable() || shadowOf(d).isCancelableOnTouchOutside());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The tap starts TikTokFollowActivity and dismisses the popup; after this tap and the
        // close tap, the callback has run exactly once.
        d.findViewById(R.id.iv_huodong).performClick();
        assertEquals(TikTokFollowActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isShowing());
        d.findViewById(R.id.iv_close).performClick();
        Backend.settle();
        assertEquals(1, closed[0]);

        new TiktokFollowDialogUtil().show(host, () -> closed[0]++);
        d = ShadowDialog.getLatestDialog();
        // Close alone dismisses the popup, runs the callback once more and starts nothing.
        d.findViewById(R.id.iv_close).performClick();
        Backend.settle();
        assertFalse(d.isShowing());
        assertEquals(2, closed[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
