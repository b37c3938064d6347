/*
 * Times a one-hour tap-counting session and saves its totals. The first tap on the start button
 * records the start time and starts a one-second RxJava countdown. Later taps on the same button
 * raise a raw count and, at most once per five minutes, a valid count. A session ends when the
 * countdown completes, when the end button is pressed, or when the view is destroyed. Only
 * sessions longer than 30 elapsed minutes are written through DBManager with their start and end
 * times and both counts. endTimeStatus resets the counters and widgets, and each ending path
 * disposes the timer.
 */
package com.eltavik.taidonghelper.fragment;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.necer.ndialog.NDialog;
import com.orhanobut.logger.Logger;
import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.db.DBManager;
import com.eltavik.taidonghelper.db.TaiDong;
import com.eltavik.taidonghelper.gen.DaoSession;
import com.eltavik.taidonghelper.gen.TaiDongDao;
import com.eltavik.taidonghelper.utils.AlertUtil;
import com.eltavik.taidonghelper.utils.TimeUtil;
import com.eltavik.taidonghelper.utils.ToastUtil;
import com.eltavik.taidonghelper.widget.CustomTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TaiDongFragment extends BaseFragment {
    /**
     * True between the first start tap and the reset in endTimeStatus or onDestroyView; it decides
     * whether the start button starts a session or records a tap.
     */
    private boolean isStarted = false;
    private int clickNums = 0;
    private int validNums = 0;
    /**
     * Also the number of ticks intervalRange emits, so changing it changes both the session length
     * and the countdown display.
     */
    private long countDownTime = 3600;//倒计时秒数
    /**
     * Index of the latest tick, i.e. whole seconds since the session started; compared with 30 *
     * 60 to decide whether a session is saved.
     */
    private long alreadyTime;
    private Disposable mdDisposable;
    private long startTime;
    /**
     * 0 means no valid tap yet; currentTimeMillis is far larger than five minutes, so the first
     * tap after a reset always passes the validity test.
     */
    private long preValidTime;//上次有效的胎动时间

    private static final String TAG = TaiDongFragment.class.getSimpleName();

    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.start_button)
    Button startButton;
    @BindView(R.id.end_button)
    Button endButton;
    @BindView(R.id.tv_countdown_value)
    TextView tvCountdownValue;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.taidong_set_up)
    ImageView taidongSetUp;
    @BindView(R.id.tv_start_time_value)
    TextView tvStartTimeValue;
    @BindView(R.id.tv_click_time_value)
    TextView tvClickTimeValue;
    @BindView(R.id.tv_valid_value)
    TextView tvValidValue;


    public static TaiDongFragment newInstance() {
        return new TaiDongFragment();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.VISIBLE);
        // setStatusBarColor exists only from API 21, hence this runtime check in addition to the
        // annotation.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.taidong_bg_color));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taidong_1, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        taidongSetUp.setColorFilter(new LightingColorFilter(0xF986AD, 0));

    }

    @OnClick({R.id.start_button, R.id.next_page, R.id.taidong_ping_lun, R.id.taidong_set_up, R.id.tv_menu_item_s,
            R.id.tv_menu_item_record, R.id.end_button, R.id.iv_back})
    public void onClick(View view) {
        boolean isValid;
        switch (view.getId()) {
            case R.id.start_button:
                if (!isStarted) {
                    isStarted = true;
                    //点击开始按钮
                    startTime = System.currentTimeMillis();
                    // Reset so that the first tap of this session counts as valid.
                    preValidTime = 0;
                    tvStartTimeValue.setText(TimeUtil.getTimeByLong(startTime, 1));
                    startButton.setBackground(getResources().getDrawable(R.drawable.bg_taidong_ripple));
                    startButton.setText("");
                    endButton.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    countDownTime();
                } else {
                    //点击胎动记录按钮
                    ++clickNums;
                    tvClickTimeValue.setText(clickNums + "");

                    long currentTime = System.currentTimeMillis();

                    // Example: after a valid tap at 10:00:00, a tap at 10:04:00 (240000 ms) only
                    // raises the raw count and shows the toast, while one at 10:06:00 (360000 ms)
                    // becomes valid. Invalid taps do not move preValidTime, so the window is
                    // measured from the last valid tap.
                    isValid = currentTime - preValidTime > (5 * 60 * 1000);
                    Logger.d(isValid);
                    Logger.d(preValidTime);
                    Logger.d(TimeUtil.getTimeByLong(currentTime, 3) + " " + TimeUtil.getTimeByLong(preValidTime, 3));

                    if (isValid) {
                        preValidTime = currentTime;
                        ++validNums;
                        tvValidValue.setText(validNums + "");
                    } else {
                        ToastUtil.showToast("5分钟内连续记录只算一次有效胎动！");
                    }
                }

                break;
            case R.id.next_page:
                start(new GongSuoFragment(), SINGLETASK);
                break;
            case R.id.taidong_ping_lun:
                AlertUtil.showAlertDialog(getActivity());
                break;
            case R.id.taidong_set_up:
                start(new SettingFragment());
                break;
            case R.id.tv_menu_item_s:
                start(ScienceFragment.newInstance(0));
                break;
            case R.id.tv_menu_item_record:
                start(new RecordTDFragment());
                break;
            case R.id.end_button:
                //计时未满30分钟
                if (alreadyTime <= 30 * 60) {
                    showHintDialogTD();
                } else {
                    // Saving must come before endTimeStatus, because the reset clears the
                    // clickNums and validNums that insertDB reads.
                    insertDB();
                    endTimeStatus();

                    if (mdDisposable != null)
                        mdDisposable.dispose();

                }
        }
    }

    private void showHintDialogTD() {
        new NDialog(getContext()).
                setTitle("提示").
                setTitleColor(Color.BLACK).
                setTitleSize(18).
                setMessage("计时未满30分钟，结束将不保存记录，未满30分钟的记录不准确！").
                setMessageColor(Color.BLACK).
                setMessageSize(16).
                setNegativeButtonText("结束").
                setNegativeTextColor(getResources().getColor(R.color.bg_taidong_ripple_color)).
                setPositiveButtonText("取消").
                setCancleable(true).setOnConfirmListener(new NDialog.OnConfirmListener() {
            @Override
            public void onClick(int which) {
                // Only which == 0 ends the session, by resetting and stopping the timer without
                // calling insertDB, so the counts are discarded; any other value leaves the
                // session running.
                if (which == 0) {
                    endTimeStatus();
                    if (mdDisposable != null)
                        mdDisposable.dispose();
                }
            }
        }).create(100).show();
    }

    /*
    插入数据库
     */
    private void insertDB() {
        // The end time is taken at the moment of saving, not at a fixed offset from startTime.
        long endTime = System.currentTimeMillis();
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        TaiDongDao taiDongDao = daoSession.getTaiDongDao();
        // Stores the start and end epoch millis, a constant 60, and both counts as one new row.
        taiDongDao.insert(new TaiDong(startTime, endTime, 60, clickNums, validNums));
    }

    /*
    停止计时 各参数处于默认状态
     */
    private void endTimeStatus() {

        // Clearing isStarted and preValidTime lets the next start tap begin a fresh session;
        // alreadyTime and startTime keep their old values until the next session overwrites them.
        isStarted = false;
        preValidTime = 0;
        clickNums = 0;
        validNums = 0;
        tvClickTimeValue.setText(clickNums + "");
        tvValidValue.setText(validNums + "");
        startButton.setBackground(getResources().getDrawable(R.drawable.image_foot));
        startButton.setText("点击开始");
        tvCountdownValue.setText("00:00");
        tvStartTimeValue.setText("00:00");
        endButton.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }

    public void countDownTime() {

        // Emits 0 to countDownTime - 1, one per second, starting immediately. With 3600 the last
        // tick is 3599, so the display shows 3600 - 3599 = 1 second before completion. Ticks are
        // delivered on the main thread so the callbacks can update views.
        mdDisposable = Flowable.intervalRange(0, countDownTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        alreadyTime = aLong;
                        // Remaining seconds are converted to milliseconds before formatting; for
                        // example, tick 60 formats 3540000 ms.
                        tvCountdownValue.setText(TimeUtil.getTimeByLong((countDownTime - aLong) * 1000, 2));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // A run that reaches completion has alreadyTime 3599, so it is saved
                        // without the 30-minute check.
                        insertDB();
                        endTimeStatus();
                        // mdDisposable was assigned when subscribe returned, long before
                        // completion, so it refers to this same subscription.
                        if (mdDisposable != null)
                            mdDisposable.dispose();
                    }
                })
                .subscribe();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (isStarted) {//页面销毁时，计时超过30分钟则插入数据库
            isStarted = false;
            // A running session of 30 minutes or less is dropped here without any dialog.
            if (alreadyTime > 30 * 60) {
                insertDB();
            }
        }
        // Disposed whether or not a session was running, so the timer stops together with the
        // view.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }


}
