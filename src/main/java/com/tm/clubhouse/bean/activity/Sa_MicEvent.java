/*
 * Mutable holder with an outroom string, an int show value and a volume, all set and read through
 * accessors.
 */
package com.tm.clubhouse.bean.activity;

public class Sa_MicEvent {

    private String outroom;//退出房间的id -1 -2
    private int show;
    /**
     * Kept as text, so any numeric use needs parsing first.
     */
    private String volume;

    public String getOutroom() {
        return outroom;
    }

    public void setOutroom(String outroom) {
        this.outroom = outroom;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
