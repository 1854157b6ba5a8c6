/*
 * Shows one game's detail screen. initFromIntent reads the launch extras and calls loadGameInfo,
 * which fetches game/detail; on success initview builds the tab pages and then calls bindGameInfo
 * to fill the header, the buttons, the reminder state and the video area. Later pull-to-refresh
 * and retry go through reloadGameDetail, which rebinds the header only and keeps the pages already
 * built. Playback state (position, expand flag, mobile-data choice) is shared through SdkConstant
 * statics that onPause, onResume and the app bar listener each read and write. Favorite, comment,
 * share and reservation actions each post one request and update the view from its reply, and
 * EventBus delivers favorite and download events between the register in onCreate and the
 * unregister in onDestroy.
 */
package com.quasanex.app.huov7.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.GameDetailTypeAdapter
import com.quasanex.app.huov7.adapter.TagAdapter
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.comment.model.AddFavoriteEvent
import com.quasanex.app.huov7.comment.ui.CommentOnActivity
import com.quasanex.app.huov7.comment.ui.fragment.CommentListFragment
import com.quasanex.app.huov7.constant.MetricEventEnum
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.GameBean
import com.quasanex.app.huov7.model.GameBeanList
import com.quasanex.app.huov7.model.GameDetail
import com.quasanex.app.huov7.model.IsAllowCommentInfo
import com.quasanex.app.huov7.model.IsAllowCommentRequestBean
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.share.ui.MakeMoneyActivity
import com.quasanex.app.huov7.shop.model.AccountOperationFavorRequestBean
import com.quasanex.app.huov7.model.CommPageRequestBean
import com.quasanex.app.huov7.shop.model.ResultBean
import com.quasanex.app.huov7.ui.fragment.GameDetailFragment
import com.quasanex.app.huov7.ui.fragment.GameStartServerFragment
import com.quasanex.app.huov7.ui.fragment.GameWelfareFragment
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.DateUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.app.huov7.video.view.MainVideoController
import com.quasanex.app.huov7.view.AppBarStateChangeListener
import com.quasanex.app.huov7.view.GameDetailDownView
import com.quasanex.app.huov7.view.LoadStatusView
import com.quasanex.app.huov7.view.MainVideoView
import com.quasanex.app.huov7.view.MyLinearLayoutManager
import com.quasanex.permission.UsesPermission
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.game.sdk.SdkConstant
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.google.android.material.appbar.AppBarLayout
import com.jaeger.library.StatusBarUtil
import com.kyle.calendarprovider.calendar.CalendarEvent
import com.kyle.calendarprovider.calendar.CalendarProviderManager
import com.kymjs.rxvolley.RxVolley
import com.kymjs.rxvolley.client.HttpCallback
import com.liang530.log.T
import com.liang530.utils.BaseTextUtil
import com.liang530.views.viewpager.SViewPager

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.wsj.library.AndRatingBar

import pub.devrel.easypermissions.EasyPermissions

/**
 * mContext and the setStatusBar hook come from the superclass chain. The activity itself is the
 * SwipeRefreshLayout listener, so a pull-to-refresh lands in onRefresh.
 */
