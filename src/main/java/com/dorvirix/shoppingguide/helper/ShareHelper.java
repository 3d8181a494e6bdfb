package com.dorvirix.shoppingguide.helper;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the share content of a page and hands it to the caller on the main thread.
 * A failed answer shows its message.
 */
public class ShareHelper {

    /** What is shared: the page's link. */
    public static final String SHARE_TYPE = "link";
    /** Where the share starts: the app. */
    public static final String SHARE_FROM = "app";

    private static final ShareHelper INSTANCE = new ShareHelper();

    public interface OnShareContentListener {
        void onShareContent(ShareContentBean content);
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void loadShareContent(Context context, String shareType, String shareFrom, String pageType,
                                 String pageName, OnShareContentListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("share_type", shareType);
        params.put("share_from", shareFrom);
        params.put("type", pageType);
        params.put("page", pageName);
        ApiHelper.INSTANCE.getShareContent(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        listener.onShareContent(result.getData());
                    } else {
                        ToastUtil.showShort(result.getMsg());
                    }
                }, error -> LogUtil.error(error.toString()));
    }
}
