package com.eltavik.taidonghelper.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TaiDong {
    @Id
    private Long _id;
    private long start_time;
    private long end_time;
    private int count_time;
    private int click_time;
    private int valid_time;
    @Generated(hash = 1609635143)
    public TaiDong(Long _id, long start_time, long end_time, int count_time,
                   int click_time, int valid_time) {
        this._id = _id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.count_time = count_time;
        this.click_time = click_time;
        this.valid_time = valid_time;
    }
    @Generated(hash = 1334273431)
    public TaiDong(long start_time, long end_time, int count_time, int click_time, int valid_time) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.count_time = count_time;
        this.click_time = click_time;
        this.valid_time = valid_time;
    }
    @Override
    public String toString() {
        return "TaiDong{" +
                "_id=" + _id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", count_time=" + count_time +
                ", click_time=" + click_time +
                ", valid_time=" + valid_time +
                '}';
    }
    public long getEnd_time() {
        return this.end_time;
    }
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
    @Generated(hash = 966032351)
    public TaiDong() {
    }
    public long getStart_time() {
        return this.start_time;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    public int getCount_time() {
        return this.count_time;
    }
    public void setCount_time(int count_time) {
        this.count_time = count_time;
    }
    public int getClick_time() {
        return this.click_time;
    }
    public void setClick_time(int click_time) {
        this.click_time = click_time;
    }
    public int getValid_time() {
        return this.valid_time;
    }
    public void setValid_time(int valid_time) {
        this.valid_time = valid_time;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
