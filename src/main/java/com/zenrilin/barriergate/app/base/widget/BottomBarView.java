/*
 * Three-tab bottom bar. init inflates base_bottom_bar into this LinearLayout and keeps the three
 * icons and titles in arrays indexed 0 to 2. Clicks on the three buttons are mapped to those
 * indexes and forwarded to the BottomButtonListener; a click does not change the bar's own look.
 * changeFragment repaints every tab with the default color and image, then the chosen tab with the
 * select color and image, using values set earlier through setTextColor and setIcon.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.barriergate.app.R;

public class BottomBarView extends LinearLayout implements View.OnClickListener {

    /**
     * 默认颜色
     */
    private int defaultColor;
    /**
     * 选中颜色
     */
    private int selectColor;

    /**
     * 底部按钮图片
     */
    private ImageView mIvMainBottomIcons[];
    /**
     * 底部按钮标题
     */
    private TextView mTvMainBottomTitle[];
    /**
     * 默认图片
     */
    private int[] defaultImages;
    /**
     * 选中图片
     */
    private int[] selectImages;
    /**
     * 单击接口
     */
    private BottomButtonListener bottomButtonListener;

    /**
     * Call before changeFragment; until then both colors are 0, which is fully transparent.
     */
    public void setTextColor(int defaultColor, int selectColor) {
        this.defaultColor = defaultColor;
        this.selectColor = selectColor;
    }

    /**
     * Each array needs at least three entries, one per tab in order.
     */
    public void setIcon(int[] defaultImages, int[] selectImages) {
        this.defaultImages = defaultImages;
        this.selectImages = selectImages;
    }

    /**
     * Must be set before the first click, because onClick calls the listener without a null check.
     */
    public void setOnItemClickListener(BottomButtonListener bottomButtonListener) {
        this.bottomButtonListener = bottomButtonListener;
    }

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children directly to the bar.
        View view = LayoutInflater.from(context).inflate(R.layout.base_bottom_bar, this);
        mIvMainBottomIcons = new ImageView[3];
        mTvMainBottomTitle = new TextView[3];
        mIvMainBottomIcons[0] = (ImageView) view.findViewById(R.id.mMainIcon1);
        mIvMainBottomIcons[1] = (ImageView) view.findViewById(R.id.mMainIcon2);
        mIvMainBottomIcons[2] = (ImageView) view.findViewById(R.id.mMainIcon3);
        mTvMainBottomTitle[0] = (TextView) view.findViewById(R.id.mMainIconTitle1);
        mTvMainBottomTitle[1] = (TextView) view.findViewById(R.id.mMainIconTitle2);
        mTvMainBottomTitle[2] = (TextView) view.findViewById(R.id.mMainIconTitle3);
        findViewById(R.id.mMainBtn1).setOnClickListener(this);
        findViewById(R.id.mMainBtn2).setOnClickListener(this);
        findViewById(R.id.mMainBtn3).setOnClickListener(this);
    }

    /**
     * 底部按钮切换fragment
     *
     * @param index
     */
    public void changeFragment(int index) {
        // Resets all three tabs, then highlights one. For example, changeFragment(1) gives tabs 0
        // and 2 the default look and tab 1 the selected look; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException after the reset.
        for (int i = 0; i < mTvMainBottomTitle.length; i++) {
            mTvMainBottomTitle[i].setTextColor(defaultColor);
            mIvMainBottomIcons[i].setImageResource(defaultImages[i]);
        }
        mTvMainBottomTitle[index].setTextColor(selectColor);
        mIvMainBottomIcons[index].setImageResource(selectImages[index]);
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0, so an id outside the three cases would be reported as the first tab.
        int index = 0;
        switch (v.getId()){
            case R.id.mMainBtn1:
                index = 0;
                break;
            case R.id.mMainBtn2:
                index = 1;
                break;
            case R.id.mMainBtn3:
                index = 2;
                break;
        }
        bottomButtonListener.onBottomClick(index);
    }

    public interface BottomButtonListener {
        void onBottomClick(int position);
    }
}
