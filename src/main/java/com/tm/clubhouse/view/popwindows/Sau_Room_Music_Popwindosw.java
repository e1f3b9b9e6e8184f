/*
 * Shows a full-screen music picker popup over a room, listing tracks either from a paged server
 * endpoint or from audio files already saved under the app's downloads folder. The list lives in
 * `data`, or in `dataBeanList` for a local search. Each load passes through `fitstMusic`, which
 * moves the track whose id equals `Sausage_MicrophoneActivity.PlayID` to the top before the
 * adapter is refreshed. Item clicks go out through `MusicListerner`, and the volume slider posts a
 * `Sa_MicEvent` on EventBus. Callers report download progress back by list index through the
 * `seton*` methods, which only act in server mode.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import com.tm.clubhouse.bean.MusicBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.activity.Change_Music_Adapter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor inflates, configures and immediately shows the popup, so creating an instance
 * displays it.
 */
public class Sau_Room_Music_Popwindosw extends PopupWindow {
    View pop_room_them_v;
    private RecyclerView music_rv;
    SmartRefreshLayout refreshFind;
    Change_Music_Adapter adapter;
    SeekBar music_seekBar;
    EditText searchEdt;
    /**
     * True after a non-empty keyword search; in local mode it makes item clicks index into
     * `dataBeanList` instead of `data`. Pull-to-refresh resets it.
     */
    boolean search=false;
    /**
     * Filtered results of a local search; indexes in it differ from indexes in `data`.
     */
    List<MusicBean.DataBean>dataBeanList=new ArrayList<>();
    private String keyword;
    /**
     * One-based server page; reset to 1 on refresh, search and mode switch, and advanced only
     * while `hasNext` is true.
     */
    private int page = 1;
    /**
     * Source mode: 0 loads the server list, 1 loads files saved on the device. Paging and the
     * download callbacks only work in mode 0.
     */
    private int Local = 0;
    /**
     * Current full list shown in the adapter. Server pages replace it on page 1 and append on
     * later pages; local mode rebuilds it from files.
     */
    private List<MusicBean.DataBean> data;
    private TextView option_tv,bc_tv;
    /**
     * Copied from each server response; it gates load-more, so paging stops once the server
     * reports no further page.
     */
    private boolean hasNext =true;
    Context context;
    MusicListerner musicListerner;
    private ImageView search_iv;

    public Sau_Room_Music_Popwindosw(Context context, View view) {
        super(context);
        this.context=context;
        init(context,view);
    }

