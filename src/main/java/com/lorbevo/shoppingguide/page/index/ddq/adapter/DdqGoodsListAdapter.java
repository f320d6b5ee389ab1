/*
 * Wraps a NormGoodsAdapter built from the round's goods, forwarding its view types, holder
 * creation and binding to it. When the goods list is empty, it adds one empty-module row instead.
 */
package com.lorbevo.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.lorbevo.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.lorbevo.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.util.List;

/**
 * A round's goods as goods cards, or one empty module row when the round has none.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private final Activity activity;
    private final NormGoodsAdapter goods;

    public DdqGoodsListAdapter(Activity activity, List<NormGoodsBean> data) {
        this.activity = activity;
        goods = new NormGoodsAdapter(data);
    }

    @Override
    public int getItemCount() {
        // The count never drops below one, so an empty list still yields a single row; for
        // example, 0 goods gives 1 item of TYPE_EMPTY.
        return Math.max(1, goods.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // While the data is empty, every position reports TYPE_EMPTY, which sends holder creation
        // to ModulesEmptyVH.
        return goods.getData().isEmpty() ? TYPE_EMPTY : goods.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_EMPTY
                ? new ModulesEmptyVH(LayoutInflater.from(activity).inflate(R.layout.item_modules_empty, parent, false), activity)
                : goods.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only goods holders are bound; the empty row takes no data here.
        if (holder instanceof BaseViewHolder) {
            goods.onBindViewHolder((BaseViewHolder) holder, position);
        }
    }
}
