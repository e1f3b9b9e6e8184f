/*
 * Lets the user build and post a quick order for a room from the skills they hold. initData starts
 * a chain: getShelf fetches the skill list and loads the first skill's category detail through
 * getCateDetail. That detail fills the style text, the grade grid and the tag grid, and it feeds
 * the public static classStatic_beans and myLightingLableBeans lists with unchecked entries.
 * Clicks pick a time from the detail's specs, a sex code, another skill or another style. call_tv
 * runs startNewActivity, which joins the checked grades and tags and passes them to getFastOrder,
 * and a successful post returns to Sausage_MicrophoneActivity.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyLightingLableBean;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.bean.home.MyClassStatic_bean;
import com.tm.clubhouse.bean.usercenter.MyQualification_Self_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.user.SaAdd_Qualifications_Activity;
import com.tm.clubhouse.view.adapter.activity.SendLightningLableAdapter;
import com.tm.clubhouse.view.adapter.activity.Send_Order_Adapter;
import com.tm.clubhouse.view.popwindows.Change_List_Popwindows;
import com.tm.clubhouse.view.popwindows.Lightning_PopWindows;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class Sausage_SendOrder_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.server_layout)
    RelativeLayout serverLayout;
    @BindView(R.id.lightining_rv)
    RecyclerView lightining_rv;
    @BindView(R.id.lightining_lable_rv)
    RecyclerView lightining_lable_rv;
    @BindView(R.id.evalute_edt)
    EditText evalute_edt;
    @BindView(R.id.all_sex_tv)
    TextView all_sex_tv;
    @BindView(R.id.man_tv)
    TextView man_tv;
    @BindView(R.id.woman_tv)
    TextView woman_tv;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.style_tv)
    TextView style_tv;
    @BindView(R.id.style_layout)
    RelativeLayout styleLayout;
    @BindView(R.id.class_name_tv)
    TextView class_name_tv;
    @BindView(R.id.send_layout)
    LinearLayout send_layout;
    /**
     * Sex filter sent as "sex": "0" from all_sex_tv (the default), "1" from man_tv, "2" from
     * woman_tv.
     */
    private String sex="0";
    /**
     * Sent as "num"; starts at "1" and is replaced by the third argument the time popup passes
     * back.
     */
    private String num="1";
    /**
     * Spec text picked in the time popup; startNewActivity refuses to order while it is empty, and
     * getFastOrder parses it into a timestamp.
     */
    private String order_time;
    Send_Order_Adapter adapter;
    /**
     * Static, so the selection state lives beyond any one instance; getCateDetail clears and
     * refills both lists with check set to false, and startNewActivity reads their check flags to
     * build the order.
     */
    public static List<MyClassStatic_bean> classStatic_beans = new ArrayList<>();
    public static List<MyLightingLableBean> myLightingLableBeans = new ArrayList<>();
    Lightning_PopWindows lightning_popWindows;
    /**
     * id is the selected skill id, room_id comes from the launching intent and form_ids is the
     * selected style's form id; all three go into the order request.
     */
    private String id,room_id,form_ids;
    SendLightningLableAdapter labadapter;
/**
 * Last category detail response; stays null until getCateDetail succeeds, so the style and time
 * clicks check it first.
 */