    void init(final Context mContext, final View view){
        View contentView = View.inflate(mContext, R.layout.room_music_popwindosw, null);
        ButterKnife.bind(this, contentView);
        contentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));//启动
        //设置view
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the PopupWindow react to outside touches together with
        // `setOutsideTouchable`.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // The popup is anchored at the bottom of `view`; with MATCH_PARENT sizes it covers the
        // window.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        search_iv=contentView.findViewById(R.id.search_iv);
        bc_tv=contentView.findViewById(R.id.bc_tv);
        option_tv=contentView.findViewById(R.id.option_tv);
        music_rv=contentView.findViewById(R.id.music_rv);
        refreshFind=contentView.findViewById(R.id.refresh_find);
        music_seekBar=contentView.findViewById(R.id.music_seekBar);
        pop_room_them_v=contentView.findViewById(R.id.pop_room_them_v);
        searchEdt =contentView.findViewById(R.id.search_edt);
        // The slider starts from the volume stored statically on the microphone activity, so it
        // keeps its value across popups.
        music_seekBar.setProgress(Sausage_MicrophoneActivity.volume);
        //点击外部
        pop_room_them_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sau_Room_Music_Popwindosw.this.dismiss();
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts IME_NULL (0) and IME_ACTION_SEARCH (3), but only when a key event comes
                // with the action. Returning false lets the editor keep its default handling.
                if ((actionId == 0 || actionId == 3) && event != null) {
                    //处理事件
                    keyword= searchEdt.getText().toString().trim();
                    if (Tools.isEmpty(keyword)){
                        Toast.makeText(mContext,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                    }else {
                        search=true;
                        // Server mode sends the keyword to the server from page 1, while local
                        // mode filters the list already loaded in `data`.
                        if (Local == 0) {
                            page = 1;
                            getMisic();
                        } else {
                            searchMusic();
                        }
                    }
                }
                return false;
            }

        });
        music_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Volume is sent only when the drag ends, not on every progress step. The value is
            // stored in the activity's static field and posted as a string in a `Sa_MicEvent`.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Sa_MicEvent sa_micEvent=new Sa_MicEvent();
                sa_micEvent.setVolume(""+seekBar.getProgress());
                Sausage_MicrophoneActivity.volume=seekBar.getProgress();
                EventBus.getDefault().post( sa_micEvent);

            }
        });

        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same search path as the keyboard action, started from the search icon.
                keyword= searchEdt.getText().toString().trim();
                if (Tools.isEmpty(keyword)){
                    Toast.makeText(mContext,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    search=true;
                    if (Local == 0) {
                        page = 1;
                        getMisic();
                    } else {
                        searchMusic();
                    }
                }
            }
        });

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always drops the current search: it clears the box and keyword, so
                // `getMisic` then fetches unfiltered page 1.
                search=false;
                searchEdt.setText("");
                keyword = "";
                page = 1;
                if (Local == 0) {
                    getMisic();
                } else {
                    // Local reload starts from a fresh list because `getimage` appends to `data`.
                    data=new ArrayList<>();
                    getimage();
                }

                // The spinner is closed after a fixed 1000 ms delay, whether or not the request
                // has finished.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Local mode has no paging, so load-more only closes its indicator there.
                if (Local == 0) {
                    if (hasNext) {
                        page = page + 1;
                        getMisic();
                    }
                }
                refreshFind.finishLoadMore();
            }
        });

        adapter=new Change_Music_Adapter();
        music_rv.setLayoutManager(new LinearLayoutManager(mContext));
        music_rv.setAdapter(adapter);
        adapter.setDownListener(new Change_Music_Adapter.DownListener() {
            @Override
            public void Onclick(int position,int state) {
                //点击
                if (search&&Local!=0){
                    musicListerner.MusicOnclick(position, state, dataBeanList.get(position));
                    dataBeanList.get(position).setMusic_state(state);
                    // State 2 moves the clicked track to the front and resets every other track to
                    // 1, except those in state 0 or 4. Example: states [1,2,0] with a click on
                    // index 2 with state 2 give order [c,a,b] with states [2,1,0].
                    if (state==2){
                        List<MusicBean.DataBean> data1=new ArrayList<>();
                        data1.add(dataBeanList.get(position));
                        for (int a=0;a<dataBeanList.size();a++){
                            if (a==position){

                            }else {
                                if (dataBeanList.get(a).getMusic_state()==0||dataBeanList.get(a).getMusic_state()==4){

                                }else {
                                    dataBeanList.get(a).setMusic_state(1);
                                }
                                data1.add(dataBeanList.get(a));
                            }
                        }
                        dataBeanList.clear();
                        dataBeanList.addAll(data1);
                    }
                    adapter.setData(dataBeanList);
                }else {
                    musicListerner.MusicOnclick(position, state, data.get(position));
                    data.get(position).setMusic_state(state);
                    if (state==2){
                        List<MusicBean.DataBean> data1=new ArrayList<>();
                        data1.add(data.get(position));
                        for (int a=0;a<data.size();a++){
                            if (a==position){

                            }else {
                                if (data.get(a).getMusic_state()==0||data.get(a).getMusic_state()==4){

                                }else {
                                    data.get(a).setMusic_state(1);
                                }
                                data1.add(data.get(a));
                            }
                        }
                        data.clear();
                        data.addAll(data1);
                        adapter.setData(data);
                    }


                    adapter.setData(data);
                }

            }
        });

        // Switches to local files. `autoRefresh` then fires `onRefresh`, which rebuilds `data`
        // again from the same folders.
        option_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Local=1;
                data=new ArrayList<>();
                getimage();
                refreshFind.autoRefresh();

            }
        });

        // Switches back to the server list from page 1 by starting a refresh.
        bc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Local=0;
                page=1;
                refreshFind.autoRefresh();

            }
        });
        // The first load runs in server mode, because `Local` starts at 0.
        refreshFind.autoRefresh();
    }

    /**
     * Matches a track when either the singer or the song name contains the keyword,
     * case-sensitive. `getSinger()` or `getSong_name()` must not be null here, since `contains` is
     * called on them directly.
     */
    void searchMusic(){
        dataBeanList.clear();
        for (int a = 0; a < data.size(); a++) {
            if (data.get(a).getSinger().contains(keyword)||data.get(a).getSong_name().contains(keyword)){
                dataBeanList.add(data.get(a));
            }
        }
        // The result is reassigned, because `fitstMusic` may return a new list instead of the one
        // passed in.
        dataBeanList=fitstMusic(dataBeanList);
        adapter.setData(dataBeanList);
    }

    /**
     * Posts `page` and, if set, `keyword` to the music endpoint. On success it replaces or extends
     * `data` and then marks tracks already on the device through `getFile`. A failed response only
     * shows the server message, and network errors change nothing.
     */
    private void getMisic() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        if (!Tools.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        OkGo.<String>post(URLs.MUSIC).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MusicBean>>() {
                }.getType();
                BaseBean<MusicBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    hasNext = baseBean.getData().isHasNext();
                    // The null check keeps a later page from appending when no earlier list
                    // exists.
                    if (page == 1 || data == null) {
                        data = baseBean.getData().getData();
                    } else {
                        data.addAll(baseBean.getData().getData());
                    }

                    getFile();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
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

    /**
     * Links server tracks to downloaded files by the file name's prefix before the first "_". A
     * file named "42_x.mp3" matches music id 42 and marks it state 1, progress 100, with that
     * path. If the folder cannot be listed, the list is shown only reordered.
     */
    void getFile() {
        String path = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File imageFile = new File(path + "/cutechat");
        File[] files = imageFile.listFiles();
        if (files == null) {
            data = fitstMusic(data);
            adapter.setData(data);
            return;
        }
        for (int a = 0; a < data.size(); a++) {
            for (int c = 0; c < files.length; c++) {
                String[] sh = files[c].getPath().split("/");
                String[] sh1 = sh[sh.length - 1].split("_");

                if (sh1[0].equals(data.get(a).getMusic_id() + "")) {

                    data.get(a).setMusic_state(1);
                    data.get(a).setOnProgress(100);
                    data.get(a).setMusic_file(files[c].getPath());
                    Log.v("this","files====="+files[c]);
                }
            }
        }

        data = fitstMusic(data);
        adapter.setData(data);
    }

    /**
     * Returns the same list when `PlayID` is empty; otherwise it returns a new list with matching
     * ids first, set to state 2, then the rest in their old order. Example: ids [5,7,9] with
     * PlayID "7" give [7,5,9], and 7 is set to state 2.
     */
    List<MusicBean.DataBean> fitstMusic(List<MusicBean.DataBean> data){
        List<MusicBean.DataBean> data1=new ArrayList<>();
        if (Tools.isEmpty(Sausage_MicrophoneActivity.PlayID)){
            return data;
        }
        for (int a=0;a< data.size();a++){
            if (Sausage_MicrophoneActivity.PlayID.equals(""+ data.get(a).getMusic_id())){
                data.get(a).setMusic_state(2);
                data1.add(data.get(a));
            }

        }
        for (int a=0;a< data.size();a++){
            if (!Sausage_MicrophoneActivity.PlayID.equals(""+ data.get(a).getMusic_id())){
                data1.add(data.get(a));
            }

        }
        return data1;
    }

    /**
     * Builds local tracks from file names shaped id_song_singer plus a four-character extension.
     * "12_Song_Artist.mp3" gives id 12, name "Song" and singer "Artist". A cover is taken from
     * "cutechatimage" when its prefix equals the id.
     */
    void getimage() {
        String path = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File imageFile = new File(path + "/cutechat");
        File[] files1 = imageFile.listFiles();
        if (files1 == null) {
            data = fitstMusic(data);
            adapter.setData(data);
            return;
        }
        String path1 = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File imageFile1 = new File(path1 + "/cutechatimage");
        File[] files2 = imageFile1.listFiles();
        List<String> strings=new ArrayList<>();

        if (files2==null){
            files2 = new File[0];
        }
        try {
            // `strings` is filled in the same order as `files2`, so a match at index b refers to
            // the image `files2[b]`.
            for (int b=0;b<files2.length;b++){
                String[] sh = files2[b].getPath().split("/");
                String[] sh1 = sh[sh.length - 1].split("_");

                strings.add(sh1[0]);
            }
            for (int a = 0; a < files1.length; a++) {
                String[] sh = files1[a].getPath().split("/");
                String[] sh1 = sh[sh.length - 1].split("_");

                MusicBean.DataBean dataBean = new MusicBean.DataBean();
                dataBean.setMusic_id(Integer.valueOf(sh1[0]));
                dataBean.setSong_name(sh1[1]);
                // A name with only two parts ends the method here, leaving `data` with the tracks
                // added so far and the adapter unchanged.
                if (sh1.length<=2){
                    return;
                }
                dataBean.setSinger(sh1[2].substring(0,sh1[2].length() - 4));
                dataBean.setMusic_state(1);
                dataBean.setMusic_file(files1[a].getPath());
                for (int b=0;b<strings.size();b++){
                    if (sh1[0].equals(strings.get(b))){
                        dataBean.setImg(files2[b].getPath());
                    }
                }
                data.add(dataBean);
            }
        }catch (Exception e){
            data=new ArrayList<>();
            deleteDir(path + "/cutechat");
            deleteDir(path + "/cutechatimage");
        }


        data = fitstMusic(data);
        adapter.setData(data);
    }

    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    /**
     * Deletes files first and recurses into subfolders, then removes the folder itself, since
     * `File.delete` only removes empty directories. A null, missing or non-directory argument does
     * nothing.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }



    /**
     * Receives the clicked position, the new state and the track so the host can play or download
     * it.
     */
    public interface MusicListerner{
        void MusicOnclick(int position,int state,MusicBean.DataBean data);
    }

    public void setMusicListerner(MusicListerner musicListerner) {
        this.musicListerner = musicListerner;
    }

    //成功
    public void setonSuccess(int a, String file_path) {
        if (Local==0){
            data.get(a).setOnProgress(100);
            data.get(a).setMusic_state(1);
            data.get(a).setMusic_file(file_path);
            adapter.setData(data);
        }
    }

    //进度
    public void setonProgress(int a, int progress) {
        // State 3 with the given percentage is shown while a download runs.
        if (Local==0){
            data.get(a).setMusic_state(3);
            data.get(a).setOnProgress(progress);
            adapter.setData(data);
        }
    }

    //失败
    public void setonFailed(int a) {
        // A failed download puts the track back to state 0.
        if (Local==0){
            data.get(a).setMusic_state(0);
            adapter.setData(data);
        }
    }


}
