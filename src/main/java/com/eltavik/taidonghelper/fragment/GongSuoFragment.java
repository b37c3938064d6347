/*
 * Times a single contraction and stores it. The start button toggles the state held in isStarted:
 * starting records the wall-clock startTime and subscribes a one-second ticker that keeps duration
 * and the clock text current; stopping either saves a GongSuo through insertDB or, when duration
 * is 5000 ms or less, asks through a dialog and saves nothing. startTime, duration and mDisposable
 * are shared by the click handler, the ticker, the dialog and onDestroyView, which saves a timing
 * still running when the view goes away.
 */
package com.eltavik.taidonghelper.fragment;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.necer.ndialog.NDialog;
import com.orhanobut.logger.Logger;
import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.GongSuo;
import com.eltavik.taidonghelper.gen.DaoSession;
import com.eltavik.taidonghelper.gen.GongSuoDao;
import com.eltavik.taidonghelper.utils.AlertUtil;
import com.eltavik.taidonghelper.utils.TimeUtil;
import com.eltavik.taidonghelper.widget.CustomTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GongSuoFragment extends BaseFragment {
    @BindView(R.id.gongsuo_set_up)
    ImageView gongsuoSetUp;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_clock)
    CustomTextView tvClock;
    @BindView(R.id.start_button)
    Button startButton;
    @BindView(R.id.tv_menu_item_s)
    CustomTextView tvMenuItemS;
    @BindView(R.id.tv_menu_item_record)
    CustomTextView tvMenuItemRecord;

    /**
     * Wall-clock millis when the current timing began; written as start_time by insertDB.
     */
    private long startTime;
    private boolean isStarted;
    /**
     * Subscription of the running ticker; disposing it stops the clock updates, and each start
     * replaces it.
     */
    private Disposable mDisposable;
    /**
     * Elapsed millis counted from ticks in whole seconds (tick × 1000), not measured against
     * startTime.
     */
    private long duration;


    /**
     * Runs each time this fragment becomes visible, so the ad container and status bar colour are
     * restored here; setStatusBarColor exists only from API 21.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.gongsuo_bg_color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gong_suo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gongsuoSetUp.setColorFilter(new LightingColorFilter(0xf986ad, 0));
        tvTitle.setText("宫缩记录");
        tvTitle.setTextColor(getResources().getColor(R.color.gongsuo_title_color));
        tvMenuItemS.setTextColor(getResources().getColor(R.color.gongsuo_title_color));
        tvMenuItemRecord.setTextColor(getResources().getColor(R.color.gongsuo_title_color));
    }

    @OnClick({R.id.gongsuo_ping_lun, R.id.gongsuo_set_up, R.id.tv_menu_item_record, R.id.start_button,
            R.id.last_page, R.id.tv_menu_item_s})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gongsuo_ping_lun:
                AlertUtil.showAlertDialog(getActivity());
                break;
            case R.id.gongsuo_set_up:
                start(new SettingFragment());
                break;
            case R.id.start_button:
                // First tap starts timing; the next tap stops it.
                if (!isStarted) {
                    isStarted = true;
                    startTime = System.currentTimeMillis();
                    startButton.setText("结束");
                    clockTime();
                } else {
                    // Because duration moves in whole seconds, a stop at tick 5 (5000 ms) is still
                    // too short, while tick 6 (6000 ms) is saved; the early return leaves the
                    // ticker running until the dialog decides.
                    if (duration <= 5000) {
                        showHintDialog();
                        return;
                    }
                    // Saved before the reset, while startTime and duration still hold this
                    // timing's values.
                    insertDB();
                    isStarted = false;
                    tvClock.setText("00:00");
                    startButton.setText("开始记录");
                    if (mDisposable != null)
                        mDisposable.dispose();
                }
                break;
            case R.id.last_page:
                pop();
                break;
            case R.id.tv_menu_item_s:
                start(ScienceFragment.newInstance(1));
                break;
            case R.id.tv_menu_item_record:
                start(new RecordGSFragment());
                break;
        }
    }

    private void showHintDialog() {
        new NDialog(getContext())
                .setTitle("提示")
                .setTitleColor(Color.BLACK)
                .setTitleSize(18)
                .setMessage("本次宫缩时间过短，结束将无法保存！")
                .setMessageColor(Color.BLACK)
                .setMessageSize(16)
                .setNegativeButtonText("结束")
                .setNegativeTextColor(getResources().getColor(R.color.bg_taidong_ripple_color))
                .setPositiveButtonText("取消")
                .setCancleable(true)
                .setOnConfirmListener(new NDialog.OnConfirmListener() {
                    @Override
                    public void onClick(int which) {
                        // On 0 the timing is dropped with the same reset as a normal stop but no
                        // insertDB; any other value leaves the ticker running.
                        if (which == 0) {
                            isStarted = false;
                            tvClock.setText("00:00");
                            startButton.setText("开始记录");
                            if (mDisposable != null)
                                mDisposable.dispose();
                        }
                    }
                })
                .create(100).show();
    }

    //将宫缩时间插入数据库
    private void insertDB() {
        // The newest row by _id is read before inserting, so it is the previous contraction and
        // its start time yields interval_time; with an empty table preStartTime stays 0 and the
        // stored interval equals startTime itself. Example: previous start 1,000,000 and this
        // start 1,300,000 give an interval of 300,000 ms.
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        GongSuoDao gongSuoDao = daoSession.getGongSuoDao();
        List<GongSuo> gongSuos = gongSuoDao.queryBuilder().orderDesc(GongSuoDao.Properties._id).limit(1).list();
        long preStartTime = 0;
        if (gongSuos.size() > 0) {
            preStartTime = gongSuos.get(0).getStart_time();
            Logger.d(gongSuos.get(0));
        }
        gongSuoDao.insert(new GongSuo(startTime, duration, startTime - preStartTime));
    }

    public void clockTime() {
        // interval(0, 1 s) emits 0 at once and then 1, 2, …; ticks are produced on the io
        // scheduler and delivered on the main thread, which the TextView update requires.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中操作
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        duration = aLong * 1000;
                        tvClock.setText(TimeUtil.getTimeByLong(duration, 2));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A timing still running when the view is destroyed is saved with whatever duration has
        // elapsed, without the 5000 ms check the button applies; isStarted is cleared first.
        if (isStarted) {
            isStarted = false;
            insertDB();
        }
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
