/*
 * A title-less dialog whose single button toggles a MediaRecorder on and off, while a Handler
 * updates the elapsed seconds once per second. mediaRecorder, audioPath, startTime and isRecording
 * are shared by startRecord, stopRecord, releaseRecorder and the ticker. stopRecord only runs
 * after a successful startRecord, because both the button and the ticker reach it only while
 * recording. Every way out, whether stopping, cancelling or destroying the view, first removes the
 * pending tick. callBack either hands control to the listener or, if none is set, dismisses the
 * dialog itself.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;

import java.io.File;
import java.io.IOException;

/**
 * 录制语音介绍：点击开始、再点结束（最长60秒），录音存到应用的files目录。
 * 结束后把文件路径和时长（毫秒）写入 sp_name_audio 的 audio_path、elpased，再回调 onCancel；
 * 取消时不写，audio_path 保持为空。
 */
public class Sa_RecordAudioDialogFragment extends DialogFragment {

    /**
     * The limit is 60,000 ms; the ticker stops the recording once the elapsed time reaches it.
     */
    private static final long MAX_TIME = 60 * 1000;

    TextView record_time_tv, record_tv, cancel_tv;
    private MediaRecorder mediaRecorder;
    private String audioPath;
    private long startTime;
    /**
     * This flag picks what the record button does, and it is true only between a successful start
     * and the following stop or release.
     */
    private boolean isRecording = false;
    private OnAudioCancelListener onAudioCancelListener;
    private Handler handler = new Handler();

    //每秒刷新时长，到60秒自动结束
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime keeps counting regardless of wall-clock changes, so the duration is
            // not affected when the user changes the time.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Whole seconds are shown and truncated, so 2,999 ms is displayed as 2S.
            record_time_tv.setText(elapsed / 1000 + "S");
            // Ticks come about once a second, so the automatic stop happens at the first tick at
            // or past 60 s, slightly after the limit.
            if (elapsed >= MAX_TIME) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static Sa_RecordAudioDialogFragment newInstance() {
        return new Sa_RecordAudioDialogFragment();
    }

    public interface OnAudioCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnAudioCancelListener onAudioCancelListener) {
        this.onAudioCancelListener = onAudioCancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar is shown, and theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sa_recordaudiodialogfragment, container, false);
        record_time_tv = view.findViewById(R.id.record_time_tv);
        record_tv = view.findViewById(R.id.record_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        record_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops and deletes any recording in progress, then hands control back the
                // same way a finished recording does.
                releaseRecorder(true);
                callBack();
            }
        });
        return view;
    }

    private void startRecord() {
        Context context = getContext();
        // Without an attached context there is no files directory, so nothing starts.
        if (context == null) {
            return;
        }
        // A millisecond timestamp keeps each attempt's file name distinct within the app's private
        // files directory.
        audioPath = new File(context.getFilesDir(), "voice_" + System.currentTimeMillis() + ".m4a").getPath();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order of calls: source, then output format, then encoder and
        // file, then prepare, then start. Calls made out of order throw IllegalStateException.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            new File(audioPath).delete();
            Toast.makeText(context, "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        isRecording = true;
        // The clock starts only after start() succeeds, so the stored duration leaves out the
        // setup time.
        startTime = SystemClock.elapsedRealtime();
        record_tv.setText("点击结束");
        record_time_tv.setText("0S");
        // The label resets to 0S at once, and the first tick comes one second later.
        handler.postDelayed(timeRunnable, 1000);
    }

    private void stopRecord() {
        // The pending tick is removed first, so a tick cannot call stopRecord again on the
        // recorder that is released below.
        handler.removeCallbacks(timeRunnable);
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        isRecording = false;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            //录得太短时没有数据
            saved = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // A failed stop is treated as no recording: the file is deleted, the UI returns to start
        // mode, and nothing is saved or handed back.
        if (!saved) {
            new File(audioPath).delete();
            record_tv.setText("点击录音");
            record_time_tv.setText("0S");
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        // apply() writes to disk asynchronously, but readers in the same process see the new path
        // and duration in milliseconds at once.
        getContext().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE)
                .edit()
                .putString("audio_path", audioPath)
                .putLong("elpased", elapsed)
                .apply();
        callBack();
    }

    //正在录的丢掉
    private void releaseRecorder(boolean delete) {
        // With no recording running this only clears pending ticks and returns.
        handler.removeCallbacks(timeRunnable);
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop() can throw when almost nothing was recorded; the recorder is released below
            // either way.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        isRecording = false;
        // Both callers shown pass true, so a released recording is always discarded.
        if (delete) {
            new File(audioPath).delete();
        }
    }

    /**
     * With a listener set, closing the dialog is left to that listener; without one, the dialog
     * closes itself.
     */
    private void callBack() {
        if (onAudioCancelListener != null) {
            onAudioCancelListener.onCancel();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Tearing down the view during a recording frees the microphone and discards the partial
        // file.
        releaseRecorder(true);
        super.onDestroyView();
    }
}
