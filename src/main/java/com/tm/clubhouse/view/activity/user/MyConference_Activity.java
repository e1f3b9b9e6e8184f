/*
 * Shows a titled screen with an ID entry box and a submit view; MyConference_Activity_ViewBinding
 * supplies the views and routes their clicks to onViewClicked.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;

public class MyConference_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    EditText idEdt;
    TextView submitTv;


    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("工会ID");

        Tools.isEmpty(Tools.getSharedPreferencesValues(this,"token"));
    }

    /**
     * Only the back icon's id has a case, and it closes the activity; a click from any other bound
     * view changes nothing on screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_conference;
    }
}
