/*
 * Mirrors BaseActivity for fragments. Setup runs in onCreateView and teardown in onDestroyView, so
 * a fragment whose view is destroyed and recreated binds, builds a presenter and registers again
 * each time.
 */
package com.solsatro.cn.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solsatro.cn.utils.AvToast;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：布局、ButterKnife绑定、Presenter、EventBus注册
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // This is the host activity, and showError's toasts go through it.
        mContext = getActivity();
        mPresenter = createPresenter();
        // 有的 Fragment 在 initData 里自己注册
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initData();

    @Override
    public void showError(String msg) {
        AvToast.makeText(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        // Detaching cancels the presenter's requests, so no callback reaches views that are about
        // to be unbound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Unregistering here pairs with the registration in onCreateView, so the next view
        // creation can register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