BaseBean<CateDetailBean> beanBaseBean;
    /**
     * One handler for every clickable view; each case either opens a screen, shows a popup or
     * changes the sex selection.
     */
    @OnClick({R.id.call_tv,R.id.style_layout, R.id.man_tv, R.id.all_sex_tv, R.id.woman_tv, R.id.time_layout,R.id.server_layout, R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.style_layout:
                if (beanBaseBean != null) {
                    // Opens the style picker only once detail data exists, passing it along;
                    // onActivityResult reads the chosen FormBean when the result code is 1112.
                    startActivityForResult(new Intent(this, Sausage_Offer_Style_Activity.class).putExtra("bean", beanBaseBean.getData()).putExtra("id", 1112), 1112);
                }
                break;
            case R.id.call_tv:
                startNewActivity();
                break;
            case R.id.server_layout:
                // The skill picker result comes back under result code 11112 with "id" and "name"
                // extras.
                startActivityForResult(new Intent(this, SaAdd_Qualifications_Activity.class).putExtra("id", 11112), 11112);
                break;
            case R.id.time_layout:
                // The popup is shown under the title bar even with no detail loaded; only its
                // contents and click listener wait on beanBaseBean.
                Change_List_Popwindows popwindows = new Change_List_Popwindows(this, null);
                showAsDropDown(popwindows, titleLayout, 0, 0);
                if (beanBaseBean != null) {
                    popwindows.setPopString(beanBaseBean.getData().getSpec());
                    popwindows.setListOnlcick(new Change_List_Popwindows.ListOnlcick() {
                        @Override
                        public void Poponclick(String specs,String price,String width) {
                            // The chosen spec is both shown and kept as order_time, and the third
                            // value becomes num.
                            timeTv.setText(specs);
                            num=width;
                            order_time=specs;
                        }
                    });
                }
                break;
            case R.id.all_sex_tv:
                sex="0";
                // The selected option gets the sa_serach_sex_icon background and the other two get
                // sa_refund_icon; the man_tv and woman_tv cases follow the same pattern.
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.man_tv:
               sex="1";
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.woman_tv:
                sex="2";
                woman_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.activity_title_include_left_iv:
                // The back arrow always goes to Sausage_MicrophoneActivity and closes this screen
                // instead of popping the back stack.
                startActivity(new Intent(this,Sausage_MicrophoneActivity.class));
                finish();
                break;
        }
    }

    // On API 24+ the popup height is limited to the space below the anchor
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // Example: a 1920 px high display with the anchor's visible bottom at 200 gives a popup
        // height of 1720 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, using the same numbers passed as request codes
        // and "id" extras.
        if (resultCode == 1112) {
            if (data.hasExtra("FormBean")) {
                CateDetailBean.FormBean formBean = (CateDetailBean.FormBean) data.getSerializableExtra("FormBean");
                // Only the style is updated here; the grade and tag lists are left as they are.
                form_ids=""+formBean.getForm_id();
                style_tv.setText("" + formBean.getForm_name());
            }

        } else if (resultCode == 11112) {
            // A new skill replaces id and reloads its category detail, which resets the style,
            // grades and tags.
            id = "" + data.getStringExtra("id");
           getCateDetail(id);
            classTv.setText(""+data.getStringExtra("name"));
        }
    }


    private void getCateDetail(String id) {
        HttpParams params = new HttpParams();
        // The empty boolean array is the varargs argument of HttpParams.put, so the library's
        // default for replacing an existing key applies.
        params.put("id", id, new boolean[0]);
        PostRequest<String> request = OkGo.<String>post(URLs.CATE_DETAIL).params(params);
        request.execute(new StringCallback() {

            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                // An anonymous TypeToken keeps the generic type so Gson builds a CateDetailBean
                // inside BaseBean.
                Type jsonType = new TypeToken<BaseBean<CateDetailBean>>() {
                }.getType();
                beanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                if (beanBaseBean.getCode() == 1) {
                    // The grade and tag lists are rebuilt only when the detail has at least one
                    // form; the first form becomes the default style.
                    if(beanBaseBean.getData().getForm().size()>0){
                        style_tv.setText(""+beanBaseBean.getData().getForm().get(0).getForm_name());
                        form_ids=""+beanBaseBean.getData().getForm().get(0).getForm_id();
                        // Clearing first keeps no entries or checks from an earlier skill; each
                        // entry stores its index as position.
                        classStatic_beans.clear();
                        for(int i=0;i<beanBaseBean.getData().getGrade().size();i++){
                          MyClassStatic_bean myClassStatic_bean=new MyClassStatic_bean();
                            myClassStatic_bean.setGrade(beanBaseBean.getData().getGrade().get(i));
                            myClassStatic_bean.setCheck(false);
                            myClassStatic_bean.setPosition(i);
                            classStatic_beans.add(myClassStatic_bean);
                        }
                        myLightingLableBeans.clear();
                        for(int i=0;i<beanBaseBean.getData().getTags().size();i++){
                            MyLightingLableBean myLightingLableBean=new MyLightingLableBean();
                            myLightingLableBean.setCheck(false);
                            myLightingLableBean.setTag(beanBaseBean.getData().getTags().get(i).getTag());
                            myLightingLableBean.setTag_name(beanBaseBean.getData().getTags().get(i).getTag_name());
                            myLightingLableBean.setPosition(i);
                            myLightingLableBeans.add(myLightingLableBean);

                        }
                        // Both grids get the new data and their adapters are set again so they
                        // redraw with the freshly loaded items.
                        labadapter.setTags(beanBaseBean.getData().getTags());
                        lightining_lable_rv.setAdapter(labadapter);
                        adapter.setGrade(beanBaseBean.getData().getGrade());
                        // With no grades, the grade heading is hidden while the empty grid is
                        // still bound.
                        if(beanBaseBean.getData().getGrade().size()<=0){
                            class_name_tv.setVisibility(View.GONE);
                        }
                        lightining_rv.setAdapter(adapter);
                    }else {
                        // Reached only when code is 1 but the form list is empty.
                        UIhelper.ToastMessage(beanBaseBean.getMsg());

                    }
                }


            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opens when the request starts, and onSuccess and onError each
                // close it.
                UIhelper.showLoadingDialog(Sausage_SendOrder_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }

    public void startNewActivity(){
        // Validation happens in two places: order_time here, and the remark in getFastOrder.
        if(Tools.isEmpty(order_time)){
            Toast.makeText(this,"请选择预约时间 ",Toast.LENGTH_SHORT).show();
            return;
        }
        String content="";
        // Checked grades are joined with commas, for example checked "A" and "B" give "A,B,", and
        // the trailing comma is then cut to "A,B".
        for(int i=0;i<classStatic_beans.size();i++){
            if(classStatic_beans.get(i).isCheck()){
                content=content+classStatic_beans.get(i).getGrade()+",";

            }
        }
        if(content.length()>0){
            // With nothing checked the string stays empty, and getFastOrder then leaves out the
            // "grade" parameter; tags work the same way.
            content=content.substring(0,content.length()-1);
        }
        String content_tags="";
        for(int i=0;i<myLightingLableBeans.size();i++){
            if(myLightingLableBeans.get(i).isCheck()){
                content_tags=content_tags+myLightingLableBeans.get(i).getTag()+",";
            }
        }
        if(content_tags.length()>0){
            content_tags=content_tags.substring(0,content_tags.length()-1);
        }
        getFastOrder(content,content_tags,id,form_ids);
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_sendorder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initData() {
        // Helps keep send_layout visible above the soft keyboard.
        MyAndroidKeyboardHeight.assistActivity(this, send_layout);
        darkImmerseFontColor();
        // The room id comes only from the launching intent and is sent unchanged as "room_id".
        room_id=getIntent().getStringExtra("room_id");
        activityTitleIncludeCenterTv.setText("派单");
        // Both grids use three columns.
        lightining_rv.setLayoutManager(new GridLayoutManager(this, 3));
        lightining_lable_rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter=new Send_Order_Adapter();
        adapter.setOnclickItem(new Send_Order_Adapter.OnclickItem() {
            @Override
            public void onclick(int position) {
              // Grid clicks go back to the adapter's setItem with the tapped position.
              adapter.setItem(position);
            }
        });
        labadapter=new SendLightningLableAdapter();
        labadapter.setLightningLableListener(new SendLightningLableAdapter.LightningLableListener() {
            @Override
            public void Onclick(int position) {
               labadapter.setItem(position);
            }
        });

        // Starts the load chain: skills, then the first skill's category detail.
        getShelf();
        if(Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"))){
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title bar's back arrow and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this,Sausage_MicrophoneActivity.class));
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }


    private void getFastOrder(String content ,String tags,String id,String form_id) {
        HttpParams params = new HttpParams();
        // Grade and tag are optional and only sent when non-empty, while sex, num, room_id, type,
        // order_time, skill_id and form_id are always sent.
        if(!Tools.isEmpty(content)){
            params.put("grade", content, new boolean[0]);

        }
        if(!Tools.isEmpty(tags)){
            params.put("tag", tags, new boolean[0]);
        }
        params.put("sex", sex, new boolean[0]);
        // A blank remark (after trimming) shows a toast and stops before any request is sent.
        if(!Tools.isEmpty(evalute_edt.getText().toString().trim())){
            params.put("remark",evalute_edt.getText().toString().trim(),new boolean[0]);
        }else {
            Toast.makeText(this,"请填写说明",Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("num",num,new boolean[0]);
        params.put("room_id",room_id,new boolean[0]);
        params.put("type","order",new boolean[0]);
        // ":00" adds seconds to the spec before it is parsed; the millisecond result is divided by
        // 1000, so for example 90,000 ms is sent as 90.
        long time = DateUtil.dateToTimeStamp(order_time + ":00");
        params.put("order_time",time/1000,new boolean[0]);
        params.put("skill_id",id,new boolean[0]);
        params.put("form_id",form_id,new boolean[0]);
        PostRequest<String> request = OkGo.<String>post(URLs.FASTORDER).params(params);
        request.execute(new StringCallback() {

            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean product_nomBean = GsonHelper.gson.fromJson(response.body(), jsonType);

                // On success the screen goes to Sausage_MicrophoneActivity and finishes; otherwise
                // the server message is shown and the form stays filled.
                if (product_nomBean.isSuccess()) {
                startActivity(new Intent(Sausage_SendOrder_Activity.this,Sausage_MicrophoneActivity.class));
                finish();



                } else {
                    UIhelper.ToastMessage(product_nomBean.getMsg());
                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_SendOrder_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void getShelf() {
        HttpParams params = new HttpParams();
        PostRequest<String> request = OkGo.<String>post(URLs.SKILL).params(params);
        request.execute(new StringCallback() {

            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean<MyQualification_Self_Bean>>() {
                }.getType();
                // Parsed as a raw BaseBean, so getData() has to be cast to
                // MyQualification_Self_Bean before it can be read.
                BaseBean product_nomBean = GsonHelper.gson.fromJson(response.body(), jsonType);

                if (product_nomBean.isSuccess()) {
                    // The first skill in the list becomes the default: its id is loaded and
                    // stored, and its name is shown; an empty list leaves the screen with no skill
                    // chosen.
                    if(((MyQualification_Self_Bean)product_nomBean.getData()).getGame().size()>0){
                        getCateDetail(""+((MyQualification_Self_Bean)product_nomBean.getData()).getGame().get(0).getSkill_id());
                        id=""+((MyQualification_Self_Bean)product_nomBean.getData()).getGame().get(0).getSkill_id();
                       classTv.setText(""+((MyQualification_Self_Bean)product_nomBean.getData()).getGame().get(0).getSkill_name());

                    }
                } else {
                    UIhelper.ToastMessage(product_nomBean.getMsg());
                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_SendOrder_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