class GameDetailActivity : ImmerseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private val logTag = "GameDetailActivity"

    private var wifiConnected: Boolean = false // 是否为WIFI环境
    /**
     * Set true once the user starts playback by tapping while off wifi; after that, the expanded
     * app bar resumes the video even without wifi.
     */
    private var videoResumable: Boolean = false
    /**
     * Set by the back key and the back icon. onPause reads it to save progress and release the
     * player, then clears it.
     */
    private var exiting: Boolean = false // 是否正在退出页面
    /**
     * Holds the listener that the latest updateStatusBar call put on appBarLayout; null until the
     * first bind.
     */
    private var appBarListener: AppBarStateChangeListener? = null
    private var playState: Int = 0 // 1 表示已提示过非WIFI流量消耗
    /**
     * Recreated by every initVideoPlayer call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoController: MainVideoController

    /**
     * Built in initview over fragments, with the title array that matches trailerMode.
     */
    private var pagerAdapter: VpAdapter? = null
    /**
     * Null until the first bindGameInfo. The collapsed title, the favorite event handler, the
     * comment screen start and the video cover all read it.
     */
    private var gameBean: GameBean? = null
    /**
     * Created in initview. bindGameInfo and loadGuessLike use it with !!, so both must run after
     * initview has built the pages.
     */
    private var detailFragment: GameDetailFragment? = null
    private var welfareFragment: GameWelfareFragment? = null
    private var startServerFragment: GameStartServerFragment? = null
    private var commentFragment: CommentListFragment? = null

    /**
     * Comes from the flag extra; 1 makes both back paths open MainActivity before finishing.
     */
    private var flag: Int = 0
    /**
     * Stored in tenths: 65 shows as 6.5 in the discount badge and dialog.
     */
    private var firstChargeDiscount: Int = 0 // 首充折扣
    private var chargeDiscount: Int = 0 // 续充折扣
    /**
     * Shown unscaled, followed by a percent sign.
     */
    private var flbPercent: Int = 0 // 可抵扣游戏订单金额的百分比
    /**
     * Flipped at the start of toggleReservation to choose add or cancel. bindGameInfo sets it true
     * when a matching calendar entry already exists.
     */
    private var reservationPending: Boolean = false // 是否预约中
    /**
     * Passed as force to toggleFavorite, so true sends the cancel operation. It is flipped only
     * after a 200 reply.
     */
    private var favorite: Boolean = false // 是否收藏
    /**
     * True when the bound bean carries a video url. onPause then also pauses the player when no
     * intent url was given.
     */
    private var hasVideo: Boolean = false // 是否有视频
    /**
     * Starts from the isEnterTrailer extra and is overwritten by the server's isRelease (1 gives
     * false, 0 gives true). It picks the tab set, the loop count in updateTabStyles and which
     * bottom buttons show.
     */
    private var trailerMode: Boolean = false // 是否为预约游戏
    /**
     * Read from the extra and only logged. The shown time and the reminder come from the bean's
     * own issue time.
     */
    private var issueTime: Long = 0 // 首发时间
    /**
     * Rebuilt on each bindGameInfo. addCalendarReminder passes it to CalendarProviderManager.a,
     * and cancelCalendarReminder compares entries with its b() value.
     */
    private var calendarEvent: CalendarEvent? = null // 日历事件

    /**
     * Cleared by initFromIntent and refilled by initview, so a new intent builds a fresh page
     * list.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Title order must follow the fragment order in initview: two pages in trailer mode.
     */
    private val trailerTabTitles = arrayOf("详情", "福利")
    /**
     * Four titles, for the detail, welfare, server and comment pages that initview adds in that
     * order.
     */
    private val tabTitles = arrayOf("详情", "福利", "开服", "社区")

    /**
     * Replaced by the gameId extra and sent as the game id in every request this screen makes.
     */
    private var gameId: String? = "0"

    // 视频相关
    private var videoUrl: String? = ""
    /**
     * Height of the video area in dp. bindGameInfo uses it to place the info block and the
     * gradient relative to the video's bottom edge.
     */
    private val videoHeightDp = 210.0f
    /**
     * Tab selected after the pages are built. The default 1 is the second tab, so in trailer mode
     * only 0 and 1 name an existing tab.
     */
    private var initialPosition = 1
    /**
     * Copied to SdkConstant and passed to the download view and to the source analytics event; an
     * empty value skips that event.
     */
    private var metricFrom:String?="" // 游戏数据来源
    private var metricValue:String?="" // 游戏数据值

    // 权限相关
    var permissions: Array<String> = arrayOf(
            android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)

    /**
     * When the user is logged in and the game is not yet a favorite, adds it with no messages;
     * force false selects operation 1. It reads gameBean with !!, so it needs bindGameInfo to have
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddFavoriteEvent(event: AddFavoriteEvent) {
        if (gameBean!!.isLogin && !favorite) {
            toggleFavorite(force = false, notice = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        PhoneUtil.init(this)
        EventBus.getDefault().register(this)
        initFromIntent(null)
    }

    /**
     * Releases the player, clears AppApi.extraParam and unregisters from EventBus, pairing the
     * register done in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<MainVideoView>(R.id.cacheVideoView).release()
        AppApi.extraParam = ""
        EventBus.getDefault().unregister(this)
    }

    /**
     * Starts the download only when the event asks for it and the game is released. Every other
     * case, including isDownLoad false, gets the same not-yet-open message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadGameEvent(event: DownLoadGameEvent) {
        if (event.isDownLoad && !trailerMode) {
            findViewById<GameDetailDownView>(R.id.gameDetailDownView).startDownload()
        } else {
            T.a(this, "敬请期待新游开放")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exiting = true
            // Back always consumes the key. With flag 1 the home page opens before this screen
            // finishes; a full-screen video only leaves full screen and returns to portrait
            // without finishing. exiting makes the coming onPause release the player when the
            // screen finishes.
            if (flag == 1) {//返回时打开首页
                MainActivity.start(mContext, 0)
                finish()
            } else if (findViewById<MainVideoView>(R.id.cacheVideoView) != null) {
                if (findViewById<MainVideoView>(R.id.cacheVideoView).isFullScreen) {
                    findViewById<MainVideoView>(R.id.cacheVideoView).stopFullScreen()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // exiting is cleared because the screen stays open, so the next onPause must
                    // not release the player.
                    exiting = false
                } else {
                    finish()
                }
            } else {
                finish()
            }
            return true
        }
        // Every key other than back returns false and is left to default handling.
        return false
    }

    /**
     * Reuses this instance for another game. The new intent is passed in directly because
     * getIntent keeps returning the old one unless setIntent is called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initFromIntent(intent)
    }

    /**
     * Records in SdkConstant whether the video was playing and where it stopped, then pauses, so
     * onResume and later screens can continue from there.
     */
    override fun onPause() {
        super.onPause()

        SdkConstant.mIsTopVideo = false
        // mIsMainVideo is true only when an intent url was given.
        SdkConstant.mIsMainVideo = !TextUtils.isEmpty(videoUrl)
        // The intent-url case and the bean-url case do the same work here; either one makes the
        // player pause.
        if (!TextUtils.isEmpty(videoUrl)) {
            SdkConstant.isVideoPlaying = findViewById<MainVideoView>(R.id.cacheVideoView).isPlaying
            findViewById<MainVideoView>(R.id.cacheVideoView).pause()
            SdkConstant.mVideoCurPlayPosition = findViewById<MainVideoView>(R.id.cacheVideoView).currentPosition
        } else if (hasVideo) {
            SdkConstant.isVideoPlaying = findViewById<MainVideoView>(R.id.cacheVideoView).isPlaying
            findViewById<MainVideoView>(R.id.cacheVideoView).pause()
            SdkConstant.mVideoCurPlayPosition = findViewById<MainVideoView>(R.id.cacheVideoView).currentPosition
        }

        // Only a finishing exit saves progress under the player's current url and releases it. An
        // ordinary pause keeps the player so it can resume.
        if (exiting) {
            L.info(logTag, "视频执行了释放资源操作")
            VideoViewManager.getConfig().mProgressManager.saveProgress(findViewById<MainVideoView>(R.id.cacheVideoView).curUrl, findViewById<MainVideoView>(R.id.cacheVideoView).currentPosition.toLong())
            findViewById<MainVideoView>(R.id.cacheVideoView).release()
            exiting = false
        }

    }

    /**
     * Pull-to-refresh refetches the detail and the recommendations. The spinner is stopped in the
     * detail callbacks, not here.
     */
    override fun onRefresh() {
        reloadGameDetail()
        loadGuessLike()
    }

    /**
     * Resumes only when the app bar was last seen expanded (isExpand is set by the app bar
     * listener), so a collapsed header stays paused.
     */
    override fun onResume() {
        super.onResume()
        SdkConstant.mIsTopVideo = true
        SdkConstant.mIsMainVideo = false
        if (SdkConstant.isExpand) {
            L.info(logTag, "onResume 视频当前播放进度为 ===> " + findViewById<MainVideoView>(R.id.cacheVideoView).currentPosition)
            findViewById<MainVideoView>(R.id.cacheVideoView).resume()
        }
    }

    override fun onStop() {
        super.onStop()
        L.info(logTag, "onStop is excute")
    }

    /**
     * Does nothing before bindGameInfo has built calendarEvent. A result of 0 switches the button
     * to its cancel look, reports typeId 1 to the server and logs an analytics event. Any other
     * result leaves the view as it is and shows no message.
     */
    private fun addCalendarReminder() {
        if (calendarEvent != null) {
            val result = CalendarProviderManager.a(mContext, calendarEvent)
            if (result == 0) {
                T.a(mContext, "添加成功，首发前30分钟会收到提醒")
                findViewById<TextView>(R.id.tv_reservation).text = "取消提醒"
                findViewById<ImageView>(R.id.iv_alarm).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)
                gameReservation(1)
                AddMobClickUtill.onMetricEvent(MetricEventEnum.NEWGAME_REMIND_COUNT,
                        MetricGameDetailParam().buildMetricKey("newgame_remind_success").buildMetricValue("${gameBean?.gamename}新游预约成功"))
            }
        }
    }

    /**
     * Reads entries through CalendarProviderManager.c and then b, and acts on the first entry
     * whose non-empty b() equals calendarEvent's b(). It returns after that first match whatever
     * the result, so further duplicates are left in place.
     */
    private fun cancelCalendarReminder() {
        val calenders = CalendarProviderManager.c(mContext)
        val calendarEvents = CalendarProviderManager.b(mContext, calenders)
        // A null or empty list means there is nothing to cancel, and the view stays as it is.
        if (calendarEvents == null || calendarEvents.size == 0) {
            return
        }
        for (cEvent in calendarEvents) {

            if (!TextUtils.isEmpty(cEvent.b())) {
                // With calendarEvent null the right side is null, no non-empty b() equals it, and
                // nothing is cancelled.
                if (cEvent.b() == this.calendarEvent?.b()) {
                    val result = CalendarProviderManager.a(mContext, cEvent.e())
                    // Any result except -2 counts as cancelled: the button goes back to its remind
                    // look and typeId 0 is sent to the server.
                    if (result != -2) {
                        T.a(mContext, "取消提醒成功")
                        findViewById<TextView>(R.id.tv_reservation).text = "首发前提醒我"
                        findViewById<ImageView>(R.id.iv_alarm).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_bg)
                        gameReservation(0)
                        AddMobClickUtill.onMetricEvent(MetricEventEnum.NEWGAME_REMIND_COUNT,
                                MetricGameDetailParam().buildMetricKey("newgame_cancel_remind").buildMetricValue("${gameBean?.gamename}取消预约成功"))
                    }
                    return
                }
            }
        }

    }

    /**
     * Refetches game/detail for refresh and retry once the pages exist. Unlike loadGameInfo, it
     * neither rebuilds the tabs nor sets the dynamic-server flags; it refreshes rebate info,
     * trailerMode and the header through bindGameInfo. Every outcome stops the refresh spinner.
     */
    private fun reloadGameDetail() {
        val httpParams = AppApi.getParams("game/detail")
        httpParams.a("gameid", gameId + "")
        val request = NetRequest.request(this)
        request.setParams(httpParams)
        request.send(AppApi.getCacheUrl("game/detail"), object : HttpJsonCallBackDialog<GameDetail>() {
                    override fun onDataSuccess(data: GameDetail?) {
                        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                        if (data != null && data.getData() != null) {
                            Log.e(logTag, "游戏详情接口: " + data.toString())

                            //更新返利设置
                            SdkConstant.rebateInfoBean = data.getData()?.getRebateParam()

                            //根据新的状态判断是否发生切换
                            if (data.getData()?.isRelease == 1) {
                                trailerMode = false
                            } else if (data.getData()?.isRelease == 0) {
                                trailerMode = true
                            }

                            data.getData()?.let {
                                bindGameInfo(it)
                            }

                        } else {
                            findViewById<LoadStatusView>(R.id.loadview).showFail()
                        }
                    }

                    override fun onFailure(code: Int, msg: String?, data: String?) {
                        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                        findViewById<LoadStatusView>(R.id.loadview).showFail()
                    }

                    // A code error is shown the same way as a network failure.
                    override fun onCodeError(code: Int, msg: String, data: String) {
                        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                        findViewById<LoadStatusView>(R.id.loadview).showFail()
                    }
                })
    }

    /**
     * First load for an intent. On success it sets trailerMode and the dynamic-server flags, then
     * initview builds the pages and binds the header. Empty data goes through this callback's own
     * onFailure, so both paths show the same fail view.
     */
    private fun loadGameInfo() {
        val httpParams = AppApi.getParams("game/detail")
        httpParams.a("gameid", gameId + "")
        val request = NetRequest.request(this)
        request.setParams(httpParams)
        request.send(AppApi.getCacheUrl("game/detail"), object : HttpJsonCallBackDialog<GameDetail>() {
                    override fun onDataSuccess(data: GameDetail?) {
                        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                        if (data != null && data.getData() != null) {
                            if (data.getData()?.getIsRelease() == 1) {
                                trailerMode = false
                            } else if (data.getData()?.getIsRelease() == 0) {
                                trailerMode = true
                            }

                            // The issue time arrives in seconds and is multiplied by 1000 to log
                            // milliseconds; a missing time logs null.
                            Log.e(logTag, "首发时间戳002: ${(data.getData()?.getGameIssueTime()?.times(1000L)).toString()}")

                            SdkConstant.isDynamicServer = data.getData()?.getIsDynamicServer() == 1
                            SdkConstant.dynamicServerContent = data.getData()?.getDynamicServerDescribe()

                            data.getData()?.let {
                                initview(it)
                            }
                        } else {
                            onFailure(0, null, null)
                        }
                    }

                    override fun onFailure(code: Int, msg: String?, data: String?) {
                        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                        findViewById<LoadStatusView>(R.id.loadview).showFail()
                        // Retry runs the whole first load again because no pages exist yet.
                        // initview later replaces this listener with one that calls
                        // reloadGameDetail.
                        findViewById<LoadStatusView>(R.id.loadview).setOnLoadRefreshListener(object : LoadStatusView.OnLoadRefreshListener {
                            override fun onLoadRefresh() {
                                loadGameInfo()
                            }
                        })
                    }
                })
    }

    /**
     * Both calendar permissions must be held. This is checked before every add, every cancel and
     * every lookup of existing reminders.
     */
    private fun hasCalendarPermission(): Boolean {
        return EasyPermissions.hasPermissions(this.mContext, *this.permissions)
    }

    /**
     * Posts the game id to comment/isAllowComment. If the reply allows it, CommentOnActivity opens
     * with the game name; if not, the server's message is shown. A reply without commentInfo does
     * nothing, and failures are only logged. Only the three-argument onDataSuccess acts.
     */
    private fun checkCommentAllowed() {
        val requestBean = IsAllowCommentRequestBean()
        requestBean.game_id = gameId!!
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val httpCallback = object : HttpCallbackDecode<IsAllowCommentInfo>(mContext, build.authkey) {
            override fun onDataSuccess(data: IsAllowCommentInfo?, code: String, msg: String) {
                if (data?.commentInfo != null) {
                    if (data.commentInfo.isAllowComment) {
                        CommentOnActivity.start(mContext, gameId, gameBean!!.gamename)
                    } else {
                        T.a(mContext, data.commentInfo.msg)
                    }
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.info(logTag, code + " " + msg)
            }

            override fun onDataSuccess(data: IsAllowCommentInfo) {}
        }
        httpCallback.setShowTs(true)
        httpCallback.setLoadingCancel(false)
        httpCallback.setShowLoading(false)

        RxVolley.post(AppApi.getUrl("comment/isAllowComment"),
                build.httpParams, httpCallback)
    }

    /**
     * Posts an empty page request to user/isLogin, and any data success opens MakeMoneyActivity.
     * Failure code 1002 starts the AuthLoginUtil login; other codes are only logged.
     */
    private fun checkLoginForMakeMoney() {
        val requestBean = CommPageRequestBean()
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val httpCallback = object : HttpCallbackDecode<Any>(mContext, build.authkey, true) {

            override fun onDataSuccess(data: Any) {
                MakeMoneyActivity.start(mContext)
            }

            override fun onFailure(code: String, msg: String) {
                L.info(logTag, code + " " + msg)
                if (code == "1002") {
                    AuthLoginUtil.getInstance().login(mContext, false)
                }
            }
        }
        RxVolley.post(AppApi.getUrl("user/isLogin"), build.httpParams, httpCallback)
    }

    /**
     * The flag is flipped first and then decides the action: true adds the reminder, false cancels
     * it. Without calendar permission an explanation dialog comes first. Confirm requests the
     * permissions and runs the same action once they are granted; cancel does nothing further.
     */
    private fun toggleReservation() {
        reservationPending = !reservationPending
        if (reservationPending) {
            if (hasCalendarPermission()) {
                addCalendarReminder()
            } else {
                PermissionApplyDialogUtil()
                        .show(this, PermissionApplyDialogUtil.TYPE_CALENDAR, object : PermissionApplyDialogUtil.OnButtonListener {
                            override fun confirm() {
                                requestPermissionsAndRun(permissions, true)
                            }

                            override fun cancel() {
                            }
                        })
            }
        } else {
            if (hasCalendarPermission()) {
                cancelCalendarReminder()
            } else {
                PermissionApplyDialogUtil()
                        .show(this, PermissionApplyDialogUtil.TYPE_CALENDAR, object : PermissionApplyDialogUtil.OnButtonListener {
                            override fun confirm() {
                                requestPermissionsAndRun(permissions, false)
                            }
                            override fun cancel() {
                            }
                        })
            }
        }
    }

    /**
     * Builds a bottom sheet from the discount values saved by bindGameInfo. The values are tenths:
     * firstChargeDiscount 65 and chargeDiscount 80 give 6.5 and 8.0 before formatNumber, and
     * flbPercent 20 shows as 20%. The window is full width and wraps its content's height.
     */
    fun show_discount_dialog() {
        val mDialog = Dialog(this, R.style.ActionSheetDialogStyle_dark)
        val inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_gamedetail_discount, null)
        val ivClose = inflate.findViewById<ImageView>(R.id.iv_close)
        val tvDisContent = inflate.findViewById<TextView>(R.id.tv_discount_content)
        val tvDisPercent = inflate.findViewById<TextView>(R.id.tv_discount_percent)
        tvDisContent.requestFocus()
        tvDisContent.text = ("首充" + BaseTextUtil.formatNumber(firstChargeDiscount / 10.0f)
                + "折 续充" + BaseTextUtil.formatNumber(chargeDiscount / 10.0f) + "折")
        tvDisPercent.text = ("可抵扣游戏订单金额的" + flbPercent + "%")
        mDialog.setContentView(inflate)
        val dialogWindow = mDialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        mDialog.show()
        // The close listener is attached after show, and it only dismisses this dialog.
        ivClose.setOnClickListener(DiscountDialogClickListener(mDialog))
    }

    /**
     * Ignores taps that CommonUtil.isFastClick flags and reacts only to iv_close; other ids fall
     * through with no effect.
     */
    private inner class DiscountDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!CommonUtil.isFastClick()) {
                when (v.id) {
                    R.id.iv_close -> dialog.dismiss()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Restyles every tab title, looping over two titles in trailer mode and four otherwise.
     * trailerMode must therefore match the tab set that initview built.
     */
    fun updateTabStyles(selectedPosition: Int) {
        if (trailerMode) {
            for (i in trailerTabTitles.indices) {
                updateTabStyle(i, selectedPosition)
            }
        } else {
            for (i in tabTitles.indices) {
                updateTabStyle(i, selectedPosition)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGameInfo(gameBean: GameBean) {
        this.gameBean = gameBean
        SdkConstant.gameName = gameBean.gamename
        SdkConstant.gameNameSuffix = gameBean.gameNameSuffix
        // Expands the app bar through postDelayed 300 ms after this call, so the header is opened
        // after each bind.
        findViewById<AppBarLayout>(R.id.appBarLayout).isLifted = true
        findViewById<AppBarLayout>(R.id.appBarLayout).postDelayed(object : Runnable {
            override fun run() {
                findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true)
            }
        }, 300)


        // score
        if (trailerMode) {
            //预约游戏的仅显示暂无评分就可以了
            SdkConstant.score = 0.0f
            SdkConstant.scoredCount = 0
            findViewById<TextView>(R.id.tv_graded).text = "0.0"
            findViewById<AndRatingBar>(R.id.rating_score).rating = 0f
            findViewById<TextView>(R.id.tv_score_count).text = "暂无评分"
        } else if (gameBean.getScore() != null && gameBean.getScore().toFloat() > 0) {
            SdkConstant.score = gameBean.getScore().toFloat()
            val score = gameBean.getScore().toFloat() / 2
            findViewById<TextView>(R.id.tv_graded).text = gameBean.getScore()
            findViewById<AndRatingBar>(R.id.rating_score).rating = score
            findViewById<TextView>(R.id.tv_score_count).text = gameBean.getScoredCount().toString() + "评分"
            SdkConstant.scoredCount = gameBean.getScoredCount()
        } else {
            SdkConstant.score = 0.0f
            SdkConstant.scoredCount = 0
            findViewById<TextView>(R.id.tv_graded).text = "0.0"
            findViewById<AndRatingBar>(R.id.rating_score).rating = 0f
            findViewById<TextView>(R.id.tv_score_count).text = "暂无评分"
        }

        // icon
        if (!isDestroyed) {
            GlideUtils.loadRoundImage(findViewById<ImageView>(R.id.iv_game_img), gameBean.getIcon(), R.mipmap.default_icon_2, 10f)
        }

        // game name
        findViewById<TextView>(R.id.tv_game_name).text = gameBean.getGamename()
        findViewById<TextView>(R.id.tv_game_name_Suffix).text = gameBean.gameNameSuffix

        // Discount
        if (gameBean.getDiscountInfo() == null) {
            findViewById<LinearLayout>(R.id.ll_discount_view).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_discount_view).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_discount_num).text =
                    BaseTextUtil.formatNumber(gameBean.getDiscountInfo().getFirstChargeDiscount() / 10.0f) + "折"
            this.firstChargeDiscount = gameBean.getDiscountInfo().getFirstChargeDiscount()
            this.chargeDiscount = gameBean.getDiscountInfo().getChargeDiscount()
            this.flbPercent = gameBean.getDiscountInfo().getFlbPercent()
        }
        findViewById<LinearLayout>(R.id.ll_discount_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!CommonUtil.isFastClick()) {
                    show_discount_dialog()
                }
            }
        })

        // Game Size
        findViewById<TextView>(R.id.tv_game_size).text = gameBean.getSize().toString()

        // 咨询与在玩人数
        val consultInfo = gameBean.getConsultInfo()
        // answerCount is stored in SdkConstant.
        SdkConstant.answerCount = consultInfo.answerCount
        val playerCount = consultInfo.getPlayerCount()
        if (trailerMode) {//预约游戏时在玩人数不展示
            findViewById<TextView>(R.id.tv_played_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_played_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_played_count).text = CommonUtil.formatCount(playerCount) + "人在玩"
        }

        val gameTypeList = gameBean.getGameTypeList()
        // isCommon 1 puts an extra label first, and that label is added to the bean's own list.
        if (gameBean.getIsCommon() == 1) {
            gameTypeList.add(0, "双端互通")
        }

        val adapter = GameDetailTypeAdapter(gameTypeList)
        findViewById<RecyclerView>(R.id.rlv_game_category).layoutManager = MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rlv_game_category).itemAnimator = RecyclerViewNoAnimator()
        findViewById<RecyclerView>(R.id.rlv_game_category).adapter = adapter
        findViewById<LoadStatusView>(R.id.loadview).showSuccess()

        // The bottom bar appears only after a successful bind.
        findViewById<RelativeLayout>(R.id.rl_bottom_container).visibility = View.VISIBLE

        // Game Detail Down View
        detailFragment!!.bindGameDetail(gameBean)
        findViewById<GameDetailDownView>(R.id.gameDetailDownView).setGameBean(gameBean, metricFrom, metricValue)

        // Feature: 最多展示3个标签
        if (gameBean.getType() != null && gameBean.getType().isNotEmpty()) {
            val tagList = ArrayList<GameBean.TypeBean>()
            val size = gameBean.getType().size

            for (i in 0 until size) {
                val typeBean = gameBean.getType()[i]
                val index = typeBean.getListorder()

                when (index) {
                    1, 4, 5 -> {
                        if (tagList.size < 3) {
                            tagList.add(typeBean)
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.rcy_tag).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rcy_tag).adapter = TagAdapter(tagList, true)
        } else {//如果该游戏没有任何一个标签,就把标签占的位置预留,只是隐藏起来
            findViewById<RecyclerView>(R.id.rcy_tag).visibility = View.INVISIBLE
        }

        // Favorite icon
        favorite = gameBean.getIs_collect() != 1

        val drawable = this.mContext.resources.getDrawable(
                if (favorite) R.mipmap.game_detail_favorite else R.mipmap.game_detail_favorite_default)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<ImageView>(R.id.iv_favorite).background = drawable

        // The indicator width is 20 dp converted to pixels.
        findViewById<SlidingTabLayout>(R.id.tablayout).setIndicatorWidth(BaseAppUtil.dip2px(mContext, 20f).toFloat())

        // 预约
        if (trailerMode) {
            //在预约状态的时候下载按钮隐藏
            findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.GONE
            //预约按钮显示
            findViewById<LinearLayout>(R.id.ll_reservation_container).visibility = View.VISIBLE
            //收藏和评论隐藏
            findViewById<LinearLayout>(R.id.ll_favorite_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_comment_on_container).visibility = View.GONE
        } else {
            //在运营状态的时候下载按钮显示
            findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.VISIBLE
            //预约按钮隐藏
            findViewById<LinearLayout>(R.id.ll_reservation_container).visibility = View.GONE
            //收藏和评论显示
            findViewById<LinearLayout>(R.id.ll_favorite_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_comment_on_container).visibility = View.VISIBLE
        }
        // description is the same name(id) string that existing calendar entries are matched
        // against below, which lets a reminder be found again on later visits.
        val title = gameBean.getGamename() + "-首发上线提醒"
        val description = gameBean.getGamename() + "(" + CommonUtil.toNumberString(gameBean.getGameid()) + ")"
        val location = gameBean.getGamename() + "-30分钟后即将首发上线"
        // The issue time is in seconds; times 1000 gives milliseconds. Start and end are the same
        // instant.
        val timeStart = gameBean.getGameIssueTime() * 1000L
        val timeEnd = gameBean.getGameIssueTime() * 1000L

        calendarEvent = CalendarEvent(title, description, location, timeStart, timeEnd, 30, null)
        // Without calendar permission the list stays empty and no existing reminder is found, so
        // the button keeps its remind look.
        var calendarEventList: List<CalendarEvent>? = ArrayList()
        if (hasCalendarPermission()) {
            val calenders = CalendarProviderManager.c(mContext)
            calendarEventList = CalendarProviderManager.b(mContext, calenders)
        }
        if (calendarEventList != null && !calendarEventList.isEmpty()) {
            for (cEvent in calendarEventList) {
                if (!TextUtils.isEmpty(cEvent.b())) {
                    // A match switches the button to its cancel look and sets reservationPending,
                    // so the next tap cancels.
                    if (cEvent.b() == gameBean.getGamename() + "(" + CommonUtil.toNumberString(gameBean.getGameid()) + ")") {
                        findViewById<TextView>(R.id.tv_reservation).text = "取消提醒"
                        reservationPending = true
                        findViewById<ImageView>(R.id.iv_alarm).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)
                    }
                }
            }
        }
        // 格式化首发时间:月日+几点
        val lastTime = gameBean.getGameIssueTime() * 1000L
        // Converted from seconds to milliseconds in the same way, then formatted as month, day and
        // time ahead of the release suffix.
        val lastDate = DateUtil.formatDate(lastTime, "MM月dd日 HH:mm")
        findViewById<TextView>(R.id.tv_first_publish_time).text = "${lastDate}首发"

        // Video 视频相关
        hasVideo = !TextUtils.isEmpty(gameBean.getVideoUrl())
        var playUrl = ""
        // The video sits right under the status bar. The info block starts 7 dp above the video's
        // bottom edge: with a 24 px status bar and density 2 that is 24 + 420 - 14 = 430 px. The
        // gradient ends at that bottom edge because its top is the bottom edge minus the gradient
        // image height.
        if (!TextUtils.isEmpty(videoUrl)) {
            findViewById<LinearLayout>(R.id.ll_gradient).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_video_container).visibility = View.VISIBLE
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(this.mContext)
            val videoContainerParams = findViewById<RelativeLayout>(R.id.rl_video_container).layoutParams as RelativeLayout.LayoutParams
            videoContainerParams.topMargin = statusBarHeight
            findViewById<RelativeLayout>(R.id.rl_video_container).layoutParams = videoContainerParams
            val infoContainerParams = findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams as RelativeLayout.LayoutParams
            infoContainerParams.topMargin = statusBarHeight + BaseAppUtil.dip2px(mContext, videoHeightDp) - BaseAppUtil.dip2px(mContext, 7f)
            findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams = infoContainerParams
            val gradientParams = findViewById<LinearLayout>(R.id.ll_gradient).layoutParams as RelativeLayout.LayoutParams
            gradientParams.topMargin = statusBarHeight + BaseAppUtil.dip2px(mContext, videoHeightDp) - findViewById<ImageView>(R.id.iv_gradient).height
            findViewById<LinearLayout>(R.id.ll_gradient).layoutParams = gradientParams

            // Restores the position saved for this url, so startVideoPlayback skips to it.
            SdkConstant.mVideoCurPlayPosition = VideoViewManager.getConfig().mProgressManager.getSavedProgress(videoUrl)
            playUrl = videoUrl!!
            // On wifi the video plays. Off wifi it plays with a warning if the user chose mobile
            // playback before (is4GPlay). Otherwise the first visit shows the tip with confirm and
            // cancel, and later visits only prepare the player and show the centre start button.
            if (wifiConnected) {
                initVideoPlayer(playUrl)
                startVideoPlayback(playUrl)
            } else if (SdkConstant.is4GPlay) {
                T.a(mContext, "当前为非WIFI环境，请注意流量消耗")
                initVideoPlayer(playUrl)
                startVideoPlayback(playUrl)
            } else {
                if (SdkConstant.isFirstEnterDetail) {
                    findViewById<View>(R.id.video_play_tip).visibility = View.VISIBLE
                } else {
                    initVideoPlayer(playUrl)
                    findViewById<ImageView>(R.id.center_start).visibility = View.VISIBLE
                }
            }
        } else {
            // With no intent url the position is reset, and the bean url, if there is one, gets
            // the same layout and autoplay rules.
            SdkConstant.mVideoCurPlayPosition = 0L
            if (hasVideo) {
                findViewById<LinearLayout>(R.id.ll_gradient).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_video_container).visibility = View.VISIBLE
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(this.mContext)
                val videoContainerParams = findViewById<RelativeLayout>(R.id.rl_video_container).layoutParams as RelativeLayout.LayoutParams
                videoContainerParams.topMargin = statusBarHeight
                findViewById<RelativeLayout>(R.id.rl_video_container).layoutParams = videoContainerParams
                val infoContainerParams = findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams as RelativeLayout.LayoutParams
                infoContainerParams.topMargin = statusBarHeight + BaseAppUtil.dip2px(mContext, videoHeightDp) - BaseAppUtil.dip2px(mContext, 7f)
                findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams = infoContainerParams
                val gradientParams = findViewById<LinearLayout>(R.id.ll_gradient).layoutParams as RelativeLayout.LayoutParams
                gradientParams.topMargin = statusBarHeight + BaseAppUtil.dip2px(mContext, videoHeightDp) - findViewById<ImageView>(R.id.iv_gradient).height
                findViewById<LinearLayout>(R.id.ll_gradient).layoutParams = gradientParams

                SdkConstant.mVideoCurPlayPosition = VideoViewManager.getConfig().mProgressManager.getSavedProgress(gameBean.getVideoUrl())
                playUrl = gameBean.getVideoUrl()
                if (wifiConnected) {
                    initVideoPlayer(playUrl)
                    startVideoPlayback(playUrl)
                } else if (SdkConstant.is4GPlay) {
                    T.a(mContext, "当前为非WIFI环境，请注意流量消耗")
                    initVideoPlayer(playUrl)
                    startVideoPlayback(playUrl)
                } else {
                    if (SdkConstant.isFirstEnterDetail) {
                        findViewById<View>(R.id.video_play_tip).visibility = View.VISIBLE
                    } else {
                        initVideoPlayer(playUrl)
                        findViewById<ImageView>(R.id.center_start).visibility = View.VISIBLE
                    }
                }
            } else {
                // With no video at all, the video and the gradient are hidden and the info block
                // sits 72 dp from the top.
                findViewById<RelativeLayout>(R.id.rl_video_container).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_gradient).visibility = View.GONE
                val infoContainerParams = findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams as RelativeLayout.LayoutParams
                infoContainerParams.topMargin = BaseAppUtil.dip2px(mContext, 72f)
                findViewById<RelativeLayout>(R.id.rl_game_info_container).layoutParams = infoContainerParams
            }
        }
        // Dark status bar over a video, light otherwise. This call also reinstalls the app bar
        // listener.
        updateStatusBar(hasVideo)

        // Tapping the video pauses it when it is playing. Otherwise wifi is checked again: on wifi
        // the existing player resumes and playState resets to 0. Off wifi the warning shows only
        // while playState is 0, then videoResumable is set and the player is rebuilt and started
        // at the saved position.
        this.findViewById<MainVideoView>(R.id.cacheVideoView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (findViewById<MainVideoView>(R.id.cacheVideoView).isPlaying) {
                    findViewById<MainVideoView>(R.id.cacheVideoView).pause()
                } else {
                    wifiConnected = BaseAppUtil.isWifiConnected(mContext)
                    if (wifiConnected) {
                        findViewById<MainVideoView>(R.id.cacheVideoView).resume()
                        playState = 0
                    } else {
                        if (playState < 1) {
                            T.a(mContext, "当前为非WIFI环境，请注意流量消耗")
                        }
                        playState = 1
                        videoResumable = true
                        initVideoPlayer(playUrl)
                        startVideoPlayback(playUrl)
                    }
                }
            }
        })
        // The centre button always rebuilds and starts the player and then hides itself. Off wifi
        // it warns only while playState is below 1.
        this.findViewById<ImageView>(R.id.center_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                wifiConnected = BaseAppUtil.isWifiConnected(mContext)
                if (!wifiConnected) {
                    if (playState < 1) {
                        T.a(mContext, "当前为非WIFI环境，请注意流量消耗")
                    }
                    playState = 1
                }
                videoResumable = true
                initVideoPlayer(playUrl)
                startVideoPlayback(playUrl)
                findViewById<ImageView>(R.id.center_start).visibility = View.GONE
            }
        })

        //buttons
        findViewById<LinearLayout>(R.id.ll_favorite_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // favorite true becomes force true, which sends the cancel operation, and messages
                // are shown.
                toggleFavorite(favorite, true)
            }
        })
        // Follows the same home-page rule as the back key. exiting makes the onPause that finish
        // triggers release the player.
        findViewById<ImageView>(R.id.iv_titleLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (flag == 1) {//返回时打开首页
                    MainActivity.start(mContext, 0)
                }
                exiting = true
                finish()
            }
        })

        findViewById<ImageView>(R.id.iv_downManager).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DownloadManagerActivity.start(mContext)
            }
        })

        findViewById<ImageView>(R.id.iv_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Fast repeated taps are dropped; otherwise the login check runs and opens
                // MakeMoneyActivity on success.
                if (!CommonUtil.isFastClick()) {
                    checkLoginForMakeMoney()
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_comment_on_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CommonUtil.isFastClick()) {
                    return
                }
                // A user barred from speaking is stopped here, before any request is sent.
                if (SdkConstant.isForbiddenWords) {
                    T.a(mContext, "您当前已被禁止发言")
                    return
                }
                checkCommentAllowed()
            }
        })
        // The container and its text both call toggleReservation. A tap on the clickable text is
        // consumed by the text's own listener, so one tap toggles once.
        findViewById<LinearLayout>(R.id.ll_reservation_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toggleReservation()
            }
        })
        findViewById<TextView>(R.id.tv_reservation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toggleReservation()
            }
        })
        // Declining mobile playback prepares the player without starting it. It clears both
        // SdkConstant flags, so later visits skip the tip and show the start button instead.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                initVideoPlayer(playUrl)
                findViewById<View>(R.id.video_play_tip).visibility = View.GONE
                findViewById<ImageView>(R.id.center_start).visibility = View.VISIBLE
                SdkConstant.is4GPlay = false
                SdkConstant.isFirstEnterDetail = false
            }
        })
        // Accepting plays now and sets is4GPlay, so later visits off wifi play right away with
        // only the warning message.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.video_play_tip).visibility = View.GONE
                initVideoPlayer(playUrl)
                startVideoPlayback(playUrl)
                SdkConstant.is4GPlay = true
                SdkConstant.isFirstEnterDetail = false
            }
        })
    }

    /**
     * Overrides the superclass hook to make the status bar translucent. The header draws under it,
     * which is why the video container is pushed down by the status bar height.
     */
    override fun setStatusBar() {
        StatusBarUtils.setTranslucent(this)
    }

    /**
     * Fetches recommended games for this game id and hands them to the detail page; only success
     * is handled. detailFragment must already exist, so this runs after initview.
     */
    fun loadGuessLike() {
        val httpParams = AppApi.getParams("game/guesslike")
        httpParams.a("gameid", gameId)
        val request = NetRequest.request(this)
        request.setParams(httpParams)
        request.send(AppApi.getUrl("game/guesslike"), object : HttpJsonCallBackDialog<GameBeanList>() {
                    override fun onDataSuccess(data: GameBeanList) {
                        detailFragment!!.showLikeGames(data)
                    }
                })
    }

    /**
     * A null intent means the first create, so extras come from the launching intent. onNewIntent
     * passes the new one. The keys must match those written in start. Defaults are flag 0,
     * position 1 and issueTime 0.
     */
    fun initFromIntent(intent: Intent?) {
        // The share and download icons are shown again for every intent.
        findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_downManager).visibility = View.VISIBLE
        // Clearing here keeps initview from appending a second set of pages after onNewIntent.
        fragments.clear()
        // Sampled once per intent; the click handlers and the expanded app bar sample it again.
        wifiConnected = BaseAppUtil.isWifiConnected(mContext)
        if (null != intent) {
            gameId = intent.getStringExtra("gameId")
            videoUrl = intent.getStringExtra("videoUrl")
            flag = intent.getIntExtra("flag", 0)
            trailerMode = intent.getBooleanExtra("isEnterTrailer", false)
            issueTime = intent.getLongExtra("issueTime", 0L)
            initialPosition = intent.getIntExtra("position", 1)
            metricFrom = intent.getStringExtra("metricFrom")
            metricValue = intent.getStringExtra("metricValue")
        } else {
            gameId = this.intent.getStringExtra("gameId")
            videoUrl = this.intent.getStringExtra("videoUrl")
            flag = this.intent.getIntExtra("flag", 0)
            trailerMode = this.intent.getBooleanExtra("isEnterTrailer", false)
            issueTime = this.intent.getLongExtra("issueTime", 0L)
            initialPosition = this.intent.getIntExtra("position", 1)
            metricFrom = this.intent.getStringExtra("metricFrom")
            metricValue = this.intent.getStringExtra("metricValue")
        }
        SdkConstant.metricFrom = metricFrom
        SdkConstant.metricValue = metricValue
        Log.e(logTag, "首发时间戳001: " + issueTime)

        findViewById<TextView>(R.id.tv_titleName).text = ""
        // The loading view stays until bindGameInfo calls showSuccess or a failure shows the fail
        // view.
        findViewById<LoadStatusView>(R.id.loadview).showLoading()

        loadGameInfo()
    }

    /**
     * dark means a video is shown: a black bar with light status icons; otherwise a white bar with
     * dark icons. The listener then switches the look as the app bar expands or collapses.
     */
    private fun updateStatusBar(dark: Boolean) {
        if (dark) {
            StatusBarUtil.b(mContext, resources.getColor(R.color.black), 0)
            StatusBarUtils.setLightStatusBar(mContext, false)
        } else {
            StatusBarUtils.setLightStatusBar(this, true)
            StatusBarUtil.b(mContext, resources.getColor(R.color.white), 0)
        }

        //监听AppBar展开折叠状态
        // The listener of an earlier bind is replaced, not kept beside the new one.
        findViewById<AppBarLayout>(R.id.appBarLayout).removeOnOffsetChangedListener(appBarListener)
        appBarListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                // When expanded, isExpand is set so that onResume may resume, and playback resumes
                // on wifi or after the user has chosen mobile playback.
                if (state === State.EXPANDED) {
                    //展开状态
                    findViewById<TextView>(R.id.tv_titleName).text = ""
                    SdkConstant.isExpand = true
                    wifiConnected = BaseAppUtil.isWifiConnected(mContext)
                    if (wifiConnected || videoResumable) {
                        findViewById<MainVideoView>(R.id.cacheVideoView).resume()
                    }

                    findViewById<ImageView>(R.id.iv_top_view).visibility = View.GONE

                    // White icons are set first. Without a video they are swapped at once for the
                    // dark ones, so only the video case keeps them.
                    findViewById<ImageView>(R.id.iv_titleLeft).setImageResource(R.mipmap.back)
                    findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.share_white_icon)
                    findViewById<ImageView>(R.id.iv_downManager).setImageResource(R.mipmap.download_white_icon)
                    if (dark) {
                        StatusBarUtil.b(mContext, resources.getColor(R.color.black), 0)
                        StatusBarUtils.setLightStatusBar(mContext, false)
                    } else {
                        findViewById<ImageView>(R.id.iv_titleLeft).setImageResource(R.mipmap.treasure_back_ic)
                        findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.icon_share)
                        findViewById<ImageView>(R.id.iv_downManager).setImageResource(R.mipmap.main_download_icon)
                        StatusBarUtil.b(mContext, resources.getColor(R.color.white), 0)
                        StatusBarUtils.setLightStatusBar(mContext, true)
                    }
                } else if (state === State.COLLAPSED) {
                    //折叠状态
                    if (gameBean != null) {
                        findViewById<TextView>(R.id.tv_titleName).text = gameBean!!.getGamename()
                        findViewById<MainVideoView>(R.id.cacheVideoView).pause()
                        SdkConstant.isExpand = false

                        findViewById<ImageView>(R.id.iv_top_view).visibility = View.GONE

                        findViewById<ImageView>(R.id.iv_titleLeft).setImageResource(R.mipmap.treasure_back_ic)
                        findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.icon_share)
                        findViewById<ImageView>(R.id.iv_downManager).setImageResource(R.mipmap.main_download_icon)
                        StatusBarUtil.b(mContext, resources.getColor(R.color.white), 0)
                        StatusBarUtils.setLightStatusBar(mContext, true)
                    }
                } else {
                    // Intermediate states only clear the title.
                    findViewById<TextView>(R.id.tv_titleName).text = ""
                }
            }

            // Pull-to-refresh is allowed only at offset 0 or above, that is, fully expanded. Any
            // upward scroll stops a running refresh and disables it, so the swipe goes to the app
            // bar.
            override fun onVerticalOffset(offset: Int) {
                if (offset >= 0) {
                    findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isEnabled = true
                } else {
                    findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
                    findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isEnabled = false
                }
            }
        }
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(appBarListener)
    }

    /**
     * Selected tab: bold, 16 dp, dark. Other tabs: normal, 14 dp, gray. Sizes are given in dip
     * units.
     */
    private fun updateTabStyle(position: Int, selectedPosition: Int) {
        val titleView = findViewById<SlidingTabLayout>(R.id.tablayout).getTitleView(position)
        if (selectedPosition == position) {
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            titleView.setTextColor(mContext.resources.getColor(R.color.color_black_25))
        } else {
            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            titleView.setTextColor(mContext.resources.getColor(R.color.color_gray_606266))
        }
    }

    /**
     * Builds the pages once per loaded intent: detail and welfare in trailer mode, plus server
     * list and comments otherwise, with the title arrays in the same order. It then wires tabs,
     * refresh and item spacing and binds the header, so bindGameInfo and loadGuessLike find
     * detailFragment set.
     */
    private fun initview(gameBean: GameBean) {
        if (trailerMode) {
            detailFragment = GameDetailFragment.newInstance(gameId)
            fragments.add(detailFragment!!)
            // The last argument passes trailer mode to the welfare page.
            welfareFragment = GameWelfareFragment.newInstance(gameId, gameBean.getGamename(), gameBean.gameNameSuffix, true)
            fragments.add(welfareFragment!!)
            pagerAdapter = VpAdapter(supportFragmentManager, fragments, trailerTabTitles)
        } else {
            detailFragment = GameDetailFragment.newInstance(gameId)
            fragments.add(detailFragment!!)
            welfareFragment = GameWelfareFragment.newInstance(gameId, gameBean.getGamename(), gameBean.gameNameSuffix, false)
            fragments.add(welfareFragment!!)
            startServerFragment = GameStartServerFragment.newInstance(gameId)
            fragments.add(startServerFragment!!)
            commentFragment = CommentListFragment.newInstance(gameId, true)
            fragments.add(commentFragment!!)
            pagerAdapter = VpAdapter(supportFragmentManager, fragments, tabTitles)
        }

        // A limit of 5 covers all four pages, so none is destroyed when swiping away from it.
        findViewById<SViewPager>(R.id.viewpager).offscreenPageLimit = 5
        findViewById<SViewPager>(R.id.viewpager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById<SViewPager>(R.id.viewpager))
        // initialPosition comes from the position extra, and updateTabStyles then styles that tab
        // as selected.
        findViewById<SlidingTabLayout>(R.id.tablayout).setCurrentTab(initialPosition)

        updateTabStyles(initialPosition)

        findViewById<SViewPager>(R.id.viewpager).setCanScroll(true)
        // From here on the fail view retries with reloadGameDetail, since the pages already exist.
        findViewById<LoadStatusView>(R.id.loadview).setOnLoadRefreshListener(object : LoadStatusView.OnLoadRefreshListener {
            override fun onLoadRefresh() {
                reloadGameDetail()
            }
        })

        //更新返利设置
        SdkConstant.rebateInfoBean = gameBean.getRebateParam()

        //绑定游戏详情的基本信息
        bindGameInfo(gameBean)
        // Page-view analytics are keyed by name_id. The source event follows only when metricFrom
        // is set, with metricValue in front of the label when it is present.
        AddMobClickUtill.onEvent(MetricEventEnum.GAME_DETAIL_PAGE_VIEW_INFO_KEY, gameBean.getGamename() + "_" + gameBean.getGameid())
        if (!TextUtils.isEmpty(metricFrom)) {
            AddMobClickUtill.onMetricEvent(MetricEventEnum.GAME_DATA_SOURCE_INFO,
                    MetricGameDetailParam().buildMetricKey(metricFrom).buildMetricValue(if (!TextUtils.isEmpty(metricValue)) metricValue + "浏览数" else "浏览数"))
        }
        //为你推荐游戏
        loadGuessLike()

        //添加Tab选中监听
        findViewById<SlidingTabLayout>(R.id.tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

            }

            // A reselect keeps the same page, so onPageSelected does not fire and the styles are
            // refreshed here. A normal select is restyled by the page listener below.
            override fun onTabReselect(position: Int) {
                updateTabStyles(position)
            }
        })

        //添加PageChange监听
        findViewById<SViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        //SwipeRefreshLayout刷新时回调
        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setColorSchemeResources(
                R.color.bg_blue,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener(this)
        // The offsets are in pixels: the spinner starts at -20 and ends at 100.
        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setProgressViewOffset(true, -20, 100)


        // Adds 6 dp of right spacing after each category chip.
        findViewById<RecyclerView>(R.id.rlv_game_category).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = BaseAppUtil.dip2px(parent.context, 6f)
            }
        })
        val linearLayoutManager = MyLinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rcy_tag).layoutManager = linearLayoutManager
        // Adds 4 dp of right spacing after each tag.
        findViewById<RecyclerView>(R.id.rcy_tag).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = BaseAppUtil.dip2px(parent.context, 4f)
            }
        })
    }

    /**
     * On each call, sets looping, the url and the ExoPlayer factory, skips to the saved
     * SdkConstant position and starts. Mute follows SdkConstant.isMute once playback has started.
     * The state listener ties the centre start button to the play state.
     */
    private fun startVideoPlayback(playUrl: String) {
        findViewById<MainVideoView>(R.id.cacheVideoView).setLooping(true)
        findViewById<MainVideoView>(R.id.cacheVideoView).setUrl(playUrl)
        findViewById<MainVideoView>(R.id.cacheVideoView).setScreenScale(0)
        findViewById<MainVideoView>(R.id.cacheVideoView).setPlayerFactory(ExoMediaPlayerFactory.create(mContext))
        // The saved position is a Long, cut to Int milliseconds for the seek.
        findViewById<MainVideoView>(R.id.cacheVideoView).skipPositionWhenPlay(SdkConstant.mVideoCurPlayPosition.toInt())
        L.debug(logTag, "视频当前播放进度为 ===> " + SdkConstant.mVideoCurPlayPosition.toInt())
        findViewById<MainVideoView>(R.id.cacheVideoView).start()
        findViewById<MainVideoView>(R.id.cacheVideoView).setMute(SdkConstant.isMute)
        findViewById<MainVideoView>(R.id.cacheVideoView).setOnVideoViewStateChangeListener(object : OnVideoViewStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}

            override fun onPlayStateChanged(state: Int) {
                when (state) {
                    // The centre start button shows when idle or paused and hides while playing.
                    VideoView.STATE_IDLE, VideoView.STATE_PAUSED -> if (findViewById<MainVideoView>(R.id.cacheVideoView) != null) {
                        findViewById<ImageView>(R.id.center_start).visibility = View.VISIBLE
                    }
                    VideoView.STATE_PLAYING -> findViewById<ImageView>(R.id.center_start).visibility = View.GONE
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * force true sends operation 2 and shows the empty icon on success; force false sends 1 and
     * shows the filled icon. Only a 200 reply changes the icon and flips favorite, and notice
     * decides whether any message is shown. A non-200 reply and a network failure give the same
     * failure message.
     */
    fun toggleFavorite(force: Boolean, notice: Boolean) {
        val requestBean = AccountOperationFavorRequestBean()
        requestBean.setId(gameId)
        requestBean.setOperation(if (force) "2" else "1") //1加2取消
        requestBean.setType(2)
        val iconRes = if (force) R.mipmap.game_detail_favorite_default else R.mipmap.game_detail_favorite
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val httpCallback = object : HttpCallbackDecode<ResultBean>(mContext, build.authkey) {

            override fun onDataSuccess(data: ResultBean, code: String, msg: String) {
                if ("200" == code) {
                    val drawable = mContext.resources.getDrawable(iconRes)
                    drawable.setBounds(0, 0, drawable.minimumWidth,
                            drawable.minimumHeight)
                    findViewById<ImageView>(R.id.iv_favorite).background = drawable
                    favorite = !favorite
                    if (notice) {
                        if (force) {
                            T.a(mContext, "取消收藏成功")
                        } else {
                            T.a(mContext, "收藏成功")
                        }
                    }
                } else {
                    if (notice) {
                        if (force) {
                            T.a(mContext, "取消收藏失败")
                        } else {
                            T.a(mContext, "收藏失败")
                        }
                    }
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.info(logTag, code + " " + msg)

                if (notice) {
                    if (force) {
                        T.a(mContext, "取消收藏失败")
                    } else {
                        T.a(mContext, "收藏失败")
                    }
                }
            }

            override fun onDataSuccess(data: ResultBean) {}
        }
        httpCallback.setShowTs(false)
        httpCallback.setLoadingCancel(false)
        httpCallback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("deal/account/operation_collect"),
                build.httpParams, httpCallback)
    }

    /**
     * Reports a reminder change to the server. The empty callback ignores the reply, so the
     * calendar change already shown stays whatever the server answers.
     */
    private fun gameReservation(typeId: Int) {
        val httpParams = AppApi.getParams("game/gamePrebook")
        httpParams.a("gameId", gameId)
        httpParams.a("typeId", typeId) // 1 预约, 0 取消预约
        RxVolley.post(AppApi.getUrl("game/gamePrebook"), httpParams, object : HttpCallback() {})
    }

    /**
     * On grant, runs the add or the cancel chosen by the add argument. The request uses the
     * permissions field, the same array that hasCalendarPermission checks.
     */
    private fun requestPermissionsAndRun(perms: Array<String>, add: Boolean) {
        object : UsesPermission(this, permissions, "请求权限") {
            override fun onGranted(lowerPermissions: ArrayList<String>) {
                if (add) {
                    addCalendarReminder()
                } else {
                    cancelCalendarReminder()
                }
            }

            override fun getTips(requestCode: Int, permissions: ArrayList<String>, z: Boolean): String {
                return "请求权限"
            }
        }
    }

    /**
     * Sets a new MainVideoController on the view on each call and loads its thumbnail: the bean's
     * cover image when there is one, else a centre-cropped frame of the video itself. It also
     * marks the top video as active in SdkConstant. It does not start playback.
     */
    private fun initVideoPlayer(playUrl: String) {
        SdkConstant.mIsMainVideo = false
        SdkConstant.mIsTopVideo = true
        videoController = MainVideoController(mContext)
        findViewById<MainVideoView>(R.id.cacheVideoView).setVideoController(videoController)
        if (!TextUtils.isEmpty(gameBean?.getVideoCoverImage())) {
            Glide.with(this.mContext)
                    .load(gameBean!!.getVideoCoverImage())
                    .into(videoController.getThumb())
        } else {
            val glide = Glide.with(this)
            // Glide's frame time is in microseconds, so 5000000 is the 5-second mark of the video.
            glide.applyDefaultRequestOptions(RequestOptions().frame(5000000L).centerCrop())
            glide
                    .load(playUrl)
                    .into(videoController.getThumb())
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, gameDetailParam: MetricGameDetailParam) {
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameId", gameDetailParam.getGameId())
            intent.putExtra("videoUrl", gameDetailParam.getVideoUrl())
            intent.putExtra("flag", gameDetailParam.getFlag())
            intent.putExtra("position", gameDetailParam.getPosition())
            intent.putExtra("isEnterTrailer", gameDetailParam.isEnterTrailer)
            intent.putExtra("issueTime", gameDetailParam.getIssueTime())
            intent.putExtra("metricFrom", gameDetailParam.getMetricKey())
            intent.putExtra("metricValue", gameDetailParam.getMetricValue())
            context.startActivity(intent)
        }
    }
}
