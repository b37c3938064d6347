package com.eltavik.taidonghelper.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GongSuo {
    @Id(autoincrement = true)
    private Long _id;
    private long start_time;
    private long continue_time;
    private long interval_time; //与上次宫缩开始时间相隔的毫秒数
    @Generated(hash = 1755661056)
    public GongSuo(Long _id, long start_time, long continue_time,
            long interval_time) {
        this._id = _id;
        this.start_time = start_time;
        this.continue_time = continue_time;
        this.interval_time = interval_time;
    }
    public GongSuo(long start_time, long continue_time,
                   long interval_time) {
        this.start_time = start_time;
        this.continue_time = continue_time;
        this.interval_time = interval_time;
    }
    @Generated(hash = 552545861)
    public GongSuo() {
    }
    
    @Override
    public String toString() {
        return "GongSuo{" +
                "_id=" + _id +
                ", start_time=" + start_time +
                ", continue_time=" + continue_time +
                ", interval_time=" + interval_time +
                '}';
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public long getStart_time() {
        return this.start_time;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    public long getContinue_time() {
        return this.continue_time;
    }
    public void setContinue_time(long continue_time) {
        this.continue_time = continue_time;
    }
    public long getInterval_time() {
        return this.interval_time;
    }
    public void setInterval_time(long interval_time) {
        this.interval_time = interval_time;
    }
}
