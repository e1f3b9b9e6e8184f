/*
 * Paged song list: hasNext tells whether another page exists, and data holds the songs of this
 * page. Each song mixes server fields with local fields. The remote URL has only a getter, while
 * the local file path, the state code and the progress value are written by callers through
 * setters.
 */
package com.tm.clubhouse.bean;

import java.util.List;

public class MusicBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A new entry reads state 0 and progress 0, and its music_file stays null until a caller sets
     * them. music_url can never be changed here.
     */
    public static class DataBean {

        private int music_id;
        private String song_name;
        private String singer;
        private String img;
        private String music_url;
        private String music_file;//本地文件路径
        private int music_state;//本地状态 0未下载 1已下载 2播放中 3下载中 4下载失败 5暂停
        private int onProgress;//下载进度

        public int getMusic_id() {
            return music_id;
        }

        public void setMusic_id(int music_id) {
            this.music_id = music_id;
        }

        public String getSong_name() {
            return song_name;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getMusic_file() {
            return music_file;
        }

        public void setMusic_file(String music_file) {
            this.music_file = music_file;
        }

        public int getMusic_state() {
            return music_state;
        }

        public void setMusic_state(int music_state) {
            this.music_state = music_state;
        }

        public int getOnProgress() {
            return onProgress;
        }

        public void setOnProgress(int onProgress) {
            this.onProgress = onProgress;
        }
    }
}
