/*
 * Fills one recycler row per try-play game entry and wires up its two click targets. Binding
 * builds every visible string from the bean: a shortened suffix, a highlighted reward count, an
 * optional discount badge, a four-way status label, the task condition, a date range and the
 * remaining count. Tapping the status label first passes a fast-click guard and a login check. It
 * then either accepts the task or claims its reward over the network. Both requests share the same
 * reply handling and, on a status of 1, post two refresh events for their subscribers.
 */
package com.quasanex.app.huov7.provider

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.AcceptTryPlayTaskRequestBean
import com.quasanex.app.huov7.model.ClaimTryPlayGameRewardRequestBean
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.model.OptStatusBean
import com.quasanex.app.huov7.model.TryPlayGameBean
import com.quasanex.app.huov7.model.TryPlayGameListEvent
import com.quasanex.app.huov7.ui.GameDetailActivity
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.DateUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.app.huov7.welfarecenter.model.RefreshWelfareCenterEvent
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.log.T
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley
import com.liang530.utils.BaseTextUtil

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 * Multitype binder that maps each TryPlayGameBean in the adapter's list to an inflated try-play
 * row.
 */
class TryPlayGameItemProvider : ItemViewBinder<TryPlayGameBean, TryPlayGameItemProvider.ViewHolder>() {

    private val logTag = "TryPlayGameItemProvider"

    /**
     * Looks up the child views once per inflated row, so rebinding a recycled row reuses these
     * references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val gameName: TextView = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_game_name)
        val discountView: View = itemView.findViewById(R.id.ll_discount_view)
        val discountNum: TextView = itemView.findViewById(R.id.tv_discount_num)
        val gameSubName: TextView = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_game_sub_name)
        val rewardCount: TextView = itemView.findViewById(R.id.tv_reward_count)
        val statusText: TextView = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_status)
        val taskCondition: TextView = itemView.findViewById(R.id.tv_task_condition)
        val taskDate: TextView = itemView.findViewById(R.id.tv_task_date)
        val remainCount: TextView = itemView.findViewById(R.id.tv_remain_count)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, so it must not be added to
        // the parent here.
        val itemView = inflater.inflate(R.layout.item_try_play_game, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TryPlayGameBean
    ) {
        holder.itemView.run {
            val context = this.context
            GlideUtils.loadImage(holder.gameIcon, item.gameIcon, R.mipmap.default_icon_2)
            holder.gameName.text = item.gameName

            // 处理副游戏名称
            if (TextUtils.isEmpty(item.gameNameSuffix)) {
                // INVISIBLE rather than GONE keeps the space the sub name occupies, so
                // neighbouring views do not shift when there is no suffix.
                holder.gameSubName.visibility = View.INVISIBLE
            } else {
                holder.gameSubName.visibility = View.VISIBLE
                // A suffix of up to 8 characters is shown whole; a 10-character suffix shows its
                // first 7 characters followed by "...".
                if (item.gameNameSuffix.length <= 8) {
                    holder.gameSubName.text = item.gameNameSuffix
                } else {
                    holder.gameSubName.text = item.gameNameSuffix.substring(0, 7) + "..."
                }
            }

            // 处理福利币
            val welfareStr = "奖励" + "<font color='#FF7B34'>" + item.reward + "</font>福利币"
            // Only the reward number sits inside the font tag, so only it renders in the highlight
            // color within the sentence.
            holder.rewardCount.text = Html.fromHtml(welfareStr)


            //处理折扣标签
            if (item.chargeDiscount == 0) {
                // A discount value of 0 removes the badge from the layout entirely.
                holder.discountView.visibility = View.GONE
            } else {
                holder.discountView.visibility = View.VISIBLE
                // The stored value is divided by ten before formatting, so 85 becomes 8.5 and is
                // then followed by the 折 suffix.
                holder.discountNum.text = (BaseTextUtil.formatNumber(item.chargeDiscount / 10f) + "折")
            }

            //处理状态按钮

            if (item.taskId == -1L) {
                // The checks run in a fixed order: a taskId of -1 is tested before the completion
                // and receive flags. The click handler repeats the same order, so each label
                // matches the action it triggers.
                holder.statusText.text = "领任务"
            } else if (item.isComplete == 1) {
                holder.statusText.text = "进行中"
            } else if(item.isReceive == 1){
                holder.statusText.text = "领取奖励"
            } else {
                holder.statusText.text = "已领取"
            }

            //处理任务条件

            if (item.type == 1) {
                // Type 1 counts the condition as a level; every other type counts it as combat
                // power.
                holder.taskCondition.text = "任务：试玩至" + item.condition + "级"
            } else {
                holder.taskCondition.text = "任务：试玩至" + item.condition + "战力"
            }

            //处理任务日期
             val startTime = DateUtil.formatDate(item.startTime * 1000L, "MM月dd日")
             // Start and end times are in seconds, so both are multiplied by 1000 to give
             // milliseconds before formatting.
             val endTime = DateUtil.formatDate(item.endTime * 1000L, "MM月dd日")
            holder.taskDate.text = "${startTime}-${endTime}任务结束"

            //处理剩余条数
            holder.remainCount.text = "（剩余:" + "${item.remainCount}）"


            //点击事件
            holder.statusText.setOnClickListener {
                // Taps that the fast-click guard rejects are dropped, so a burst of taps does not
                // send repeated requests.
                if(CommonUtil.isFastClick()){
                    return@setOnClickListener
                }

                // The action runs only after the login check succeeds. On failure the login flow
                // is opened instead, and the tap is not replayed afterwards.
                AuthLoginUtil.getInstance().checkLogin(context, object : AuthLoginUtil.OnLoginListener {
                    override fun onLoginSuccess() {
                        // Mirrors the label branches; the final already-claimed state has no
                        // branch here, so tapping it does nothing.
                        if(item.taskId == -1L){
                            acceptTryPlayTask(context,item)
                        }else if(item.isComplete == 1){
                            T.showToast(context,"您还未完成试玩任务")
                        }else if(item.isReceive == 1){
                            claimTryPlayReward(context,item)
                        }
                    }

                    override fun onLoginFailure(msg: String?) {
                        AuthLoginUtil.getInstance().login(context, false)
                    }
                })

            }

            // Tapping anywhere else on the row opens the detail page for this game id, with no
            // login check.
            holder.itemView.setOnClickListener {
                val param = MetricGameDetailParam().buildGameId(item.gameId)
                GameDetailActivity.start(this.context, param)
            }


        }
    }

    /**
     * @Description: 领取任务
     */
    private fun acceptTryPlayTask(context: Context, item: TryPlayGameBean) {
        // Only the activity id is sent; this path runs only while the bean's taskId is still -1.
        val param = AcceptTryPlayTaskRequestBean()
        param.activityId = item.id

        // The auth key from this builder is passed to the callback, and the same builder's params
        // are what gets posted.
        val http = HttpParamsBuild(GsonUtil.getGson().toJson(param))


        object : HttpCallbackDecode<OptStatusBean>(context, http.getAuthkey()) {

            override fun onDataSuccess(receiveResultBean: OptStatusBean) {
                L.debug(logTag, "data is ==> " + receiveResultBean.toString())

                // Only a status of 1 counts as success. It posts TryPlayGameListEvent and
                // RefreshWelfareCenterEvent to their subscribers, and the row itself is not
                // changed here.
                if (receiveResultBean.status == 1) {
                    EventBus.getDefault().post(TryPlayGameListEvent())
                    EventBus.getDefault().post(RefreshWelfareCenterEvent())
                    T.showToast(context, "领取成功")
                } else {
                    T.showToast(context, "领取失败")
                }
            }

            // Transport or server errors show the same failure toast as a status other than 1.
            override fun onFailure(code: String, msg: String) {
                L.debug(logTag, code + " " + msg)
                T.showToast(context, "领取失败")
            }

        }.run {
            // The callback's options are set before the post, because RxVolley.post issues the
            // request with this callback.
            setShowTs(true)
            setLoadingCancel(false)
            setShowLoading(false)
            RxVolley.post(AppApi.getUrl("game/acceptTryPlayTask"), http.httpParams, this)
        }
    }

