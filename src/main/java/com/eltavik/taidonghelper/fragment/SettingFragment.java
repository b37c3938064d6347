/*
 * Shows the settings screen: it inflates its layout, binds views through ButterKnife, styles the
 * toolbar with a back arrow and a title, hides two menu items, and fills in the installed app's
 * version name. Taps on back, rate, feedback and share all go through one click handler. Back pops
 * this fragment, and share hands a plain-text message to whichever app the user picks. When the
 * fragment becomes visible it hides the host activity's ad area and sets the status bar to the
 * toolbar colour.
 */
package com.eltavik.taidonghelper.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.utils.AlertUtil;
import com.eltavik.taidonghelper.widget.CustomTextView;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.tv_menu_item_s)
    CustomTextView tvMenuItemS;
    @BindView(R.id.tv_menu_item_record)
    CustomTextView tvMenuItemRecord;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;

    @BindView(R.id.tab3_tv_current_version)
    TextView tvCurrentVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The binding is kept in the inherited unbinder field, and every bound view used later in
        // onViewCreated and onClick stays null until this call has run.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color.taidong_bg_color));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        tvMenuItemRecord.setVisibility(View.GONE);
        // Both menu items are hidden, so the toolbar shows only the back arrow and the title.
        tvMenuItemS.setVisibility(View.GONE);//UI隐藏
        tvCurrentVersion.setText(getVersion());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.GONE);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.taidong_bg_color));

    }

    @OnClick({R.id.iv_back, R.id.tab3_next_rateus, R.id.tab3_next_faceback, R.id.tab3_next_share_app})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tab3_next_rateus:
                AlertUtil.showAlertDialog(getActivity());
                break;
            case R.id.tab3_next_faceback:
                AlertUtil.gotoEmail(getActivity());
                break;
            case R.id.tab3_next_share_app:
                Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
                shareAppIntent.setType("text/*");
                // The shared text is the share-message string followed directly by the app name,
                // with no separator added.
                shareAppIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tab3_share_app) + getString(R.string.app_name));
                startActivity(shareAppIntent);
                break;
        }
    }


    /**
     * 获取当前版本信息
     */
    public String getVersion() {
        // Fallback returned when the lookup throws; any exception, including a
        // NullPointerException from a fragment with no context, is logged and swallowed.
        String versionName = "1.0";
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
