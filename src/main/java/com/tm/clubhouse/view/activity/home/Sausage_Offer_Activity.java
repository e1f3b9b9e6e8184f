/*
 * Builds the screen for inviting another user: the user picks a category, a form, a time slot and
 * a gift, and the choices are passed on to the payment screen. initData wires the gift list and
 * requests the invite data and the balance over OkGo. The invite response preselects a category
 * and its first form. The category and form screens send replacements back through
 * onActivityResult. The time popup and gift clicks fill in the rest. All of these write to shared
 * fields (skill_id, form_id, rowsBean, formBean, gift_id, price, num, order_time), which the
 * offer_tv branch validates and copies into the payment Intent.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyOfferBean;
import com.tm.clubhouse.bean.usercenter.MyBalanceBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.StringUtils;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Offer_Gtft_Adapter;
import com.tm.clubhouse.view.popwindows.Change_List_Popwindows;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class Sausage_Offer_Activity extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    ImageView offerBcIv;
    RoundImageView offerImage;
    TextView offerNameTv;
    TextView classTv;
    RelativeLayout classLayout;
    TextView styleTv;
    RelativeLayout styleLayout;
    TextView timeTv;
    RelativeLayout timeLayout;
    RecyclerView offerRv;
    EditText offerEdt;
    TextView edtNumTv;
    TextView offerTv;
    RelativeLayout offer_layout;
    private String user_id;
    private String skill_id;
    private String form_id;
    /**
     * Quantity as a string, starting at "1". The time popup overwrites it, and the offer_tv branch
     * parses it with Integer.valueOf to compute the price.
     */
    private String num = "1";
    private String order_time;
    private String gift_id;
    Offer_Gtft_Adapter gift_adapter;
    private String remark;
    /**
     * Unit price of the gift last clicked. It stays null until a gift is tapped, and the offer_tv
     * branch only multiplies it after gift_id has been checked as non-empty.
     */
    private Double price;
    /**
     * Form currently chosen within rowsBean. Its gift list feeds the adapter, and its name goes
     * into the summary string sent to the payment screen.
     */
    MyOfferBean.RowsBean.FormsBean formBean;
    /**
     * Full invite response, kept so the category screen, the time popup and the payment Intent can
     * reuse its rows and userInfo after getInvite has finished.
     */
    BaseBean<MyOfferBean> offerBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_offer;
    }
/**
 * Category row currently chosen. It is set by getInvite or by the category screen's result, and
 * the style and time branches check it for null.
 */
