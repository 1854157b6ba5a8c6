/*
 * Shows the welfare center's try-play games as cards, one per TryPlayGameBean, in the order of the
 * list given to the constructor. Each bind fills the icon, name, shortened name suffix, reward,
 * optional discount badge, and the activity window with its goal. It then wires two taps: the
 * status button opens the try-play screen, and the rest of the card opens the game's detail page.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.TryPlayGameBean;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.GameTryPlayActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.DateUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.liang530.utils.BaseTextUtil;

import java.util.List;

public class TryPlayGameItemAdapter extends RecyclerView.Adapter<TryPlayGameItemAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference rather than a copy; getItemCount and onBindViewHolder read
     * it directly, so it must not be null.
     */
    List<TryPlayGameBean> items;

    public TryPlayGameItemAdapter(List<TryPlayGameBean> data) {
        this.items = data;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tryplay_game_welfare, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TryPlayGameBean item = items.get(position);
        Context context = holder.itemView.getContext();
        GlideUtils.loadImage(holder.gameIcon, item.getGameIcon(), R.mipmap.default_icon_2);
        holder.gameName.setText(item.getGameName());
        // A suffix of up to 8 characters is shown whole, while a 10-character one becomes its
        // first 7 characters plus "...". INVISIBLE keeps the layout space when there is no suffix.
        if (TextUtils.isEmpty(item.getGameNameSuffix())) {
            holder.gameSubName.setVisibility(View.INVISIBLE);
        } else {
            holder.gameSubName.setVisibility(View.VISIBLE);
            if (item.getGameNameSuffix().length() <= 8) {
                holder.gameSubName.setText(item.getGameNameSuffix());
            } else {
                holder.gameSubName.setText(item.getGameNameSuffix().substring(0, 7) + "...");
            }
        }
        // The reward number is wrapped in an HTML font tag so that Html.fromHtml colors it orange
        // inside the sentence.
        String reward = "奖励<font color='#FF7B34'>" + item.getReward() + "</font>福利币";
        holder.rewardCount.setText(Html.fromHtml(reward));
        // A discount of 0 hides the badge; otherwise the value is divided by 10, so 65 is shown as
        // 6.5 followed by 折.
        if (item.getChargeDiscount() == 0) {
            holder.discountView.setVisibility(View.GONE);
        } else {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountNum.setText(BaseTextUtil.formatNumber(item.getChargeDiscount() / 10f) + "折");
        }
        // Start and end times are in seconds and are multiplied by 1000 to get milliseconds;
        // multiplying by a long literal keeps the product from overflowing int.
        String start = DateUtil.formatDate(item.getStartTime() * 1000L, "MM月dd日");
        String end = DateUtil.formatDate(item.getEndTime() * 1000L, "MM月dd日");
        // Type 1 measures the goal in levels, and any other type measures it in combat power.
        String condition = (item.getType() == 1 ? "级" : "战力");

        holder.taskCondition.setText("活动时限：" + start + "-" + end + "试玩至" + item.getCondition() + condition);
        holder.statusButton.setOnClickListener(v -> {
            // Repeated fast taps are dropped before the try-play screen opens.
            if (CommonUtil.isFastClick()) return;
            GameTryPlayActivity.start(context);
        });

        // 游戏item
        holder.itemView.setOnClickListener(v ->
                GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(item.getGameId())));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView gameIcon;
        View discountView;
        TextView gameName;
        TextView discountNum;
        TextView rewardCount;
        TextView statusButton;
        TextView taskCondition;
        TextView gameSubName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gameIcon = itemView.findViewById(R.id.iv_game_icon);
            discountView = itemView.findViewById(R.id.ll_discount_view);
            gameName = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_game_name);
            discountNum = itemView.findViewById(R.id.tv_discount_num);
            rewardCount = itemView.findViewById(R.id.tv_reward_count);
            statusButton = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_status);
            taskCondition = itemView.findViewById(R.id.tv_task_condition);
            gameSubName = itemView.findViewById(com.huozai189.huosuapp.R.id.tv_game_sub_name);
        }
    }
}
