/*
 * Shows one skill category's list of rooms or providers, using the skill id passed in the intent.
 * The category detail request runs first and fills the title, the form chips, the shared grade and
 * tag lists, and the first form filter. Its first list request only runs when the detail has at
 * least one form. Tab, chip, filter-popup and pull gestures all rewrite the shared filter fields
 * (sex, order, grade, form_id, page) before calling getCateScreen again. Joining a room starts
 * three requests (user info then join, background, guard). Each success adds to readyCount, and
 * the chat room is joined when the count reaches 3.
 */
package com.tm.clubhouse.view.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyLightingLableBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.home.MyClassStatic_bean;
import com.tm.clubhouse.bean.home.MyFirst_ChildBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.CJ_Adapter;
import com.tm.clubhouse.view.adapter.activity.Child_List_Hot_Adapter;
import com.tm.clubhouse.view.adapter.activity.Frist_Child_List_H_Adapter;
import com.tm.clubhouse.view.popwindows.Change_List_Popwindows;
import com.tm.clubhouse.view.popwindows.Frist_Child_List_Popwindows;
import com.tm.clubhouse.view.popwindows.Lightning_PopWindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the form-chip listener through cjOnclick and as the room listener of the hot list
 * adapter through jinRoom.
 */
public class Sausage_Frist_Child_List_Activity extends BaseActivity implements CJ_Adapter.CJListener, RoomListener {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.frist_child_rv)
    RecyclerView frist_child_rv;
    @BindView(R.id.cj_rv)
    RecyclerView cj_rv;
    @BindView(R.id.hot_list_rv)
    RecyclerView hotListRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.check_layout)
    RelativeLayout check_layout;
    @BindView(R.id.firstChildTv)
    ImageView firstChildTv;

    /**
     * Kept as a field because onActivityResult later updates the style label of the popup that is
     * currently open.
     */
    Lightning_PopWindows lightning_popWindows;

    Child_List_Hot_Adapter adapter;

    /**
     * Static and public, so the lists outlive this activity instance and are shared with other
     * code. getCateDetail clears and rebuilds both lists with every entry unchecked. The invite
     * flow reads back the checked entries.
     */
    public static List<MyClassStatic_bean> classStatic_beans = new ArrayList<>();
    public static List<MyLightingLableBean> myLightingLableBeans = new ArrayList<>();
    CJ_Adapter cj_adapter;
    Frist_Child_List_H_Adapter h_adapter;
    //弹窗 和筛选
    Frist_Child_List_Popwindows popwindows;
    /**
     * Tab labels in display order. The first three labels are online, hot and discount; same-city
     * is optional; filter is always last.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Taken from the server's isHasNext after each page. Load-more only advances the page while
     * this is true.
     */
    private boolean hasmore;
    /**
     * Skill id from the intent; it stays null when the extra is missing.
     */
    private String id;
    /**
     * An empty or null sex or grade means getCateScreen leaves that parameter out of the request.
     * order_time stays unset until a time is picked in the invite popup.
     */
    String sex, grade, order_time;
    /**
     * Category detail response. It stays null until getCateDetail succeeds, so every reader checks
     * it first.
     */
    BaseBean<CateDetailBean> beanBaseBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    MyBGBean bgBean;
    /**
     * Room id and password of the last jinRoom call, read later by joinRoom and joinChatRoom after
     * the async steps finish.
     */
    String roomid;
    String pas;
    /**
     * Form filter for the list request. form_ids is a separate value sent with the invite, which
     * the style picker can change without touching the list.
     */
    String form_id;
    /**
     * The invite popup overwrites the title, so dismissing it puts the skill name back once the
     * detail has loaded.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (beanBaseBean != null && beanBaseBean.getData() != null) {
                activityTitleIncludeCenterTv.setText("" + beanBaseBean.getData().getSkill_name());
            }
        }
    };
    /**
     * Invite defaults used when the popup never reports a sex or a count.
     */
    String sexs = "0", num = "1";

    @Override
    public int addContentView() {
        return R.layout.my_activity_frist_child_list;
    }


    @Override
    public void initData() {
        // Without the extra, id stays null and both requests send a null id.
        if (getIntent().hasExtra("id")) {

            id = getIntent().getStringExtra("id");
        }
        // Fixed placeholder title, replaced by the skill name when getCateDetail succeeds.
        activityTitleIncludeCenterTv.setText("刺激战场");

        darkImmerseFontColor();

        initViewPager();

    }

    private void initViewPager() {
        frist_child_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 刷新加载更多
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // A refresh restarts at page 1 and re-enables paging. The list itself is replaced
                // in getCateScreen's callback because page is 1.
                hasmore = true;
                page = 1;
                getCateScreen();
                // Ends the refresh animation after a 1000 ms delay, whether or not the request has
                // returned.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page the page number is not advanced, but the footer is still
                // finished below so it does not spin forever.
                if (hasmore) {
                    page++;
                    getCateScreen();
                }
                refreshFind.finishLoadMore();

            }
        });
        //CJ
        cj_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cj_adapter = new CJ_Adapter();
        cj_rv.setAdapter(cj_adapter);
        cj_adapter.setCjListener(this);


        hotListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Child_List_Hot_Adapter();
        // With nested scrolling off, the list scrolls together with its scrolling parent instead
        // of on its own.
        hotListRv.setNestedScrollingEnabled(false);
        hotListRv.setAdapter(adapter);
        adapter.setRoomListener(this);

        stringList.add("在线");
        stringList.add("火热");
        stringList.add("实惠");
        // The same-city tab is added only when the saved preference is exactly "1". This is why
        // the filter tab's position can be 3 or 4.
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "city_show"))) {
            if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "city_show").equals("1")) {
                stringList.add("同城");
            }
        }

        stringList.add("筛选");

        h_adapter = new Frist_Child_List_H_Adapter();
        h_adapter.setFristInterface(new Frist_Child_List_H_Adapter.FristInterface() {
            @Override
            public void Onclick(int position) {
                // Marks the tapped tab as selected before acting on it.
                h_adapter.setItem(position);
                // The filter tab is found by its label rather than its position, because its
                // position moves when the same-city tab is absent.
                if (stringList.get(position).equals("筛选")) {

                    // Each tap creates a new popup seeded with the current sex filter.
                    popwindows = new Frist_Child_List_Popwindows(Sausage_Frist_Child_List_Activity.this, frist_child_rv, sex);
                    showAsDropDown(popwindows, frist_child_rv, 0, 0);
                    // Grade choices are offered only after the category detail has loaded.
                    if (beanBaseBean != null) {
                        if (beanBaseBean.getData().getGrade() != null) {
                            popwindows.setGrade(beanBaseBean.getData().getGrade());
                        }
                    }
                    popwindows.setClossPop(new Frist_Child_List_Popwindows.ClossPop() {
                        @Override
                        public void close(int s, String order, String grade) {
                            // -1 means no sex was chosen. The empty string makes getCateScreen
                            // drop the sex parameter; for example, s = 2 gives sex "2".
                            if (s == -1) {
                                sex = "";
                            } else {
                                sex = "" + s;
                            }

                            // A new filter always restarts paging so the old pages are replaced,
                            // not appended to.
                            page = 1;
                            hasmore = true;
                            Sausage_Frist_Child_List_Activity.this.order = order;
                            Sausage_Frist_Child_List_Activity.this.grade = grade;
                            getCateScreen();
                        }
                    });
                } else {
                    // A sort tab clears the sex and grade filters but keeps the current form_id.
                    page = 1;
                    hasmore = true;
                    sex = "";
                    grade = "";
                    order = "";

                    // The first three positions are fixed. Same-city has no fixed index, so it is
                    // matched by its label.
                    if (position == 0) {
                        order = "online";
                    } else if (position == 1) {
                        order = "hot";
                    } else if (position == 2) {
                        order = "discount";
                    } else if (stringList.get(position).equals("同城")) {
                        order = "city";
                    }

                    getCateScreen();
                }
            }
        });
        frist_child_rv.setAdapter(h_adapter);
        h_adapter.setStringList(stringList);

        // Loads the category detail; the first list request is triggered from its callback.
        getCateDetail(id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the skill name, which the invite popup may have replaced with its own title.
        if (beanBaseBean != null) {
            if (beanBaseBean.getData() != null) {
                if (!Tools.isEmpty(beanBaseBean.getData().getSkill_name())) {
                    activityTitleIncludeCenterTv.setText("" + beanBaseBean.getData().getSkill_name());
                }
            }
        }
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.right_image:
                // The title changes while the invite popup is open and is restored by
                // mDismissListener on dismiss.
                activityTitleIncludeCenterTv.setText("闪电邀约");
                lightning_popWindows = new Lightning_PopWindows(Sausage_Frist_Child_List_Activity.this, titleLayout);
                showAsDropDown(lightning_popWindows, titleLayout, 0, 0);
                // Grade, tag, class name and style options are passed only when the detail is
                // available. Otherwise the popup opens without them.
                if (beanBaseBean != null && beanBaseBean.getData() != null) {
                    lightning_popWindows.setGrade(beanBaseBean.getData().getGrade());
                    lightning_popWindows.setTags(beanBaseBean.getData().getTags());
                    lightning_popWindows.setClassname(beanBaseBean.getData().getSkill_name());
                    lightning_popWindows.setStyle(form_name);
                }
                lightning_popWindows.setOnDismissListener(mDismissListener);
                lightning_popWindows.setShowPopwindows(new Lightning_PopWindows.showPopwindows() {
                    @Override
                    public void show() {
                        // Time picker popup shown over the invite popup. Its choice feeds
                        // order_time and num.
                        Change_List_Popwindows popwindows = new Change_List_Popwindows(Sausage_Frist_Child_List_Activity.this, null);
                        showAsDropDown(popwindows, titleLayout, 0, 0);

                        if (beanBaseBean != null) {
                            popwindows.setPopString(beanBaseBean.getData().getSpec());
                            popwindows.setListOnlcick(new Change_List_Popwindows.ListOnlcick() {
                                @Override
                                public void Poponclick(String s, String t, String num) {
                                    lightning_popWindows.setTimetext(s);
                                    order_time = s;
                                    Sausage_Frist_Child_List_Activity.this.num = num;
                                }
                            });
                        }
                    }

                    @Override
                    public void showSex(String s) {
                        sexs = s;
                    }

                    @Override
                    public void startNewActivity() {
                        Intent intent = new Intent(Sausage_Frist_Child_List_Activity.this, Sausage_Call_okami_Activity.class);
                        // No request is started until a time is chosen; the toast prompts for one.
                        if (Tools.isEmpty(order_time)) {
                            Toast.makeText(Sausage_Frist_Child_List_Activity.this, "请选择预约时间 ", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String grades = "";

                        // Joins the checked grades with commas and drops the trailing comma. For
                        // example, checked "A" and "B" build "A,B," and then "A,B". When nothing
                        // is checked the result stays empty.
                        for (int c = 0; c < classStatic_beans.size(); c++) {
                            if (classStatic_beans.get(c).isCheck()) {
                                grades = grades + classStatic_beans.get(c).getGrade() + ",";
                            }
                        }
                        if (grades.length() > 0) {
                            grades = grades.substring(0, grades.length() - 1);
                        }

                        String tags = "";
                        for (int c = 0; c < myLightingLableBeans.size(); c++) {
                            if (myLightingLableBeans.get(c).isCheck()) {
                                tags = tags + myLightingLableBeans.get(c).getTag() + ",";
                            }
                        }
                        if (tags.length() > 0) {
                            tags = tags.substring(0, tags.length() - 1);
                        }

                        // The "" + prefix turns a null id into the text "null". order_time gets a
                        // ":00" seconds suffix.
                        intent.putExtra("skill_id", "" + id);
                        intent.putExtra("order_time", order_time + ":00");
                        intent.putExtra("grade", grades + "");
                        intent.putExtra("tag", tags + "");
                        intent.putExtra("sex", sexs + "");
                        intent.putExtra("num", num + "");
                        // Sends form_ids, which may hold the style chosen through onActivityResult
                        // instead of the form used for the list.
                        intent.putExtra("form_id", "" + form_ids);
                        startActivity(intent);
                    }

                    @Override
                    public void startStyle() {
                        if (beanBaseBean != null && beanBaseBean.getData() != null) {
                            // Request code 121. The chosen style comes back through
                            // onActivityResult with result code 122.
                            startActivityForResult(new Intent(Sausage_Frist_Child_List_Activity.this, Sausage_Offer_Style_Activity.class)
                                    .putExtra("bean", beanBaseBean.getData()), 121);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Label of the first form, shown as the default style in the invite popup.
     */
    private String form_name = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 122 is handled; it carries the chosen FormBean. The request code is not
        // checked.
        if (resultCode == 122) {
            if (data.hasExtra("FormBean")) {
                CateDetailBean.FormBean fromBean = (CateDetailBean.FormBean) data.getSerializableExtra("FormBean");
                // Updates only the invite's form id and label; form_id and the list filter stay
                // unchanged.
                form_ids = "" + fromBean.getForm_id();
                lightning_popWindows.setStyle(fromBean.getForm_name());
            }
        }
    }

    public static void showAsDropDown(PopupWindow mPopWindow, View anchor, int xOff, int yOff) {
        // From API 24 (N) on, the popup height is set to the space below the anchor. For example,
        // on a 1920 px tall screen with the anchor's bottom at 300 px, the height becomes 1620 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels;
            mPopWindow.setHeight(height - visibleFrame.bottom);
            mPopWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            mPopWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }
    //得到分类详情
    private void getCateDetail(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Posts the skill id. The handler runs the steps below only when the code is 1.
        OkGo.<String>post(URLs.CATE_DETAIL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<CateDetailBean>>() {
                }.getType();
                beanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (beanBaseBean.getCode() == 1) {
                    activityTitleIncludeCenterTv.setText(beanBaseBean.getData().getSkill_name());
                    // The invite button stays visible only when is_fast equals 1.
                    if (beanBaseBean.getData().getIs_fast() != 1) {
                        rightImage.setVisibility(View.GONE);
                    }
                    cj_adapter.setForm(beanBaseBean.getData().getForm());
                    // When the form list is empty, no list request is ever made from here.
                    if (beanBaseBean.getData().getForm().size() > 0) {
                        form_name = beanBaseBean.getData().getForm().get(0).getForm_name();
                        form_id = "" + beanBaseBean.getData().getForm().get(0).getForm_id();
                        form_ids = form_id;
                        order = "online";
                        // The first list load uses the first form and the online sort.
                        getCateScreen();
                    }

                    // Rebuilds the shared grade list, with each entry unchecked and tagged with
                    // its index.
                    classStatic_beans.clear();
                    for (int i = 0; i < beanBaseBean.getData().getGrade().size(); i++) {
                        MyClassStatic_bean static_bean = new MyClassStatic_bean();
                        static_bean.setGrade(beanBaseBean.getData().getGrade().get(i));
                        static_bean.setCheck(false);
                        static_bean.setPosition(i);
                        classStatic_beans.add(static_bean);
                    }
                    // Rebuilds the shared tag list from the detail tags in the same way, copying
                    // each tag's code and name.
                    myLightingLableBeans.clear();
                    for (int i = 0; i < beanBaseBean.getData().getTags().size(); i++) {
                        MyLightingLableBean myLightingLableBean = new MyLightingLableBean();
                        myLightingLableBean.setCheck(false);
                        myLightingLableBean.setTag(beanBaseBean.getData().getTags().get(i).getTag());
                        myLightingLableBean.setTag_name(beanBaseBean.getData().getTags().get(i).getTag_name());
                        myLightingLableBean.setPosition(i);
                        myLightingLableBeans.add(myLightingLableBean);
                    }

                } else {
                    UIhelper.ToastMessage(beanBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //分类筛选
    String order = "online";
    /**
     * Page number sent with each list request. Refresh, tabs, filters and chips reset it to 1;
     * load-more increments it.
     */
    private int page = 1;
    private String form_ids = "";

    private void getCateScreen() {
        HttpParams params = new HttpParams();
        // page and skill_id are always sent. Every other filter is added only when it is
        // non-empty.
        params.put("page", page);
        if (!Tools.isEmpty(sex))
            params.put("sex", sex);
        if (!Tools.isEmpty(order))
            params.put("order", order);
        if (!Tools.isEmpty(grade))
            params.put("grade", grade);
        if (!Tools.isEmpty(form_id))
            params.put("form_id", form_id);

        params.put("skill_id", id);
        OkGo.<String>post(URLs.CATE_SCREEN).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyFirst_ChildBean>>() {
                }.getType();
                // This local variable shadows the detail field of the same name, so parsing a list
                // page never replaces the category detail.
                BaseBean<MyFirst_ChildBean> beanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (beanBaseBean.getCode() == 1) {
                    // Page 1 replaces the list. Later pages append to it, and the null check
                    // covers a later page arriving before any first page.
                    if (page == 1 || data == null) {
                        data = beanBaseBean.getData().getData();
                    } else {
                        data.addAll(beanBaseBean.getData().getData());
                    }
                    hasmore = beanBaseBean.getData().isHasNext();
                    // The adapter also receives the current sort and skill id with the rows.
                    adapter.setData(data, order, id);
                } else {
                    UIhelper.ToastMessage(beanBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private List<MyFirst_ChildBean.DataBean> data;

    @Override
    public void cjOnclick(int formId, int position) {
        page = 1;
        hasmore = true;
        sex = "";
        grade = "";
        form_id = "" + formId;
        form_ids = "" + formId;
        cj_adapter.setItem(position);
        getCateScreen();
    }

    //判断指定类名的Service是否正在运行
    @Override
    public boolean isServiceExisted(Context context, String className) {
        // Asks the system for running services, with no limit on the count, and compares each
        // class name to the given one.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty service list returns false right away.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }


    /**
     * First step of the join chain. Its success starts joinRoom, which does the readyCount
     * increment for this branch.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                // isSuccess is used here, while the sibling requests compare getCode to 1.
                if (userInfoBaseBean.isSuccess()) {
                    //进入房间
                    joinRoom();
                } else {
                    UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any failure resets the counter and clears the current room id, so jinRoom will
                // accept the same room id again.
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    //进入房间
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        // The password is sent only when one was supplied.
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsed as a plain BaseBean first to read the code, because the data shape
                // differs by code. It is typed as JoinRoomBean only on code 1.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.getCode() == 1) {
                    type = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                    // One of the three counted steps. Whichever of join, background and guard
                    // finishes last triggers the chat room join.
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else if (baseBean.getCode() == 403) {
                    Type type1 = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean myAddBliackBean = GsonHelper.gson.fromJson(response.body(), type1);
                    // Converts the server value from seconds to milliseconds for the date
                    // formatter. For example, 60 becomes 60000.
                    Long l = Long.valueOf(myAddBliackBean.getData() + "") * 1000;
                    new MicropClosePopwindows(Sausage_Frist_Child_List_Activity.this, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(l) + "解除")
                            .setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {

                                }
                            });

                    // Being blocked aborts the chain, like any other failure.
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }


    /**
     * Second counted step: the background list. Code 1 counts as ready; any other code or an error
     * resets the chain.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), type);
                if (bgBean.getCode() == 1) {
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Third counted step: guard data. It counts as ready only when isSuccess is true.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (guardBeanBaseBean.isSuccess()) {
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Counts the join, background and guard steps that have finished. It is reset to 0 on any
     * failure, after the chat room join, and at the start of a new join.
     */
    int readyCount = 0;

    private void joinChatRoom(String room) {

        // Runs only after all three steps have succeeded, with the room id saved by jinRoom.
        ChatroomKit.joinChatRoom(room, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Clears the counter so the next room join starts again from zero.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(Sausage_Frist_Child_List_Activity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                // Clearing the current room id lets the user retry the same room, because jinRoom
                // skips a room id equal to it.
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });

    }

    @Override
    public void jinRoom(String roomid, String pas) {
        // Saved for the async steps that run later.
        this.roomid = roomid;
        this.pas = pas;

        // When isFirst is false and the floating service is not running, the event is posted and
        // isFirst is set, but no join requests are sent.
        if (!PulicVoid.isFirst && !isServiceExisted(this, MyFloatingService.class.getName())) {
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom("" + roomid);
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
        } else if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {//进入房间
            // While LzTyle is non-zero, the method returns before the current room id is updated.
            if (PulicVoid.LzTyle != 0) {
                Toast.makeText(this, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                return;
            }
            // Resets the counter before the three requests start, so counts left from an earlier
            // attempt do not trigger an early chat join.
            readyCount = 0;

            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom("" + roomid);
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
            // The three requests run in parallel, and their completion order does not matter.
            getMyUserInfo();
            getBG();
            getGuard();
        }
        // Recorded even before the join finishes. Failure callbacks clear it again.
        PulicVoid.new_room_id = roomid;

    }

}
