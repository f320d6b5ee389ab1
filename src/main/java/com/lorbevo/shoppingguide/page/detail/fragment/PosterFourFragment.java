/*
 * Shows a share poster for one product: a large picture, three small ones, price and coupon
 * details, title, validity date and an optional QR code. newInstance stores the product bean,
 * picture URLs and QR flag in the arguments. initView sizes the four pictures, reads the arguments
 * back, loads the pictures and fills the text through setGoodsInfo. setQrCode, showErrorQr,
 * setShareVisible and getQrShareImage work on the bound QR views, so they must not run before
 * binding or after unbind.
 */
package com.lorbevo.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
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
 * 商品分享样式 设计方案4
 */
public class PosterFourFragment extends BaseMvpFragment {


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
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set from the arguments in initView and read again by setGoodsInfo for the end time.
     */
    private GoodsShareBean goods;
    /**
     * Starts empty, but initView replaces it with the arguments' list, which is null if the key is
     * absent.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * Packs the bean, the picture URLs and the QR flag under the keys "pics" and "show". initView
     * reads the same keys back, so a renamed key must change in both places.
     */
    public static PosterFourFragment newInstance(GoodsShareBean bean, ArrayList<String> pics, boolean isQr) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(Constants.KEY_BEAN, bean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", isQr);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View root) {

        //裁剪宽高
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The large picture is square, 260dp less 20dp on each side. At a density of 2 that is 520
        // - 40 = 480 px.
        layoutParams1.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a third of 260dp less 20dp, using integer division. At density 2,
        // 520 / 3 = 173, and 173 - 40 = 133 px square.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);


        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");

            // Pictures load only when at least four URLs are present. With three or fewer, none of
            // the four views gets an image, and entries past the fourth are ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoaderUtil.loadWithRadius(pics.get(0), posterPic1, 5);
                ImageLoaderUtil.loadWithRadius(pics.get(1), posterPic2, 5);
                ImageLoaderUtil.loadWithRadius(pics.get(2), posterPic3, 5);
                ImageLoaderUtil.loadWithRadius(pics.get(3), posterPic4, 5);
            }

            setShareVisible(bundle.getBoolean("show", false));
            setGoodsInfo(goods);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * Does nothing for a null bean. A positive coupon amount picks the coupon layout with a
     * struck-through original price. Otherwise the coupon block is hidden but keeps its space, and
     * only the price is shown.
     */
    private void setGoodsInfo(GoodsShareBean goods) {
        if (goods != null) {
            double quanPrice = NumberUtil.toDouble(goods.getQuan_price());
            // Only an amount greater than zero counts as a coupon, so zero takes the plain-price
            // branch.
            boolean hasCoupon = quanPrice > 0;

            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginStr = "¥" + NumberUtil.format(goods.getOriginal_price());
                tvPriceOrigin.setText(priceOriginStr);//原价
                // setFlags replaces the paint's flags with exactly these two, so anti-aliasing
                // stays on alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG); //加删除线
                tvPrice.setText(goods.getPrice());//券后价
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));//前缀
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.format(goods.getQuan_price())));//优惠券
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                // tvPriceOrigin is not touched in this branch, so its visibility stays as the
                // layout set it.
                tvPricePre.setText(goods.getGoods_price_type() + "¥");
                tvPrice.setText(goods.getPrice());//原价

            }

            // Only an is_tmall value of 1 selects the Tmall badge. Any other value shows the
            // Taobao one.
            boolean isTmall = goods.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goods.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents only the first line of the title by 23dp. The following lines start at
                // the left edge.
                spannableString.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0),
                        0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }


            // The end time is in seconds. Multiplying by 1000L in long arithmetic gives
            // milliseconds, so 86400 becomes 86400000.
            long endTimeMillis = this.goods.getGoods_end_time() * 1000L;
            //月份 + 日
            String limitTime = DateUtil.getMonth(endTimeMillis) + "月" + DateUtil.getDay(endTimeMillis) + "日" + "前有效";
            tvLimitDate.setText(limitTime);



        }
    }

    public void showErrorQr() {
        // Swaps in a fixed error picture and leaves visibility as it is.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setShareVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the poster the same size whether or not the QR part
        // shows.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    //生成二维码
    public void setQrCode(final String generateUrl, final boolean isQrVisible) {

        // An empty URL makes the image visible but sets no new bitmap. Whatever it showed before,
        // such as the picture from showErrorQr, stays.
        if (TextUtils.isEmpty(generateUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isQrVisible ? View.VISIBLE : View.INVISIBLE);
            // Otherwise the URL is encoded into a new QR bitmap, which is shown or hidden
            // according to isQrVisible.
            Bitmap qr = QrCodeUtil.createQrBitmap(generateUrl);
            imgQrShare.setImageBitmap(qr);
        }

    }


    /**
     * Returns the bound view itself, which is null after unbind.
     */
    public AppCompatImageView getQrShareImage() {
        return imgQrShare;
    }


}
