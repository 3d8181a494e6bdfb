/*
 * Fills the personal center in two parts. initPage sets the click handlers, finds the hot area,
 * and posts loadConfig, which shows a skeleton, fetches the config, and through showConfig fills
 * the hot area, the three tool grids, the config-activity picture and the module views. refresh
 * fetches the signed-in user into showUser, then the sign state; while signed out it shows the
 * signed-out state without a request. Every tappable entry goes through open, which only acts on
 * entries that have a jump.
 */
package com.dorvirix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.index.home.obj.HomePickData;
import com.dorvirix.shoppingguide.page.index.home.obj.SignStateBean;
import com.dorvirix.shoppingguide.page.index.personal.PersonalCenterView;
import com.dorvirix.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.dorvirix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.dorvirix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.dorvirix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.dorvirix.shoppingguide.page.index.personal.components.ToolGridAdapter;
import com.dorvirix.shoppingguide.page.index.personal.obj.PersonalCenterConfig;
import com.dorvirix.shoppingguide.page.personal.login.LoginActivity;
import com.dorvirix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.UserInfoBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the personal center from the server: the config (hot entries, tool grids, the
 * config-activity picture and the picked modules) once, and the user (name, avatar, points,
 * estimates, and today's sign-in from the sign screen's state) on each refresh, or the signed-out
 * state. An entry opens its screen through the router; while signed out the name and avatar open
 * the sign-in screen; the sign-in area opens the sign screen.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    /**
     * Used as the first segment of every stat path this presenter builds.
     */
    static final String PAGE_PATH = "个人中心";

    private final PersonalCenterView view;
    /**
     * Found in initPage and filled by showConfig, so initPage must run before any config arrives.
     */
    private HotProxyAreaView hotArea;
    /**
     * Set in loadConfig; both request callbacks hide it.
     */
    private SkeletonScreen skeleton;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        Activity activity = view.hostActivity();
        // Shared by the name text and the avatar; when the user is already signed in, the tap does
        // nothing.
        View.OnClickListener toLogin = v -> {
            if (!UserSession.getInstance().isLogin(activity)) {
                activity.startActivity(LoginActivity.createIntent(activity));
            }
        };
        view.getLoginRegister().setOnClickListener(toLogin);
        view.getUserLogo().setOnClickListener(toLogin);
        view.getSignBase().setOnClickListener(v -> activity.startActivity(
                SignInNewActivity.createIntent(activity, EventStatTracker.buildPath(false, PAGE_PATH, "签到"))));
        hotArea = view.getTkToolsLayout().findViewById(R.id.hot_proxy_area);
        // The entry is looked up at click time, so clicks follow the latest hot list.
        hotArea.setOnItemClickListener((adapter, v, position) -> open(hotArea.getItemAt(position)));
        // after the page has bound its views: the skeleton takes the place (and id) of skeleton_root
        view.getSkeletonRoot().post(this::loadConfig);
    }

    private void loadConfig() {
        Activity activity = view.hostActivity();
        skeleton = Skeleton.bind(view.getSkeletonRoot()).load(R.layout.view_item_skeleton_fans_list).show();
        ApiHelper.INSTANCE.getPersonalConfig(ParamsUtil.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    skeleton.hide();
                    // Whether the status fails or the request errors, the skeleton is hidden
                    // first, so it never stays over the page.
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        showConfig(result.getData());
                    } else {
                        view.showMessage(result.getMsg());
                    }
                }, error -> {
                    skeleton.hide();
                    view.onError(error);
                });
    }

    @Override
    public void refresh() {
        Activity activity = view.hostActivity();
        UserSession session = UserSession.getInstance();
        // Signed out: the signed-out state is shown and no request is made.
        if (!session.isLogin(activity)) {
            showUser(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", session.getToken(activity));
        ApiHelper.INSTANCE.getUserInfo(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        showUser(result.getData());
                        // The sign state is fetched only after the user info succeeds, so it is
                        // never asked for while signed out.
                        loadSignState();
                    } else {
                        view.showMessage(result.getMsg());
                        // A failed status shows the message and then falls back to the signed-out
                        // state.
                        showUser(null);
                    }
                }, view::onError);
    }

    /** Today's sign-in (the sign screen's state): signed, with the days in a row, or not yet. */
    private void loadSignState() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().getToken(view.hostActivity()));
        ApiHelper.INSTANCE.getSignState(ParamsUtil.buildParams(params, view.hostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    SignStateBean state = result.getData();
                    // On a failed status or missing data the sign layouts are left as they were.
                    // Otherwise exactly one of the two sign layouts is shown; the days-in-a-row
                    // text is set even when not signed.
                    if (result.getStatus() == ApiCode.SUCCESS && state != null) {
                        view.getSignLayout().setVisibility(state.isSigned() ? View.VISIBLE : View.GONE);
                        view.getNotSignLayout().setVisibility(state.isSigned() ? View.GONE : View.VISIBLE);
                        view.getSignRemind().setText("已连续签到" + state.getDays() + "天");
                        view.getNotSignRemind().setText("今日未签到");
                    }
                }, view::onError);
    }

    private void showUser(UserInfoBean user) {
        // null means signed out, both for refresh while signed out and for a failed user-info
        // response.
        boolean in = user != null;
        view.getLoginRegister().setText(in ? user.getNickName() : "登录/注册");
        view.getSignBase().setVisibility(in ? View.VISIBLE : View.GONE);
        view.getPointInfoLayout().setVisibility(in ? View.VISIBLE : View.GONE);
        if (!in) {
            // Signed out clears the avatar and returns before the points and estimates, so those
            // keep their old text inside the hidden point layout.
            view.getUserLogo().setImageDrawable(null);
            return;
        }
        Glide.with(view.hostActivity()).load(user.getAvatar()).into(view.getUserLogo());
        view.getPointNum().setText(String.valueOf(user.getPoint()));
        // The estimates are shown as returned, prefixed with the yuan sign; no number formatting
        // is applied.
        view.getEstimateThisMonth().setText("¥" + user.getEstimateThisMonth());
        view.getEstimateLastMonth().setText("¥" + user.getEstimateLastMonth());
    }

    private void showConfig(PersonalCenterConfig config) {
        // orEmpty turns a missing list into an empty one, so no adapter or emptiness check
        // receives null.
        hotArea.setNewData(orEmpty(config.getHotList()));
        fillGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), config.getTkTools());
        fillGrid(view.getActivityLayout(), view.getActivityGrid(), config.getActivities());
        fillGrid(view.getToolsLayout(), view.getToolsGrid(), config.getTools());

        PersonalTkConfigBean act = config.getConfigAct();
        LinearLayout actLayout = view.getConfigActLayout();
        view.getConfigActImage().setVisibility(act == null ? View.GONE : View.VISIBLE);
        if (act != null) {
            ImageLoader.getInstance(view.hostActivity()).load(act.getImg(), view.getConfigActImage());
            view.getConfigActImage().setOnClickListener(v -> open(act));
        }
        // the picked modules, under the picture
        actLayout.removeViews(1, actLayout.getChildCount() - 1);
        List<HomePickData> modules = orEmpty(config.getModules());
        for (int i = 0; i < modules.size(); i++) {
            View module = moduleView(modules.get(i), i);
            if (module != null) {
                actLayout.addView(module);
            }
        }
        // The layout is hidden only when there is no picture and no module view was added, that
        // is, only the first child remains.
        actLayout.setVisibility(act == null && actLayout.getChildCount() == 1 ? View.GONE : View.VISIBLE);
    }

    private View moduleView(HomePickData module, int index) {
        Activity activity = view.hostActivity();
        // Module types 2, 3 and 4 get a jigsaw view; any other type returns null, and showConfig
        // skips it.
        switch (module.getModuleType()) {
            case 2:
                JigsawPuzzleStyle2View grid = new JigsawPuzzleStyle2View(activity);
                grid.bindData(module, 2);
                return grid;
            case 3:
                JigsawPuzzleStyle3View three = new JigsawPuzzleStyle3View(activity);
                three.bindData(module, index);
                return three;
            case 4:
                JigsawPuzzleStyle4View four = new JigsawPuzzleStyle4View(activity);
                four.bindData(module, index);
                return four;
            default:
                return null;
        }
    }

    private void fillGrid(LinearLayout layout, MyGridView grid, List<PersonalTkConfigBean> items) {
        // A missing or empty list hides the whole section; the grid still gets an adapter, which
        // then has no cells.
        layout.setVisibility(orEmpty(items).isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ToolGridAdapter(orEmpty(items)));
        // The item comes from the grid's adapter, which is the ToolGridAdapter over this list.
        grid.setOnItemClickListener((parent, v, position, id) -> open((PersonalTkConfigBean) parent.getItemAtPosition(position)));
    }

    private void open(PersonalTkConfigBean entry) {
        // Entries without a jump are ignored; otherwise the stat path is this page plus the
        // entry's name.
        if (entry != null && entry.getJump() != null) {
            BrandJumpHelper.jump(view.hostActivity(), entry.getJump(), EventStatTracker.buildPath(false, PAGE_PATH, entry.getName()));
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Returns a new empty list for null and otherwise the same list, not a copy.
        return list == null ? new ArrayList<>() : list;
    }
}
