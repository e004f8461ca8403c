/*
 * Template for the app's fragments. onCreateView inflates the layout, binds views into the
 * fragment, creates a new disposable container and registers with EventBus when the class carries
 * BindEventBus. It then calls onInitView with the host activity's intent, followed by
 * onInitViewModel. onDestroyView disposes subscriptions and unregisters, so each view lifetime
 * gets its own container.
 */
package com.sollario.yitoutiao.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.sollario.yitoutiao.Event.BindEventBus;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates and binds the layout, then hands over to onInitView and
 * onInitViewModel.
 */
public abstract class BaseFragment extends Fragment {

    protected CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        mCompositeDisposable = new CompositeDisposable();
        // onCreateView runs again whenever the view is recreated, for example after returning from
        // the back stack. The isRegistered check stops EventBus from throwing on a second
        // registration.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getActivity() must not be null here; the intent passed is the host activity's, not
        // fragment arguments.
        onInitView(savedInstanceState, getActivity().getIntent());
        onInitViewModel();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void onInitView(Bundle savedInstanceState, Intent intent);

    protected void onInitViewModel() {
    }

    public void onFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onDestroyView() {
        // Disposing here ends subscriptions tied to the old view. The next onCreateView replaces
        // the disposed container with a new one.
        mCompositeDisposable.dispose();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
