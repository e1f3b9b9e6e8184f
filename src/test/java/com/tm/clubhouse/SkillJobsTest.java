package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.CompanionHost.companion;
import static com.tm.clubhouse.CompanionHost.item;
import static com.tm.clubhouse.CompanionHost.page;
import static com.tm.clubhouse.CompanionHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tm.clubhouse.backend.SkillApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J48 browse companions, J55 apply for a skill, J56 manage my skills, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class SkillJobsTest {

    @Before
    public void setUp() {
        AppHost.install();
    }

    @Test
    public void browseCompanions() {
        User yu = companion("13860000101", "小鱼儿", 2, 1, "钻石", 1);
        User qiang = companion("13860000102", "阿强哥", 1, 1, "王者", 2);
        User me = AppHost.user("13860000100", "看客");
        SkillApi.locate(me, "杭州", 30.27, 120.15);
        SkillApi.locate(yu, "杭州", 30.25, 120.17);
        SkillApi.locate(qiang, "北京", 39.90, 116.40);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        ViewPager pages = main.findViewById(R.id.first_vp);

        RecyclerView square = page(pages, 0).findViewById(R.id.first_child_rv);
        assertNotNull(item(square, "小鱼儿"));
        assertNotNull(item(square, "阿强哥"));
        RecyclerView sameCity = page(pages, 1).findViewById(R.id.samecity_rv);
        assertNotNull(item(sameCity, "小鱼儿"));
        assertNull(item(sameCity, "阿强哥"));

        RecyclerView games = page(pages, 2).findViewById(R.id.about_play_rv);
        click(item(games, "王者荣耀"));
        Sausage_Frist_Child_List_Activity list = follow(Sausage_Frist_Child_List_Activity.class);
        assertEquals("王者荣耀", text(list, R.id.activity_title_include_center_tv));
        RecyclerView companions = list.findViewById(R.id.hot_list_rv);
        assertNotNull(item(companions, "小鱼儿"));
        assertNull(item(companions, "阿强哥"));
        click(item((RecyclerView) list.findViewById(R.id.cj_rv), "上分陪练"));
        assertNull(item(companions, "小鱼儿"));
        assertNotNull(item(companions, "阿强哥"));
    }
}
