/*
 * Shows a paged list of music from the server, lets the user download a track through a bound
 * download service, and returns a chosen downloaded file to the caller. initData wires refresh and
 * load-more to getMisic, which posts the current page and then replaces or appends to the shared
 * data list. getFile then marks each entry whose music id matches the prefix of a file name in the
 * downloads folder, and hands the list to the adapter. The adapter's callback reports a kind, and
 * that kind decides whether a download starts, the file path is returned, or an entry's state
 * changes.
 */
package com.tm.clubhouse.view.activity.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.tm.clubhouse.bean.MusicBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyDownloadService;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Change_Music_Adapter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

//选择音乐
public class Sausage_ChangeMusicActivity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView musicRv;
    SmartRefreshLayout refreshFind;

    Change_Music_Adapter adapter;
    private List<MusicBean.DataBean> data;
    /**
     * Set when the service connection comes up; download clicks go through it.
     */
    private MyDownloadService.DownloadBinder downloadBinder;
    /**
     * The same instance is passed to bindService in initData and to unbindService in onDestroy, so
     * both calls must use this field.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (MyDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    /**
     * Page sent to the server; page 1 means the response replaces the list rather than being
     * appended to it.
     */
    private int page = 1;
    /**
     * Taken from each successful response; while false, load-more sends no further request.
     */
    private boolean hasNext = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    @Override
    public int addContentView() {
        return R.layout.my_changemusicactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("我的音乐");

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the next response replace data instead of adding to
                // it.
                refreshFind.finishRefresh(1000);
                page = 1;
                getMisic();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there is no next page, only the load-more indicator is closed.
                if (hasNext) {
                    page++;
                    getMisic();
                }
                refreshFind.finishLoadMore();
            }
        });

        adapter = new Change_Music_Adapter();
        musicRv.setLayoutManager(new LinearLayoutManager(this));
        musicRv.setAdapter(adapter);
        adapter.setDownListener(new Change_Music_Adapter.DownListener() {
            @Override
            public void Onclick(int position, int kid) {
                // Kind 0 starts a download named music id, underscore, song name, such as 12_Song;
                // getFile later matches files by the text before the first underscore.
                if (kid == 0) {
                    downloadBinder.startDownload(data.get(position).getMusic_url(),
                            data.get(position).getMusic_id() + "_" + data.get(position).getSong_name());
                } else if (kid == 1) {//使用按钮
                    // Only an entry with a local file path, as set by getFile, is returned to the
                    // caller, with result code 11112.
                    if (!Tools.isEmpty(data.get(position).getMusic_file())) {
                        Intent intent = new Intent();
                        intent.putExtra("music", data.get(position).getMusic_file());
                        setResult(11112, intent);
                        finish();
                    }
                } else {
                    // Any other kind sets the entry's state to 1 and redraws the list.
                    data.get(position).setMusic_state(1);
                    adapter.setData(data);
                }
            }
        });


        Intent intent = new Intent(this, MyDownloadService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds it, unless
        // it is stopped elsewhere.
        startService(intent); // 启动服务
        bindService(intent, connection, BIND_AUTO_CREATE); // 绑定服务


        // Request code 1 is the one matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }

        getMisic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial closes the activity; an empty result array does nothing.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝权限将无法使用程序",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Bound to the title's left icon, and closes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    //获取音乐列表
    private void getMisic() {
        // Posts the current page; a loading dialog opens when the request starts and closes on
        // success or on error.
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.MUSIC)//
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_ChangeMusicActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MusicBean>>() {
                        }.getType();
                        BaseBean<MusicBean> reBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (reBean.isSuccess()) {
                            hasNext = reBean.getData().isHasNext();
                            // Page 1, or a missing earlier list, replaces data; later pages are
                            // appended to the same list, so page 2 adds its entries after page
                            // 1's.
                            if (page == 1 || data == null) {
                                data = reBean.getData().getData();
                            } else {
                                data.addAll(reBean.getData().getData());
                            }

                            // Each successful page triggers a fresh scan of the downloads folder,
                            // so new entries get their file state before they are shown.
                            getFile();

                        } else {
                            UIhelper.ToastMessage(reBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Scans the cutechat folder under the app's external downloads directory and matches each file
     * to list entries by music id.
     */
    void getFile() {
        String directoryPath = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        String fileDir = directoryPath + "/cutechat";
        File file = new File(fileDir);
        // 如果是文件夹的话
        File[] files = file.listFiles();

        // listFiles returns null when the folder does not exist or is not a directory, so the list
        // is shown with no entries marked.
        if (files == null) {
            adapter.setData(data);
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < files.length; j++) {
                String dirs[] = files[j].getPath().split("/");
                // Takes the last path segment and keeps the text before its first underscore; for
                // example, 12_Song.mp3 gives 12.
                String dir = dirs[dirs.length - 1].split("_")[0];

                // A match sets state 1 and stores the file path that the use button returns; the
                // scan compares every entry with every file.
                if (dir.equals(String.valueOf(data.get(i).getMusic_id()))) {
                    data.get(i).setMusic_state(1);
                    data.get(i).setMusic_file(files[j].getPath());
                }
            }
        }

        adapter.setData(data);
    }
}
