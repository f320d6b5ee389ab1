package com.lorbevo.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.lorbevo.shoppingguide.model.UserInfoBean;
import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.lorbevo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.lorbevo.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.lorbevo.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.lorbevo.shoppingguide.page.index.personal.bean.PersonalConfigBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The API: one endpoint, the route in the parameter r.
 */
public interface ApiService {
    String API = "api";

    @GET(API)
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET(API)
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    /** A list of goods: the home pick feed and the other goods lists. */
    @GET(API)
    Observable<BaseResult<List<NormGoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    /** The home columns, in the pager's order; also the 9.9 navigation entries and tabs. */
    @GET(API)
    Observable<BaseResult<List<HomeColumnBean>>> getHomeColumns(@QueryMap Map<String, String> params);

    /** The float ad, or a web column's url. */
    @GET(API)
    Observable<BaseResult<HomeColumnBean>> getHomeColumn(@QueryMap Map<String, String> params);

    @GET(API)
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    @GET(API)
    Observable<BaseResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

    /** The snap-up rounds and the current one. */
    @GET(API)
    Observable<BaseResult<DdqNewDataBean>> getDdqRounds(@QueryMap Map<String, String> params);
    /** The categories, as the whole answer. */
    @GET(API)
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    /** The user's favourites; deleting some answers the ones left. */
    @GET(API)
    Observable<BaseResult<List<FavoriteGoodsBean>>> getFavorites(@QueryMap Map<String, String> params);

    @GET(API)
    Observable<BaseResult<PersonalConfigBean>> getPersonalConfig(@QueryMap Map<String, String> params);
}
