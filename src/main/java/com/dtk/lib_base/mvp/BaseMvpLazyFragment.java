package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A presenter fragment that loads its data only once the page is seen. The subclass sets isPrepared
 * at the end of initView and calls lazyLoad itself; each time the page becomes visible to the user
 * later, onVisible calls lazyLoad again. lazyLoad checks both flags and whether its data is
 * already there.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    /**
     * The view is made and set up.
     */
    protected boolean isPrepared;

    /**
     * The page is visible to the user (its user-visible hint, as a ViewPager sets it).
     */
    protected boolean isUserVisible;

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isUserVisible = getUserVisibleHint();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Before the view is made there is nothing to show: initView's own lazyLoad call takes it.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * A page the user leaves is reset, so that it shows from its start next time.
     */
    protected void onInvisible() {
        onPageReset();
    }

    protected void onPageReset() {
    }

    /**
     * A hook a subclass calls when it learns that its page is shown.
     */
    protected void onFragmentVisible() {
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }
}
