/*
 * Lets the user pick search filters (category, sex, age section and city) and opens the search
 * result screen with them. On start it asks the explain endpoint for the age range, which fills
 * the min and max labels, the age array and the default section. Until that reply arrives, the
 * seek bar listener returns early. Taps on the option views set the shared filter fields and swap
 * backgrounds to mark the chosen option. The category comes back from the classification screen
 * with result code 107, and the search tap sends the current fields as extras.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyExplainBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.rangseekbar.OnRangeChangedListener;
import com.tm.clubhouse.common.widget.rangseekbar.RangeSeekBar;
import com.tm.clubhouse.utils.Tools;

import java.lang.reflect.Type;

//选择搜索条件
public class Sausage_Condition_Serach_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RangeSeekBar searchBar;
    TextView address_city_tv;
    TextView address_no_tv;
    TextView all_sex_tv;
    TextView man_tv;
    TextView woman_tv;
    TextView min_age_tv;
    TextView max_age_tv;
    TextView age_tv;
    TextView classNameTv;
    TextView searchTv;


    /**
     * Stays empty until a category is picked.
     */
    private String skill_id = "";//品类id
    private String sex = "0";//0全部 1男 2女
    /**
     * Sent as "min,upper". This starting value is replaced by the server's range once the explain
     * request succeeds.
     */
    private String section = "18";//年龄
    /**
     * Null until one of the address options is tapped, and sent as-is in the search intent.
     */
    private String city;//城市

    @Override
    public int addContentView() {
        return R.layout.my_activity_condition_serach;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("条件查找");

        searchBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Moving the bar before the age range has loaded changes nothing.
                if (age == null)
                    return;
                // Size of one step of the 0–100 bar, in years. For example, an age string "20,70"
                // gives (70-20)/100 = 0.5.
                double cell = (Double.valueOf(age[1]) - Double.valueOf(age[0])) / 100;

                // The upper bound is the left thumb's steps above the minimum, truncated to int.
                // With "20,70" and leftValue 40, 0.5*40 = 20, so section is "20,40".
                section = age[0] + "," + ((int) (cell * leftValue) + Integer.valueOf(age[0]));
                // When both thumbs sit on the same whole step, the label shows the full range if
                // the right thumb is at 100, and otherwise only the maximum age.
                if ((int) leftValue == (int) rightValue) {
                    if (rightValue == 100) {
                        age_tv.setText(age[0] + "-" + age[1] + "岁");
                    } else {
                        age_tv.setText(age[1] + "岁");
                    }
                } else {
                    // When the thumbs differ, a right value of 0 shows just the minimum. Otherwise
                    // the label shows the same bounds as section, e.g. "20-40岁".
                    if (rightValue == 0) {
                        age_tv.setText(age[0] + "岁");
                    } else {
                        age_tv.setText(age[0] + "-" + ((int) (cell * leftValue) + Integer.valueOf(age[0])) + "岁");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        getExplain();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.address_city_tv:
                address_city_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                address_no_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                // Concatenating with "" turns whatever the stored "City" lookup returns into a
                // String.
                city = "" + Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "City");
                break;
            case R.id.address_no_tv:
                address_no_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                address_city_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                city = "";
                break;
            case R.id.all_sex_tv:
                sex = "0";
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.man_tv:
                sex = "1";
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.woman_tv:
                sex = "2";
                woman_tv.setBackground(getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                all_sex_tv.setBackground(getDrawable(R.mipmap.sa_refund_icon));
                break;
            case R.id.class_layout:
                Intent intent = new Intent(this, Sausage_Activiity_AllClassify.class);
                // The classification screen gets 107 both as the request code and as the "request"
                // extra.
                intent.putExtra("request", "107");//请求码
                startActivityForResult(intent, 107);
                break;
            case R.id.search_tv:
                Intent intent_serach = new Intent(this, Sausage_Search_Result_Activity.class);
                intent_serach.putExtra("skill_id", skill_id);
                intent_serach.putExtra("sex", sex);
                intent_serach.putExtra("section", section);
                intent_serach.putExtra("city", city);
                startActivity(intent_serach);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode, so the picker must finish with result 107.
        // A reply without an "id" extra keeps the previous category.
        switch (resultCode) {
            case 107:
                if (data.hasExtra("id")) {
                    classNameTv.setText(data.getStringExtra("name"));
                    skill_id = data.getStringExtra("id");
                }
                break;
        }
    }

    /**
     * Null until the explain request succeeds. Afterwards index 0 holds the minimum age and index
     * 1 the maximum.
     */
    String age[];

    private void getExplain() {
        HttpParams params = new HttpParams();
        // Requests only the "age" field.
        params.put("field", "age");
        OkGo.<String>post(URLs.EXPLAIN)//
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in both onSuccess and onError.
                        UIhelper.showLoadingDialog(Sausage_Condition_Serach_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyExplainBean>>() {
                        }.getType();
                        BaseBean<MyExplainBean> reBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 marks success. Any other code shows the server message and leaves
                        // age null.
                        if (reBean.getCode() == 1) {

                            // The age string is split on the comma as "min,max". section takes the
                            // whole string, so a search with the bar untouched covers the full
                            // range.
                            age = reBean.getData().getAge().split(",");
                            min_age_tv.setText(age[0] + "岁");
                            max_age_tv.setText(age[1] + "岁");
                            section = reBean.getData().getAge();

                        } else {
                            UIhelper.ToastMessage(reBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only the dialog is closed: age stays null and section keeps
                        // "18".
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
