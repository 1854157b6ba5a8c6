/*
 * Screen that walks a user through binding an account with the DouYin open SDK, following an
 * account there, and claiming a follow reward. Loading chains three server calls: a binding query
 * feeds updateBindState, which on a bound result runs a follower check, which may in turn claim
 * the reward. Each step updates its own button. The fields isBound, isFollowed and privateState
 * hold the last server answers and gate the click handlers, while refreshOnRestart decides whether
 * coming back to the screen re-runs the chain.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.honor_vip.model.UserDataUpdateEvent;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.TikTokBindingEvent;
import com.quasanex.app.huov7.model.TikTokFollowResultBean;
import com.quasanex.app.huov7.model.TikTokResultBean;
import com.quasanex.app.huov7.ui.dialog.Apply_tiktok_fail_dialog;
import com.quasanex.app.huov7.ui.dialog.Apply_tiktok_gift_success_dialog;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.rxvolley.LoadingDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokFollowActivity extends ImmerseActivity {

    LinearLayout backLayout;
    DouYinOpenApi douYinApi;


    TextView bindButton;
    TextView giftButton;
    TextView openTikTokButton;
    /**
     * Set only when the follower check answers with a value other than 0 or 1. It makes the follow
     * button show the fail dialog and open the app's root URI instead of the profile page.
     */
    boolean privateState = false;
    private LoadingDialogView loadingDialog;

    /**
     * Cleared just before authorization starts, so coming back from the authorization flow does
     * not query the server. refreshBinding sets it again once the binding event arrives.
     */
    boolean refreshOnRestart = true;
    /**
     * isFollowed and isBound mirror the latest server answers. Both start false, so the gift and
     * follow buttons refuse to act until queryBindingStatus has returned.
     */
    boolean isFollowed = false;
    boolean isBound = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_follow);
        // Registration is paired with the unregister in onDestroy; refreshBinding receives events
        // only while registered.
        EventBus.getDefault().register(this);
        // initViews creates loadingDialog, which queryBindingStatus shows, so it must run before
        // any query.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (refreshOnRestart) {
            // Re-reads binding and follow state, for example after the user returns from the
            // profile page, with no reward claim and no toasts.
            queryBindingStatus(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBinding(TikTokBindingEvent bindingEvent) {
        // The event's flag becomes the bound state directly. Passing false keeps updateBindState
        // and queryFollowStatus from showing toasts or claiming the reward.
        if (bindingEvent.isBinding()) {
            updateBindState(true, false);
        } else {
            updateBindState(false, false);
        }

        refreshOnRestart = true;
    }

    //查询绑定状态并返回
    private void queryBindingStatus(boolean refreshFollowState) {
        // Posts an empty BaseRequestBean to DouYin/douYinFollowDetail and passes isBind to
        // updateBindState: 0 means unbound and any other value means bound. refreshFollowState is
        // passed through unchanged. The dialog shown here is dismissed by updateBindState when
        // unbound, or by queryFollowStatus when bound.
        loadingDialog.show();
        BaseRequestBean baseReqBean = new BaseRequestBean();
        String requestBeanJson = GsonUtil.getGson().toJson(baseReqBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(requestBeanJson);
        HttpCallbackDecode<TikTokResultBean> myCallBack = new HttpCallbackDecode<TikTokResultBean>(this, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(TikTokResultBean data) {
                if (data.getIsBind() == 0) {
                    updateBindState(false, refreshFollowState);
                } else {
                    updateBindState(true, refreshFollowState);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request is treated like an unbound answer, so the bind button is
                // enabled again and the dialog is closed.
                super.onFailure(code, msg);

                updateBindState(false, refreshFollowState);
            }

        };
        // The callback's own toast and loading UI are turned off because this screen manages
        // loadingDialog itself.
        myCallBack.setShowTs(false);
        myCallBack.setLoadingCancel(false);
        myCallBack.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/douYinFollowDetail"),
                httpParamsBuild.getHttpParams(), myCallBack);
    }


    /**
     * Posts to DouYin/tookFollowWelfare. It is reached only from queryFollowStatus when the user
     * follows and the gift button started the chain. The gift button is disabled only after the
     * user confirms the success dialog.
     */
    private void receiveGift() {
        BaseRequestBean baseReqBean = new BaseRequestBean();

        String requestBeanJson = GsonUtil.getGson().toJson(baseReqBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(requestBeanJson);
        HttpCallbackDecode<Object> myCallBack = new HttpCallbackDecode<Object>(this, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(Object data) {
                Apply_tiktok_gift_success_dialog apply_tiktok_gift_success_dialog = new Apply_tiktok_gift_success_dialog();
                apply_tiktok_gift_success_dialog.show(TikTokFollowActivity.this.mContext, new Apply_tiktok_gift_success_dialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                        giftButton.setBackground(mContext.getResources().getDrawable(R.drawable.tiktok_done_bt_bg));
                        giftButton.setEnabled(false);
                        giftButton.setText("已领取");
                        giftButton.setTextColor(Color.parseColor("#FFFF2B5D"));

                        T.showToast(mContext, "领取成功");

                        // Posting UserDataUpdateEvent lets other subscribers reload user data
                        // after the reward.
                        EventBus.getDefault().post(new UserDataUpdateEvent());
                    }
                });

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // No button state changes on failure, so the user can tap the gift button again.
                T.showToast(TikTokFollowActivity.this.mContext, "领取失败");
            }

        };
        myCallBack.setShowTs(false);
        myCallBack.setLoadingCancel(false);
        myCallBack.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/tookFollowWelfare"),
                httpParamsBuild.getHttpParams(), myCallBack);
    }


    //发起授权请求
    private boolean requestAuthorization() {


        // Turns off the restart refresh before leaving for authorization; the result comes back
        // through the binding event instead.
        refreshOnRestart = false;
        Authorization.Request request = new Authorization.Request();
        // Requests the user info and follower-check scopes. callerLocalEntry names the activity
        // that receives the authorization response, and the boolean from authorize is returned to
        // the caller.
        request.scope = "user_info,fans.check";
        request.state = "ww";
        request.callerLocalEntry = "com.douyinapi.DouYinEntryActivity";
        return douYinApi.authorize(request);
    }


    private void initViews() {
        // The dialog is not cancelable, so it stays visible until a callback dismisses it.
        loadingDialog = new LoadingDialogView(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("加载中...");

        douYinApi = DouYinOpenApiFactory.create(this);
        backLayout = findViewById(R.id.ll_back);
        bindButton = findViewById(R.id.tv_go_bind);
        giftButton = findViewById(R.id.tv_getgift);
        openTikTokButton = findViewById(R.id.tv_open_tiktok);


        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are dropped whenever CommonUtil.isFastClick reports one, here and
                // in the other button handlers.
                if (CommonUtil.isFastClick()) {
                    return;
                }

                //点击领取绑定事件
                if (isBound) {
                    if (!isFollowed) {
                        T.showToast(mContext, "您还未关注示例应用抖音号哦");
                        return;
                    }

                    // The local flags only gate the tap. The chain is re-run with
                    // refreshFollowState true, so the server rechecks binding and following before
                    // receiveGift is called.
                    queryBindingStatus(true);

                } else {
                    T.showToast(mContext, "您还未绑定抖音账号哦");
                }

            }
        });

        //点击事件
        openTikTokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击领取关注事件
                if (CommonUtil.isFastClick()) {
                    return;
                }

                if(!isBound){
                    T.showToast(mContext, "您还未绑定抖音账号哦");
                    return;
                }

                // privateState comes from the last follower check. In the private case, confirming
                // the dialog only opens the app at its root.
                if (privateState) {
                    //用户私密，去打开抖音
                    final Apply_tiktok_fail_dialog apply_tiktok_fail_dialog = new Apply_tiktok_fail_dialog();
                    apply_tiktok_fail_dialog.show(mContext, new Apply_tiktok_fail_dialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Installation is checked first, since without the app nothing may
                            // handle the custom URI scheme.
                            if (douYinApi == null || !douYinApi.isAppInstalled()) {
                                T.showToast(mContext, "您还未下载抖音哦");
                            } else {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("snssdk1128://"));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    //用户公开，去关注页面
                    if (douYinApi == null || !douYinApi.isAppInstalled()) {
                        T.showToast(mContext, "您还未下载抖音哦");
                    } else {
                        Intent intent = new Intent();
                        // Opens the target profile through the app's custom URI scheme.
                        intent.setData(Uri.parse("snssdk1128://user/profile/1234567890123456"));
                        startActivity(intent);
                    }


                }


            }
        });

        //发起授权
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Starts authorization; the bound state changes only when the binding event
                // arrives.
                requestAuthorization();
            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //查询绑定状态并返回
        queryBindingStatus(false);
    }

    @Override
    protected void setStatusBar() {
        // Draws content under a transparent status bar and requests the light status bar style.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Launcher that starts this screen from the given Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TikTokFollowActivity.class);
        context.startActivity(intent);
    }


    //查询抖音关注状态
    private void queryFollowStatus(boolean showFollowToast) {

        // Posts to DouYin/fansCheck and maps isFollow onto the follow button and flags. 1 means
        // followed and disables the button as done. 0 means not followed. Any other value, such as
        // 2, leaves the button as in the 0 case but sets privateState. When showFollowToast is
        // true, a followed result claims the reward and any other result shows a not-followed
        // toast.
        BaseRequestBean baseReqBean = new BaseRequestBean();
        String requestBeanJson = GsonUtil.getGson().toJson(baseReqBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(requestBeanJson);
        HttpCallbackDecode<TikTokFollowResultBean> myCallBack = new HttpCallbackDecode<TikTokFollowResultBean>(this, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(TikTokFollowResultBean data) {

                if (data.getIsFollow() == 1) {
                    isFollowed = true;
                    openTikTokButton.setBackground(TikTokFollowActivity.this.mContext.getResources().getDrawable(R.drawable.tiktok_done_bt_bg));
                    openTikTokButton.setEnabled(false);
                    openTikTokButton.setText("已关注");
                    openTikTokButton.setTextColor(Color.parseColor("#FFFF2B5D"));
                    privateState = false;

                    if (showFollowToast) {
                        receiveGift();
                    }

                } else if (data.getIsFollow() == 0) {
                    isFollowed = false;
                    openTikTokButton.setBackground(TikTokFollowActivity.this.mContext.getResources().getDrawable(R.drawable.tiktok_first_bt_bg));
                    openTikTokButton.setEnabled(true);
                    openTikTokButton.setText("去关注");
                    openTikTokButton.setTextColor(Color.parseColor("#FFFFFFFF"));

                    privateState = false;

                    if (showFollowToast) {
                        T.showToast(TikTokFollowActivity.this.mContext, "您还未关注示例应用抖音账号");
                    }

                } else {
                    isFollowed = false;
                    openTikTokButton.setBackground(TikTokFollowActivity.this.mContext.getResources().getDrawable(R.drawable.tiktok_first_bt_bg));
                    openTikTokButton.setEnabled(true);
                    openTikTokButton.setText("去关注");
                    openTikTokButton.setTextColor(Color.parseColor("#FFFFFFFF"));

                    privateState = true;

                    if (showFollowToast) {
                        T.showToast(TikTokFollowActivity.this.mContext, "您还未关注示例应用抖音账号");
                    }
                }


                // Closes the dialog opened by queryBindingStatus, which stays up along the bound
                // path until this check ends.
                if (null != TikTokFollowActivity.this.loadingDialog && TikTokFollowActivity.this.loadingDialog.isShowing()) {
                    TikTokFollowActivity.this.loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);

                // A failed check resets to not followed and not private, the same as an isFollow
                // of 0.
                privateState = false;
                isFollowed = false;
                openTikTokButton.setBackground(TikTokFollowActivity.this.mContext.getResources().getDrawable(R.drawable.tiktok_first_bt_bg));
                openTikTokButton.setEnabled(true);
                openTikTokButton.setText("去关注");
                openTikTokButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                if (null != TikTokFollowActivity.this.loadingDialog && TikTokFollowActivity.this.loadingDialog.isShowing()) {
                    TikTokFollowActivity.this.loadingDialog.dismiss();
                }
                if (showFollowToast) {
                    T.showToast(TikTokFollowActivity.this.mContext, "您还未关注示例应用抖音账号");
                }
            }

        };
        myCallBack.setShowTs(false);
        myCallBack.setLoadingCancel(false);
        myCallBack.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/fansCheck"),
                httpParamsBuild.getHttpParams(), myCallBack);
    }

    /**
     * Applies a binding answer to isBound and the bind button. A bound answer continues to
     * queryFollowStatus, which then dismisses the loading dialog. An unbound answer ends the chain
     * here.
     */
    private void updateBindState(boolean isBind, boolean refreshFollowState) {
        isBound = isBind;
        if (isBind) {
            bindButton.setBackground(mContext.getResources().getDrawable(R.drawable.tiktok_done_bt_bg));
            bindButton.setEnabled(false);
            bindButton.setText("已绑定");
            bindButton.setTextColor(Color.parseColor("#FFFF2B5D"));
            //查询关注状态
            queryFollowStatus(refreshFollowState);
        } else {
            bindButton.setBackground(mContext.getResources().getDrawable(R.drawable.tiktok_first_bt_bg));
            bindButton.setText("去绑定");
            bindButton.setTextColor(Color.parseColor("#FFFFFFFF"));
            bindButton.setEnabled(true);

            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Only the gift-button path passes true, so silent refreshes never show this toast.
            if (refreshFollowState) {
                T.showToast(mContext, "您还未绑定抖音账号哦");
            }
        }

    }
}
