package com.lorbevo.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_net.request.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ApiRequest {
    public static ApiService api() {
        return ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
    }

    /** The parameters of a request: its route r, the given names and values, and the common ones. */
    public static Map<String, String> params(Context context, String route, String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return RequestParamsUtil.buildParams(params, context);
    }

    /** Sends the request in the background and hands its answer or its error to the main thread. */
    public static <T> Disposable call(Observable<T> request, Consumer<T> onResult, Consumer<Throwable> onError) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }
}
