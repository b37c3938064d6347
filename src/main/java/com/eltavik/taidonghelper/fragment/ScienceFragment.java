/*
 * Shows one of two expandable lists of text held in string resources, chosen by the int passed to
 * newInstance. A type of 0 uses the taidong arrays and taidong_bg_color, and any other value uses
 * the gongsuo arrays and the gongsuo colors. onCreate reads the type, and onViewCreated styles the
 * toolbar and status bar and fills the RecyclerView from generateData. onSupportVisible reapplies
 * the status bar color and hides the activity's getMainLlAd view each time the fragment is shown
 * again.
 */
package com.eltavik.taidonghelper.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltavik.taidonghelper.MainActivity;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.adapter.ExpandableItemAdapter;
import com.eltavik.taidonghelper.base.BaseFragment;
import com.eltavik.taidonghelper.entity.Level0Item;
import com.eltavik.taidonghelper.entity.Level1Item;
import com.eltavik.taidonghelper.widget.CustomTextView;
import com.eltavik.taidonghelper.widget.SimpleDividerDecoration;

import java.util.ArrayList;

public class ScienceFragment extends BaseFragment {

    @BindView(R.id.science_recycler)
    RecyclerView scienceRecycler;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.tv_menu_item_s)
    CustomTextView tvMenuItemS;
    @BindView(R.id.tv_menu_item_record)
    CustomTextView tvMenuItemRecord;

    /**
     * Read from the arguments in onCreate. It stays 0 when no arguments were set, so the taidong
     * content is shown.
     */
    private int type;
    private static final String ARG_TAG = "TYPE";

    /**
     * Paired by index with contentId, with eight titles and eight contents. generateData loops
     * over the title count, so contentId must have at least as many entries.
     */
    int[] titleId = {R.string.sc_taidong_title_0, R.string.sc_taidong_title_1, R.string.sc_taidong_title_2,
            R.string.sc_taidong_title_3, R.string.sc_taidong_title_4, R.string.sc_taidong_title_5,
            R.string.sc_taidong_title_6, R.string.sc_taidong_title_7
    };

    int[] contentId = {R.string.sc_taidong_content_0, R.string.sc_taidong_content_1, R.string.sc_taidong_content_2,
            R.string.sc_taidong_content_3, R.string.sc_taidong_content_4, R.string.sc_taidong_content_5,
            R.string.sc_taidong_content_6, R.string.sc_taidong_content_7
    };

    /**
     * Paired by index with contentGsId, with six entries each, in the same way as titleId and
     * contentId.
     */
    int[] titleGsId = {R.string.sc_gongsuo_title_0,
            R.string.sc_gongsuo_title_1,
            R.string.sc_gongsuo_title_2,
            R.string.sc_gongsuo_title_3,
            R.string.sc_gongsuo_title_4,
            R.string.sc_gongsuo_title_5};

    int[] contentGsId = {R.string.sc_gongsuo_content_0,
            R.string.sc_gongsuo_content_1,
            R.string.sc_gongsuo_content_2,
            R.string.sc_gongsuo_content_3,
            R.string.sc_gongsuo_content_4,
            R.string.sc_gongsuo_content_5,
    };

    /**
     * Stores the type in the arguments bundle so that onCreate can read it back.
     */
    public static ScienceFragment newInstance(int tag) {
        ScienceFragment fragment = new ScienceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_science, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) getActivity()).getMainLlAd().setVisibility(View.GONE);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar color. The color is set again here because returning to this fragment may
        // follow a screen that changed it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (type == 0) {                // 胎动科普
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.taidong_bg_color));
            } else {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.gongsuo_bg_color));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (type == 0) {                // 胎动科普
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.taidong_bg_color));
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.taidong_bg_color));
            ivBack.setImageResource(R.drawable.ic_back_pink);
            tvTitle.setText("胎动科普");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.gongsuo_bg_color));
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.gongsuo_bg_color));
            ivBack.setImageResource(R.drawable.ic_back_blue);
            tvTitle.setText("宫缩科普");
            // Only the gongsuo scheme recolors the title; the taidong scheme keeps the layout's
            // default text color.
            tvTitle.setTextColor(getResources().getColor(R.color.gongsuo_title_color));
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        tvMenuItemRecord.setVisibility(View.GONE);
        tvMenuItemS.setVisibility(View.GONE);

        // Builds the items before the adapter, which also receives type so it can style rows to
        // match the scheme.
        ArrayList<MultiItemEntity> list = generateData();
        ExpandableItemAdapter adapter = new ExpandableItemAdapter(getContext(), list, type);
        scienceRecycler.setHasFixedSize(true);
        scienceRecycler.setAdapter(adapter);
        SimpleDividerDecoration dividerDecoration;
        if (type == 0) {
            // The divider uses the same background color as the toolbar for the current type.
            dividerDecoration = new SimpleDividerDecoration(getContext(), R.color.taidong_bg_color, 3, true);
        } else {
            dividerDecoration = new SimpleDividerDecoration(getContext(), R.color.gongsuo_bg_color, 3, true);
        }
        scienceRecycler.addItemDecoration(dividerDecoration);
        scienceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Creates one top-level item for each title, each with a single child holding the content at
     * the same index. The result has eight entries for type 0 and six otherwise, all in resource
     * order.
     */
    public ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        Level0Item lv0;
        Level1Item lv1;
        int lv0Count;
        if (type == 0) {
            lv0Count = titleId.length;
            for (int i = 0; i < lv0Count; i++) {
                lv0 = new Level0Item(getString(titleId[i]));
                lv1 = new Level1Item(getString(contentId[i]));
                lv0.addSubItem(lv1);
                res.add(lv0);
            }
        } else {
            lv0Count = titleGsId.length;
            for (int i = 0; i < lv0Count; i++) {
                lv0 = new Level0Item(getString(titleGsId[i]));
                lv1 = new Level1Item(getString(contentGsId[i]));
                lv0.addSubItem(lv1);
                res.add(lv0);
            }
        }
        return res;
    }
}
