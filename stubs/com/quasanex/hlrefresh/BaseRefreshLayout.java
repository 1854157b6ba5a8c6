// Stand-in for the app's paging list library (not served by any registry): paging list contract.
package com.quasanex.hlrefresh;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseRefreshLayout {
    public abstract void setAdapter(RecyclerView.Adapter adapter);

    public abstract void setAdvRefreshListener(AdvRefreshListener listener);

    public abstract void refresh();

    public abstract void resultLoadData(Items items, List list, int maxPage);
}