MyOfferBean.RowsBean rowsBean;
    @Override
    public void initData() {
        // Attaches the keyboard-height helper to the root layout before anything else is set up;
        // the same layout is later used as the anchor for the time popup.
        MyAndroidKeyboardHeight.assistActivity(this, offer_layout);
        user_id = getIntent().getStringExtra("user_id");
        // skill_id is optional here. When present, getInvite preselects the row whose skill id
        // matches it instead of the first row.
        if (getIntent().hasExtra("skill_id"))
            skill_id = getIntent().getStringExtra("skill_id");
        activityTitleIncludeCenterTv.setText("呼叫大神");
        gift_adapter = new Offer_Gtft_Adapter();
        // The adapter is laid out horizontally. The click callback below stores the chosen gift's
        // id and price and passes the position back to the adapter as the selected item.
        gift_adapter.setOffer(true);
        offerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        offerRv.setAdapter(gift_adapter);
        gift_adapter.setGiftOnclick(new Offer_Gtft_Adapter.GiftOnclick() {

            @Override
            public void Onclick(String id, Double price, int position) {
                gift_id = id;
                Sausage_Offer_Activity.this.price = price;
                gift_adapter.setItem(position);
            }
        });
        String token = Tools.getSharedPreferencesValues(this, "token");

        Tools.isEmpty(token);

        //获取邀约信息
        getInvite(user_id);
        //获取余额
        getBalance();
        offerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the counter in the form "n/30". Text over 30 characters only triggers a
                // toast, and the return leaves the counter at its previous value.
                if (Tools.isEmpty(charSequence.toString())) {
                    edtNumTv.setText("0/30");
                } else {
                    if (charSequence.toString().length() > 30) {
                        Toast.makeText(Sausage_Offer_Activity.this, "字数不能超过30", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    edtNumTv.setText(charSequence.toString().length() + "/30");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Single click dispatcher keyed on the view id. Each case either opens a picker, finishes the
     * screen or submits the invite.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.class_layout:
                // The category screen gets the whole response data, so nothing opens until
                // getInvite has stored a response.
                if (offerBean != null) {
                    Intent intent_call = new Intent(this, Sausage_Category_Activity.class);
                    intent_call.putExtra("rows", offerBean.getData());
                    startActivityForResult(intent_call, 120);
                }
                break;
            case R.id.style_layout:
                // Forms belong to a category row, so the form screen needs rowsBean and is blocked
                // with a toast until one exists.
                if (rowsBean==null) {
                    Toast.makeText(this, "请先选择品类", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this, Sausage_Offer_Style_Activity.class);
                intent.putExtra("rowsBean", rowsBean);

                startActivityForResult(intent, 121);
                break;
            case R.id.time_layout:
                // The popup takes its spec list from the chosen row or, when none is chosen yet,
                // from the first row of the response. If there is neither, no spec list is passed.
                Change_List_Popwindows  popwindows = new Change_List_Popwindows(Sausage_Offer_Activity.this, offer_layout);
                    if(rowsBean==null) {
                        if (offerBean != null && offerBean.getData() != null && offerBean.getData().getRows() != null && offerBean.getData().getRows().size() > 0) {
                            popwindows.setPopString(offerBean.getData().getRows().get(0).getSpec());
                        }
                    }else{
                        popwindows.setPopString(rowsBean.getSpec());
                    }
                popwindows.setListOnlcick(new Change_List_Popwindows.ListOnlcick() {
                    @Override
                    public void Poponclick(String order_tim, String order_time, String i) {
                        Sausage_Offer_Activity.this.order_time = order_tim;
                        timeTv.setText(order_tim+"  "+order_time);
                        num = i;

                    }
                });

                break;
            case R.id.offer_tv:


                // Checks run in order (skill, form, time, gift). Each failing check shows its own
                // toast and the break leaves the switch before the Intent is started.
                Intent intent1 = new Intent(this, Sausage_PayOrderActivity.class);
                //skill_id (必需)	int	技能id
                if (Tools.isEmpty(skill_id)) {
                    Toast.makeText(this, "请选择技能品类", Toast.LENGTH_SHORT).show();
                    break;
                } else
                    intent1.putExtra("skill_id", skill_id);
                //form_id (必需)	int	市场id
                if (Tools.isEmpty(form_id)) {
                    Toast.makeText(this, "请选择邀约形式", Toast.LENGTH_SHORT).show();
                    break;
                } else
                    intent1.putExtra("form_id", form_id);
                //order_time (必需)	int	预定时间
                if (Tools.isEmpty(order_time)) {
                    Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    break;
                } else
                    intent1.putExtra("order_time", order_time);

                if (Tools.isEmpty(gift_id)) {
                    Toast.makeText(this, "请选择礼物", Toast.LENGTH_SHORT).show();

                } else {
                    intent1.putExtra("num", num);
                    intent1.putExtra("gift_id", gift_id);
                    intent1.putExtra("to_user", user_id);
                    remark = offerEdt.getText().toString();
                    intent1.putExtra("remark", "" + remark);
                    // Total price is quantity times unit price, turned into a string. For example,
                    // num "2" and price 5.0 give "10.0".
                    intent1.putExtra("price", "" + Integer.valueOf(num) * price);
                    intent1.putExtra("total", "" + total);
                    // Summary label built from the category name and, in brackets, the form name.
                    intent1.putExtra("string", rowsBean.getSkill_name() + "【" + formBean.getForm_name() + "】");
                    intent1.putExtra("userInfo", offerBean.getData().getUserInfo());
                    startActivity(intent1);
                    // Posts the string "call_finish" on the default EventBus right after the
                    // payment screen is started.
                    EventBus.getDefault().post("call_finish");
                }



                break;
        }
    }

    /**
     * Builds the order request straight from the selection fields. apply_id carries skill_id, and
     * order_time is parsed by StringUtils into milliseconds, then divided by 1000 to get seconds.
     */
    private void getOrder() {
        HttpParams params = new HttpParams();
        //  apply_id（必需)  int 技能id
        params.put("apply_id", skill_id);
        // to_user (必需)   int   需要支持的人
        params.put("to_user", user_id);
        // form_id (必需)   int   市场id
        params.put("form_id", form_id);
        //gift_id (必需)    int	礼物id
        params.put("gift_id", gift_id);
        // num （必需） int 数量
        params.put("num", num);
        //order_time (必需)	int	预定时间
        params.put("order_time", "" + StringUtils.date_fromat_change_4(order_time) / 1000L);
        //remark	string	留言
        if (!Tools.isEmpty(remark)) {
            params.put("remark", remark);
            params.put("type", "integral");
        }
        OkGo.<String>post(URLs.SkiLL_ORDER).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The reply is parsed as a plain BaseBean with no data type. Only its
                        // message is shown as a toast.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        bean.isSuccess();

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog shown in onStart is closed in both onSuccess and
                        // onError.
                        UIhelper.showLoadingDialog(Sausage_Offer_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 120) {
            rowsBean = (MyOfferBean.RowsBean) data.getSerializableExtra("RowsBean");
            classTv.setText(rowsBean.getSkill_name());
            // A new category clears the gift choice, so a gift from the old form cannot be
            // submitted with the new one.
            gift_id = "";
            skill_id = "" + rowsBean.getSkill_id();
            // A category with no forms leaves form_id, formBean and the gift list as they were.
            if (rowsBean.getForms().size() > 0) {
                form_id = "" + rowsBean.getForms().get(0).getForm_id();
                styleTv.setText(rowsBean.getForms().get(0).getForm_name());
                formBean = rowsBean.getForms().get(0);
                gift_adapter.setGift_list(formBean.getGifts());
                // The adapter gets -1 as its item position after its list is replaced. gift_id is
                // not reset here, so a gift chosen before the form change stays stored.
                gift_adapter.setItem(-1);
                styleTv.setText(formBean.getForm_name());
                form_id = "" + formBean.getForm_id();
            }
        } else if (resultCode == 121) {
            formBean = (MyOfferBean.RowsBean.FormsBean) data.getSerializableExtra("FormBean");

            gift_adapter.setGift_list(formBean.getGifts());
            gift_adapter.setItem(-1);
            styleTv.setText(formBean.getForm_name());
            form_id = "" + formBean.getForm_id();
        }
    }

    /**
     * From API 24 on, the popup height is set to the screen height minus the bottom of the
     * anchor's visible rectangle before it is shown. For example, on a 1920 px screen with the
     * anchor ending at 400 px, the height becomes 1520. Older versions show it with its existing
     * height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            popupWindow.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Wallet total from the balance request. It is passed as text to the payment screen and stays
     * null until that request succeeds.
     */
    private String total;
    private void getBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                        }.getType();
                        BaseBean<MyBalanceBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // On failure only the server message is shown; total keeps its previous
                        // value.
                        if (baseBean.isSuccess()) {
                            MyBalanceBean data=baseBean.getData();
                            total=data.getTotal();
                        } else
                            UIhelper.ToastMessage(baseBean.getMsg());
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Offer_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }
    private void getInvite(String user_id) {
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        OkGo.<String>post(URLs.SkiLL_INVITE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyOfferBean>>() {
                        }.getType();
                        offerBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (offerBean.isSuccess()) {
                            // Returns before any view or Glide work if the activity was destroyed
                            // while the request was running.
                            if(isDestroyed())return;
                            Glide.with(Sausage_Offer_Activity.this).load(offerBean.getData().getUserInfo().getHeader_img()).into(offerImage);
                            offerNameTv.setText(offerBean.getData().getUserInfo().getNick_name());
                            // The index defaults to 0. When skill_id was passed in, the loop picks
                            // the row whose skill id matches, and if several match the last one
                            // wins.
                            int poi = 0;
                            if (!Tools.isEmpty(skill_id)) {
                                for (int i = 0; i < offerBean.getData().getRows().size(); i++) {
                                    if (skill_id.equals("" + offerBean.getData().getRows().get(i).getSkill_id())) {
                                        poi = i;
                                    }
                                }
                            }
                            // An empty rows list leaves skill_id, rowsBean and formBean unset, so
                            // submission stops at the skill check.
                            if(offerBean.getData().getRows().size()>0) {
                                classTv.setText(offerBean.getData().getRows().get(poi).getSkill_name());
                                skill_id = "" + offerBean.getData().getRows().get(poi).getSkill_id();
                                rowsBean = offerBean.getData().getRows().get(poi);

                                // Preselects the first form of the chosen row and loads its gifts,
                                // the same way the category result does in onActivityResult.
                                if (offerBean.getData().getRows().get(poi).getForms().size() > 0) {
                                    styleTv.setText(offerBean.getData().getRows().get(poi).getForms().get(0).getForm_name());
                                    form_id = "" + offerBean.getData().getRows().get(poi).getForms().get(0).getForm_id();
                                    formBean = offerBean.getData().getRows().get(poi).getForms().get(0);
                                    gift_adapter.setGift_list(formBean.getGifts());
                                    gift_adapter.setItem(-1);
                                    styleTv.setText(formBean.getForm_name());
                                    form_id = "" + formBean.getForm_id();
                                }
                            }

                        } else
                            UIhelper.ToastMessage(offerBean.getMsg());

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Offer_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
