/*
 * Home panel of four image entries for trading-related pages. When the lazy view is created, each
 * entry is shown or hidden according to AppModuleConfig. Clicks are debounced. The trade and
 * lucky-buy entries open their activities directly. The transfer-game and account-recycle entries
 * first post a user/isLogin request, and only a successful reply opens
 * SmallAccountRecycleActivity, with mode 0 or 1. Failures are logged, and a toast is shown only
 * for error code "500".
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.luckybuy.ui.LuckyBuyActivity;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.CommPageRequestBean;
import com.quasanex.app.huov7.shop.ui.DealNewActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.SmallAccountRecycleActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

public class NewHomeDealFragment extends AutoLazyFragment {

    @BindView(R.id.iv_move_game)
    ImageView iv_move_game;
    @BindView(R.id.iv_reback)
    ImageView iv_reback;
    @BindView(R.id.iv_deal)
    ImageView iv_deal;
    @BindView(R.id.iv_luckybuy)
    ImageView iv_luckybuy;




    /**
     * Each entry is hidden when its native page is flagged hidden, and shown otherwise. This runs
     * only from onCreateViewLazy, so config changes made later are not reflected until the view is
     * recreated.
     */
    private void refreshModuleVisibility() {
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)) {
            iv_move_game.setVisibility(View.GONE);
        } else {
            iv_move_game.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            iv_reback.setVisibility(View.GONE);
        } else {
            iv_reback.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRADE)) {
            iv_deal.setVisibility(View.GONE);
        } else {
            iv_deal.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_LUCK_BUY)) {
            iv_luckybuy.setVisibility(View.GONE);
        } else {
            iv_luckybuy.setVisibility(View.VISIBLE);
        }
    }


    public static NewHomeDealFragment newInstance() {
        return new NewHomeDealFragment();
    }

    @OnClick({R.id.iv_deal, R.id.iv_luckybuy, R.id.iv_reback, R.id.iv_move_game})
    public void onClick(View view) {
        // A click that comes too soon after the previous one is ignored, so no activity is opened
        // twice.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // These two cases fall through to the same check. The view itself is passed along so
            // the callback can tell which entry was tapped.
            case R.id.iv_move_game:
            case R.id.iv_reback:
                checkLoginThenOpen(view);
                break;
            case R.id.iv_deal:
                DealNewActivity.start(mContext, 0);
                break;
            case R.id.iv_luckybuy:
                LuckyBuyActivity.start(mContext);
                break;
        }
    }


    private void checkLoginThenOpen(View view) {
        // The request carries an empty page bean. Only the outcome of the call matters, and the
        // reply data is ignored.
        CommPageRequestBean bean = new CommPageRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> callbackDecode = new HttpCallbackDecode<Object>(getActivity(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                // The clicked id picks the recycle page mode: 0 for transfer-game and 1 for
                // account-recycle.
                if (view.getId() == R.id.iv_move_game) {
                    SmallAccountRecycleActivity.start(NewHomeDealFragment.this.mContext, 0);
                } else if (view.getId() == R.id.iv_reback) {
                    SmallAccountRecycleActivity.start(NewHomeDealFragment.this.mContext, 1);
                }
            }

            @Override
            public void onDataSuccess(Object data, String msg, String ts) {
                super.onDataSuccess(data, msg, ts);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.error(NewHomeDealFragment.this.TAG, errorNo + " " + strMsg);
                // Other error codes are only logged, so the user sees nothing when the login check
                // fails for another reason.
                if (errorNo.equals("500")) {
                    T.showToast(NewHomeDealFragment.this.mContext, strMsg);
                }
            }
        };
        // Shows the reply timestamp and suppresses the loading dialog, which keeps the tap feeling
        // immediate.
        callbackDecode.setShowTs(true);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), httpParamsBuild.getHttpParams(), callbackDecode);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home_new_deal);
        // Visibility is set after the layout so the bound image fields are available.
        refreshModuleVisibility();
    }







}
