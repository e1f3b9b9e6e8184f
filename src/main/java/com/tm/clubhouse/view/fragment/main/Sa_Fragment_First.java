/*
 * Home page fragment with a banner carousel on top and a scrollable tab strip over a ViewPager of
 * six child pages. initAllMembersView creates one child page per entry in titles, passing each
 * page its title, and links the ViewPager to the TabLayout. On every onResume the banner images
 * are requested from the server, and a successful reply replaces the banner's adapter.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.library.banner.BannerLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyBannerBean;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.MyPagerAdapter;
import com.tm.clubhouse.view.adapter.fragment.WebBannerAdapter;
import com.tm.clubhouse.view.fragment.main.chatchild.Fragment_Warm;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_ChatRoom_Hot_Fragment;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_Fragement_About_Play;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_Fragment_Frist_Child;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_Fragment_SameCity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 首页：轮播 + 推荐/同城/陪玩/暖心/热门/聊天室
 */
public class Sa_Fragment_First extends BaseFragment {
    @BindView(R.id.first_banner)
    BannerLayout firstBanner;
    @BindView(R.id.first_tl)
    TabLayout firstTl;
    @BindView(R.id.first_vp)
    ViewPager firstVp;

    /**
     * The host activity is captured in onAttach and used as the context for the banner adapter.
     */
    Activity activity;
    /**
     * Order matters: each title is handed to the child page at the same index in
     * initAllMembersView.
     */
    private String[] titles = new String[]{"推荐", "同城", "陪玩", "暖心", "热门", "聊天室"};

    public static Sa_Fragment_First newInstance(String from) {
        Sa_Fragment_First fragment = new Sa_Fragment_First();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other context type throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_first;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(Sa_Fragment_Frist_Child.newInstance(titles[0]));
        fragments.add(Sa_Fragment_SameCity.newInstance(titles[1]));
        fragments.add(Sa_Fragement_About_Play.newInstance(titles[2]));
        fragments.add(Fragment_Warm.newInstance(titles[3]));
        fragments.add(Sa_ChatRoom_Hot_Fragment.newInstance(titles[4]));
        fragments.add(Sa_Fragment_ChatRonm.newInstance(titles[5]));
        //子页面放在子FragmentManager里，切回首页时随首页一起重建
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        // A limit equal to the page count keeps all six pages alive off-screen, so swiping never
        // destroys a child page but every page stays in memory.
        firstVp.setOffscreenPageLimit(fragments.size());
        firstVp.setAdapter(pagerAdapter);
        firstTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps the
        // selected tab and the current page in sync.
        firstTl.setupWithViewPager(firstVp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded on every resume, so it refreshes each time the page comes back to
        // the foreground.
        getBanner();
    }

    //首页轮播
    private void getBanner() {
        HttpParams params = new HttpParams();
        params.put("cid", "1");
        OkGo.<String>post(URLs.BANNER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBannerBean>() {
                        }.getType();
                        // The whole response body is parsed as a MyBannerBean, and a code of 1 is
                        // treated as success.
                        MyBannerBean bannerBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bannerBean.getCode() == 1) {
                            // The reply can arrive after the fragment has left or its views were
                            // unbound, so the banner is touched only while the fragment is added
                            // and the view is still bound.
                            if (isAdded() && firstBanner != null) {
                                List<ImgsBean> imgs = new ArrayList<>();
                                // Each URL returned is wrapped in an ImgsBean, because the list
                                // handed to WebBannerAdapter holds ImgsBean items.
                                for (String url : bannerBean.getData()) {
                                    ImgsBean bean = new ImgsBean();
                                    bean.setImg(url);
                                    imgs.add(bean);
                                }
                                // Each successful load replaces the previous adapter with a new
                                // one.
                                firstBanner.setAdapter(new WebBannerAdapter(activity, imgs));
                            }
                        } else {
                            // Any code other than 1 shows the server's message as a toast and
                            // leaves the current banner as it is.
                            UIhelper.ToastMessage(bannerBean.getMsg());
                        }
                    }

                    // This override only calls super, so nothing is shown while loading.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    // On a network failure only super runs, so the banner shown before stays
                    // unchanged.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
