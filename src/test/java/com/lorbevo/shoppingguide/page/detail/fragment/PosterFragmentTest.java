/*
 * Checks the poster fragments that render a goods share card: prices, coupon, end date, channel
 * badge, QR image and product pictures. Each fragment is hosted in a bare FragmentActivity, fed a
 * bean parsed from lenient JSON and picture URLs on a local API server, and its views are read
 * directly. The server's request log lets one test prove which pictures were fetched, and QR
 * images are decoded back with ZXing to compare their text. The time zone is pinned so the end
 * time formats to one fixed day.
 */
package com.lorbevo.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorbevo.shoppingguide.page.detail.bean.GoodsShareBean;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.stub.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Empty data: the tests use the server only for the picture URLs made by pics and for its
        // request log.
        server = new ApiServer("{}");
        // goods_end_time 1700000000 lies late in a UTC day but early in the next day at UTC+8, so
        // the asserted 11月15日 depends on this default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a fresh activity for every fragment, so hosted fragments never share a host; commit
     * queues the add on the main looper.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    /**
     * Gson parses this leniently, accepting unquoted keys and single quotes. Only quan_price and
     * is_tmall vary: a quan_price of 0 removes the coupon, and is_tmall 1 gives the red badge
     * 0xFFE01030 while 0 gives orange 0xFFFF8000, as the tests below show.
     */
    private static GoodsShareBean bean(String quanPrice, int isTmall) {
        return new Gson().fromJson("{quan_price:'" + quanPrice + "',original_price:'39.90',price:'29.9',"
                + "goods_price_text:'券后',goods_price_type:'到手',is_tmall:" + isTmall
                + ",title:'纯棉T恤',goods_end_time:1700000000}", GoodsShareBean.class);
    }

    /**
     * URLs are named by list size and index: pics(3) gives pic/p3_1.png to pic/p3_3.png, so a
     * request path shows which list it came from.
     */
    private static ArrayList<String> pics(int count) {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            pics.add(server.baseUrl + "pic/p" + count + "_" + i + ".png");
        }
        return pics;
    }

    /**
     * Picture loading is asynchronous, so this polls for up to five seconds until every view has a
     * drawable.
     */
    private static void awaitPictures(ImageView... views) {
        Ui.until(() -> Arrays.stream(views).allMatch(v -> v.getDrawable() != null));
    }

    /**
     * Samples one pixel near the top left corner; the asserts expect a single fill colour there.
     */
    private static int color(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /**
     * Copies the ARGB pixels into a ZXing luminance source and decodes; decode throws when no
     * readable code is found, which fails the test.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void posterOneShowsCouponGoodsWithItsPictureAndQr() throws Exception {
        PosterOneFragment poster = host(PosterOneFragment.newInstance(bean("10.00", 1), pics(1), true));
        poster.showQrCode("http://share.example/goods/1", true);

        // original_price 39.90 shows as ¥39.9, with the trailing zero trimmed, and is struck
        // through while a coupon applies; quan_price 10.00 likewise becomes 10元券.
        assertEquals("¥39.9", text(poster.tvPriceOrigin));
        assertEquals(View.VISIBLE, poster.tvPriceOrigin.getVisibility());
        assertTrue((poster.tvPriceOrigin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10元券", text(poster.tvCoupon));
        // With a coupon the prefix is goods_price_text plus ¥; without one it is goods_price_type,
        // as the next test shows with 到手¥.
        assertEquals("券后¥", text(poster.tvPricePre));
        assertEquals("29.9", text(poster.tvPrice));
        assertEquals("纯棉T恤", text(poster.tvGoodsName));
        assertEquals("11月15日前有效", text(poster.tvLimitDate));
        assertEquals(0xFFE01030, color(poster.imgGoodsChannel));
        assertEquals(View.VISIBLE, poster.imgQrShare.getVisibility());
        assertEquals("http://share.example/goods/1", decodeQr(poster.imgQrShare));
        // The single URL pic/p1_1.png must load into the first picture view.
        awaitPictures(poster.posterPic1);
    }

    @Test
    public void posterThreeShowsNoCouponGoodsWithThreePictures() {
        PosterThreeFragment poster = host(PosterThreeFragment.newInstance(bean("0", 0), pics(3), false));

        // A quan_price of 0 hides the coupon block and the struck original price as INVISIBLE, so
        // their space is kept.
        assertEquals(View.INVISIBLE, poster.layoutCoupon.getVisibility());
        assertEquals(View.INVISIBLE, poster.tvPriceOrigin.getVisibility());
        assertEquals("到手¥", text(poster.tvPricePre));
        assertEquals("29.9", text(poster.tvPrice));
        assertEquals(0xFFFF8000, color(poster.imgGoodsChannel));
        // With no showQrCode call and false as the last argument, the tip and the QR image stay
        // INVISIBLE.
        assertEquals(View.INVISIBLE, poster.tv_tip1.getVisibility());
        assertEquals(View.INVISIBLE, poster.imgQrShare.getVisibility());
        awaitPictures(poster.posterPic1, poster.posterPic2, poster.posterPic3);
    }

    @Test
    public void posterFourShowsFourPicturesAndTheErrorQr() throws Exception {
        PosterFourFragment poster = host(PosterFourFragment.newInstance(bean("5.5", 1), pics(4), true));
        // showErrorQr puts a grey image into the QR view, sampled below as 0xFF9E9E9E.
        poster.showErrorQr();

        // 5.5 keeps its decimal, while 10.00 in the first test loses both zeros.
        assertEquals("5.5元券", text(poster.tvCoupon));
        assertEquals("11月15日前有效", text(poster.tvLimitDate));
        assertEquals(0xFF9E9E9E, color(poster.imgQrShare));
        awaitPictures(poster.posterPic1, poster.posterPic2, poster.posterPic3, poster.posterPic4);
    }

    @Test
    public void picturesLoadOnlyWhenEachPosterHasEnough() throws Exception {
        // The server is shared by the whole class, so requests from earlier tests are cleared
        // first.
        server.requests.clear();
        // Three gets two URLs, four gets three and one gets none, each fewer than its poster
        // shows.
        PosterThreeFragment three = host(PosterThreeFragment.newInstance(bean("0", 0), pics(2), true));
        PosterFourFragment four = host(PosterFourFragment.newInstance(bean("0", 0), pics(3), true));
        PosterOneFragment one = host(PosterOneFragment.newInstance(bean("0", 0), new ArrayList<>(), true));
        // Waiting on the poster with a full list also gives the short ones time to issue any
        // requests they would make.
        awaitPictures(host(PosterOneFragment.newInstance(bean("0", 0), pics(1), true)).posterPic1);

        // Exactly one request, so the posters with too few URLs asked for nothing, not even part
        // of their lists.
        assertEquals(Arrays.asList("/pic/p1_1.png"), server.requests);
        assertNull(three.posterPic1.getDrawable());
        assertNull(four.posterPic1.getDrawable());
        assertNull(one.posterPic1.getDrawable());
    }

    @Test
    public void anEmptyQrUrlForcesTheQrVisibleAndKeepsItsImage() throws Exception {
        // A null picture list is accepted.
        PosterThreeFragment three = host(PosterThreeFragment.newInstance(bean("0", 0), null, false));
        three.showErrorQr();
        // An empty URL makes the QR view VISIBLE even though false was passed, and the earlier
        // grey error image stays, since no new code is drawn.
        three.showQrCode("", false);
        assertEquals(View.VISIBLE, three.imgQrShare.getVisibility());
        assertEquals(0xFF9E9E9E, color(three.imgQrShare));

        PosterFourFragment four = host(PosterFourFragment.newInstance(bean("0", 0), null, true));
        // setQrCode draws the code but keeps it INVISIBLE for false; passing null afterwards makes
        // it VISIBLE, as the empty URL did above.
        four.setQrCode("http://share.example/goods/4", false);
        assertEquals(View.INVISIBLE, four.imgQrShare.getVisibility());
        assertEquals("http://share.example/goods/4", decodeQr(four.imgQrShare));
        four.setQrCode(null, false);
        assertEquals(View.VISIBLE, four.imgQrShare.getVisibility());
    }
}
