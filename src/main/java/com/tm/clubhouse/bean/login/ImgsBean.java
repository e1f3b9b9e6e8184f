/*
 * Describes one image entry and is Serializable, so it can pass through Java serialization. Only
 * img_id, img and bid have setters, so those are the values that can change after loading.
 */
package com.tm.clubhouse.bean.login;

import java.io.Serializable;

public class ImgsBean implements Serializable {

    /**
     * An int, so an unset value reads 0, which differs from the -1 placeholder.
     */
    private int img_id; //-1为添加图片的占位
    private String img;
    private String original_img; //原图
    private String title;
    private String url; //跳转链接
    /**
     * Reads 0 when unset, so only an explicit 1 marks the entry.
     */
    private int bid; //1为当前点击的图片

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }
}
