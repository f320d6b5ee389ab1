/*
 * Renders a share poster from three product pictures: one 260 dp square and two smaller squares.
 * newInstance packs the bean, the picture URLs and the tip flag into the arguments. initView sizes
 * the three pictures, reads the arguments back into goodsShareBean and pics, and loads the first
 * three URLs. It then calls setShowState and setGoodsInfo to fill in prices, coupon, channel tag,
 * title and validity date. Callers later handle the QR image through showQrCode, showErrorQr or
 * getImgQrShare, once the views are bound.
 */
package com.lorbevo.shoppingguide.page.detail.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.detail.bean.GoodsShareBean;
import com.lorbevo.shoppingguide.util.date.DateUtil;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @profile 三张图片的海报
 */
public class PosterThreeFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    private GoodsShareBean goodsShareBean;

    /**
     * Writes the same three keys that initView reads, so both sides must change together. The list
     * needs at least three URLs, or no picture loads at all.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean isShowTip) {

        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(Constants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShowTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must define all fifteen ids the view binder looks up, or binding fails.
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }
    private ArrayList<String> pics=new ArrayList<>();

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams p1 = posterPic1.getLayoutParams();
        p1.width = DensityUtil.dp2px(260);
        p1.height = p1.width;
        posterPic1.setLayoutParams(p1);

        ViewGroup.LayoutParams p2 = posterPic2.getLayoutParams();
        // Each side picture is half of 260 dp less 20 dp, made square. If dp2px returned 520 and
        // 40, this gives 520 / 2 - 40 = 220 px. Integer division drops the half pixel when the
        // first value is odd.
        p2.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(20);
        p2.height = p2.width;
        posterPic2.setLayoutParams(p2);

        ViewGroup.LayoutParams p3 = posterPic3.getLayoutParams();
        p3.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(20);
        p3.height = p3.width;
        posterPic3.setLayoutParams(p3);
        Bundle b = getArguments();
        if (b != null) {
            goodsShareBean = (GoodsShareBean) b.getSerializable(Constants.KEY_BEAN);
            pics = b.getStringArrayList("pics");
            // Loading is all or nothing: a null list or fewer than three URLs leaves all three
            // pictures empty, and URLs past the third are ignored. Each picture is loaded with
            // radius 5.
            if (pics != null && pics.size() > 2) {
                ImageLoaderUtil.loadWithRadius(pics.get(0), posterPic1, 5);
                ImageLoaderUtil.loadWithRadius(pics.get(1), posterPic2, 5);
                ImageLoaderUtil.loadWithRadius(pics.get(2), posterPic3, 5);
            }
            setShowState(b.getBoolean("show", false));
            setGoodsInfo(goodsShareBean);
        }
    }

    private void setGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            // With a positive coupon value, the coupon row and the struck-through original price
            // are shown. Otherwise the coupon row goes INVISIBLE, keeping its space, and the price
            // prefix uses the price type instead of the price text.
            boolean hasCoupon = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtil.format(bean.getOriginal_price()));
                // setFlags overwrites every existing flag on this paint with just these two.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                tvPrice.setText(bean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.format(bean.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }
            // Exactly 1 picks the first tag drawable; any other value picks the second.
            boolean isTmall = bean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = bean.getTitle();
            // Only the first line gets the 23 dp margin. An empty or null title leaves the view's
            // text unchanged.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString ss = new SpannableString(goodsName);
                // 占位图到文字的缩进
                ss.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // Converts seconds to milliseconds in long arithmetic, so 86400 becomes 86400000. The
            // text then shows only the month and day.
            long time = goodsShareBean.getGoods_end_time() * 1000L;
            tvLimitDate.setText(DateUtil.getMonth(time) + "月" + DateUtil.getDay(time) + "日前有效");
        }
    }



    public void showErrorQr() {
        // Replaces only the image. It needs the fragment attached, because getResources() does.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }


    /**
     * INVISIBLE keeps the space of the tip and the QR image, so hiding them does not shift the
     * poster layout.
     */
    public void setShowState(boolean show) {
        if (show) {
            tv_tip1.setVisibility(View.VISIBLE);
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            tv_tip1.setVisibility(View.INVISIBLE);
            imgQrShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty or null url only forces the view visible. Otherwise needShare sets the visibility,
     * overriding setShowState, and the QR bitmap for the url replaces the image.
     */
    public void showQrCode(String url, boolean needShare) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {//二维码逻辑
            imgQrShare.setVisibility(needShare ? View.VISIBLE : View.INVISIBLE);
            imgQrShare.setImageBitmap(QrCodeUtil.createQrBitmap(url));
        }
    }

    /**
     * Returns the bound view itself, which is null once unbind has run.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }


}