    /**
     * @Description: 领取奖励
     */
    private fun claimTryPlayReward(context: Context, item: TryPlayGameBean) {
        val param = ClaimTryPlayGameRewardRequestBean()
        // The task id is sent as a string even though the bean holds it as a Long; the reward and
        // game id are sent along with the activity id.
        param.taskId = item.taskId.toString()
        param.activityId = item.id
        param.reward = item.reward
        param.gameId = item.gameId
        val http = HttpParamsBuild(GsonUtil.getGson().toJson(param))


        // Handles the reply the same way as the accept request, with the same toasts and the same
        // two events.
        object : HttpCallbackDecode<OptStatusBean>(context, http.getAuthkey()) {

            override fun onDataSuccess(receiveResultBean: OptStatusBean) {
                L.debug(logTag, "data is ==> " + receiveResultBean.toString())

                if (receiveResultBean.status == 1) {
                    EventBus.getDefault().post(TryPlayGameListEvent())
                    EventBus.getDefault().post(RefreshWelfareCenterEvent())
                    T.showToast(context, "领取成功")
                } else {
                    T.showToast(context, "领取失败")
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.debug(logTag, code + " " + msg)
                T.showToast(context, "领取失败")
            }

        }.run {
            setShowTs(true)
            setLoadingCancel(false)
            setShowLoading(false)
            // Sent to the claim endpoint; as with accepting, any change to the row depends on the
            // subscribers of the posted events.
            RxVolley.post(AppApi.getUrl("game/claimTryPlayReward"), http.httpParams, this)
        }
    }


}
