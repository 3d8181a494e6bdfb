package com.dorvirix.shoppingguide.page.detail0715;

import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dorvirix.shoppingguide.page.detail0715.contract.DetailContract;
import com.dorvirix.shoppingguide.page.detail0715.detailjd.GoodsDetailsJdFragment;
import com.dorvirix.shoppingguide.page.detail0715.detailpdd.GoodsDetailsPddFragment;
import com.dorvirix.shoppingguide.page.detail0715.presenter.DetailPresenter;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * The goods detail screen (extra "intentBean": IntentGoodsDetailBean). It loads the goods and shows
 * GoodsDetailsPddFragment for pdd goods and GoodsDetailsJdFragment for jd and tb goods; a goods the
 * server does not know shows the error state, with a retry.
 */
public class GoodsDetailActivity extends BaseMvpActivity implements DetailContract.DetailView {

    private IntentGoodsDetailBean intentBean;
    private LoadStatusView loadStatusView;
    private Fragment fragment;

    @Override
    protected MvpPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initViews() {
        // the pages lay their title bar under the status bar themselves
        StatusBarUtil.adaptStatusBar(this, null, false);
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra("intentBean");
        loadStatusView = findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadGoodsDetail());
        loadGoodsDetail();
    }

    private void loadGoodsDetail() {
        loadStatusView.showLoading();
        ((DetailPresenter) getPresenter()).loadGoodsDetail(this, intentBean);
    }

    @Override
    public void showGoodsDetail(GoodsDetailNewBean detail) {
        loadStatusView.showContent();
        fragment = detail instanceof PddGoodsDetailBean ? GoodsDetailsPddFragment.newInstance(intentBean, detail)
                : GoodsDetailsJdFragment.newInstance(intentBean, detail);
        getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_content, fragment).commit();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        loadStatusView.showError();
    }

    /**
     * The list's own way back (jd, pdd).
     */
    public void closeDetailPanel() {
        finish();
    }

    /**
     * Back first closes the page's comments, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (fragment instanceof GoodsDetailsJdFragment && ((GoodsDetailsJdFragment) fragment).handleBackPressed()
                || fragment instanceof GoodsDetailsPddFragment && ((GoodsDetailsPddFragment) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
