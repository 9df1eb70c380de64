/*
 * Gives each presenter an ApiServer built over one shared OkHttpClient, plus a parameter map and a
 * Gson instance for subclasses. addDisposable runs a request on an I/O thread, delivers the result
 * on the main thread and keeps the subscription so that detachView can cancel it.
 */
package com.solsatro.cn.base;

import com.google.gson.Gson;
import com.solsatro.cn.pub.ApiServer;
import com.solsatro.cn.pub.Constants;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter基类：接口服务、请求参数和订阅管理
 */
public class BasePresenter<V extends BaseView> {
    /**
     * Because this is static, every presenter shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected V baseView;
    protected ApiServer apiServer;
    protected Map<String, Object> mParams = new HashMap<>();
    protected Gson mGson = new Gson();
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        // Retrofit needs a base URL ending in "/", which HOST leaves off. HOST is read here, so a
        // later change to it reaches only presenters built afterwards.
        apiServer = new Retrofit.Builder()
                .baseUrl(Constants.HOST + "/")
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 页面销毁时取消所有请求
     */
    public void detachView() {
        // clear disposes the subscriptions but leaves the container usable for new requests.
        mDisposables.clear();
    }
}
