/*
 * Binds two row types: one top row with the round's banner, a countdown to the round's end and the
 * first three goods, and one list row for each further good. The countdown starts from the top
 * item's deadline minus the server time, in seconds. When it runs out, the adapter calls the
 * reload listener so the host can load the next round. Only one CountDownTimer is kept, and it is
 * replaced each time the top row is bound. Clicks on the three rank blocks and on the list rows
 * are registered as child clicks for the host to handle.
 */
package com.lorbevo.shoppingguide.page.rank.adapter;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;
import java.util.Locale;

/**
 * 疯抢榜: a header with the banner, the round's countdown and ranks 1 to 3, then a row a good.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {
    /**
     * View ids of the three top rank blocks in rank order; index i shows goods i as rank i + 1.
     */
    private static final int[] RANK_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private OnReloadListener onReloadListener;
    private CountDownTimer countDown;

    public interface OnReloadListener {
        void onReload();
    }

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(SnapUpListMultiItemPhp.TYPE_TOP, R.layout.item_snap_up_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_LIST, R.layout.item_snap_up_list);
    }

    /** Called when the round's countdown runs out, to load the next round's list. */
    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /** Ends the list with a footer of the given text. */
    public void loadMoreEnd(String endText) {
        // The adapter must already be attached to a RecyclerView, because that view's context is
        // used to build the footer.
        TextView footer = new TextView(getRecyclerView().getContext());
        footer.setText(endText);
        footer.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp: 30 px above and below the text.
        footer.setPadding(0, 30, 0, 30);
        setFooterView(footer);
        loadMoreEnd();
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_TOP) {
            SnapUpListItemEntityPhp top = item.getRankTopSnap();
            ImageLoaderUtil.loadWithRadius(top.getBanner(), helper.getView(R.id.iv_banner), 0);
            // startCountDown multiplies by 1000, so both values are in seconds. For example, a
            // deadline of 1000 and a server_time of 400 give 600 s, shown first as 00:10:00.
            // Taking the server's own time keeps the device clock out of the remaining time.
            startCountDown(helper.getView(R.id.tv_count_down), top.getDeadline() - top.getServer_time());
            List<NormGoodsBean> goods = top.getData();
            // The loop always covers all three blocks. With only two goods, the third block is
            // made INVISIBLE, so it keeps its space in the header and gets no click listener.
            for (int i = 0; i < RANK_BASES.length; i++) {
                View base = helper.getView(RANK_BASES[i]);
                base.setVisibility(i < goods.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < goods.size()) {
                    showGoods(base, goods.get(i), i + 1);
                    helper.addOnClickListener(RANK_BASES[i]);
                }
            }
        } else {
            // Adding 3 to the adapter position assumes the top row is at position 0. The first
            // list row, at position 1, is shown as rank 4.
            showGoods(helper.itemView, item.getRankListSnap(), helper.getAdapterPosition() + 3);
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    /**
     * Used by both the top blocks and the list rows, so both layouts need the same tv_rank_no,
     * tv_goods_name, tv_goods_price, tv_goods_sales and iv_goods_pic ids.
     */
    private static void showGoods(View base, NormGoodsBean goods, int rank) {
        ((TextView) base.findViewById(R.id.tv_rank_no)).setText(String.valueOf(rank));
        ((TextView) base.findViewById(R.id.tv_goods_name)).setText(goods.getTitle());
        ((TextView) base.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
        ((TextView) base.findViewById(R.id.tv_goods_sales)).setText("已抢" + goods.getSales() + "件");
        ImageLoaderUtil.loadWithRadius(goods.getImage(), base.findViewById(R.id.iv_goods_pic), 5);
    }

    private void startCountDown(TextView view, long seconds) {
        if (countDown != null) {
            countDown.cancel();
        }
        // The ended text is set first, so a round with 0 or fewer seconds left stays ended, with
        // no timer and no reload.
        view.setText("本场已结束");
        if (seconds > 0) {
            // The earlier timer was cancelled above, so only one timer can tick and call the
            // reload listener.
            countDown = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long left) {
                    // Remaining milliseconds are rounded up to whole seconds. For example, 3600500
                    // ms gives 3601 s, shown as 01:00:01, so the last second never shows as
                    // 00:00:00. Hours are not capped, so 100 hours shows as 100.
                    long s = (left + 999) / 1000;
                    view.setText(String.format(Locale.CHINESE, "距结束 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
                }

                @Override
                public void onFinish() {
                    view.setText("本场已结束");
                    // With no listener set, the text changes to ended and nothing is reloaded.
                    if (onReloadListener != null) {
                        onReloadListener.onReload();
                    }
                }
            }.start();
        }
    }
}
