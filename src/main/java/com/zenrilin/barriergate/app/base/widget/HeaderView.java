/*
 * Title bar view that inflates a fixed layout, applies the hv_ XML attributes, and routes every
 * button click through one onClick. A right image click goes first to a direct listener set with
 * setRightImgClick or setRightImg2Click; every other click becomes a code for
 * OnHeaderClickListener. leftType switches the left side between normal mode and web mode, which
 * changes the home button's label and the codes the left buttons send.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilin.barriergate.app.R;

/**
 * 页面头部：左侧返回（和首页）、标题、右侧文字和两个图片按钮。
 * 点击回调 OnHeaderClick(v, code)：
 * 1 返回；4 首页；5 右侧文字（网页模式下为"关闭"）；6 网页模式的返回；
 * 7 右侧第二个图片（未设置 setRightImg2Click 时）；
 * 右侧图片（未设置 setRightImgClick 时）依次发出 10 和 3，各页面只处理其中之一。
 * XML 属性（values/base.xml 的 HeaderView）：hv_title、hv_showBack、hv_showHome、hv_rightText、hv_rightImg、hv_rightImg2。
 */
public class HeaderView extends RelativeLayout implements View.OnClickListener {

    public static final int CODE_BACK = 1;
    public static final int CODE_RIGHT_IMG = 3;
    public static final int CODE_HOME = 4;
    public static final int CODE_RIGHT_TEXT = 5;
    public static final int CODE_WEB_BACK = 6;
    public static final int CODE_RIGHT_IMG2 = 7;
    public static final int CODE_RIGHT_BUTTON = 10;

    public interface OnHeaderClickListener {
        void OnHeaderClick(View v, int code);
    }

    /**
     * Left button; it sends CODE_WEB_BACK in web mode and CODE_BACK otherwise.
     */
    private TextView lbtn;
    /**
     * Home button; in web mode it is relabeled and sends CODE_RIGHT_TEXT.
     */
    private TextView homeBtn;
    private TextView titleTv;
    private LinearLayout rightLayout;
    private TextView rbtnText;
    /**
     * 右侧图片按钮（也用作弹出菜单的锚点）
     */
    public ImageView rbtnImg;
    private ImageView rbtnImg2;

    private OnHeaderClickListener onHeaderClickListener;
    /**
     * When not null, these listeners take the place of the OnHeaderClick codes for their image.
     */
    private View.OnClickListener rightImgClick;
    private View.OnClickListener rightImg2Click;
    /**
     * 0 普通页面，1 网页
     */
    private int leftType = 0;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_header_view, this, true);
        lbtn = findViewById(R.id.base_header_lbtn);
        homeBtn = findViewById(R.id.base_header_home);
        titleTv = findViewById(R.id.base_header_title);
        rightLayout = findViewById(R.id.base_header_right_layout);
        rbtnText = findViewById(R.id.base_header_rbtn_text);
        rbtnImg = findViewById(R.id.base_header_rbtn_img);
        rbtnImg2 = findViewById(R.id.base_header_rbtn_img2);
        lbtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        rbtnText.setOnClickListener(this);
        rbtnImg.setOnClickListener(this);
        rbtnImg2.setOnClickListener(this);

        // attrs is null when the one-argument constructor is used. The defaults then apply: no
        // title, back shown, home hidden, and right text and images hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        titleTv.setText(a.getString(R.styleable.HeaderView_hv_title));
        lbtn.setVisibility(a.getBoolean(R.styleable.HeaderView_hv_showBack, true) ? VISIBLE : GONE);
        homeBtn.setVisibility(a.getBoolean(R.styleable.HeaderView_hv_showHome, false) ? VISIBLE : GONE);
        setRightText(a.getString(R.styleable.HeaderView_hv_rightText));
        setRightImg(a.getResourceId(R.styleable.HeaderView_hv_rightImg, 0));
        setRightImg2(a.getResourceId(R.styleable.HeaderView_hv_rightImg2, 0));
        // The TypedArray must not be read after recycle, so every attribute is applied before this
        // line.
        a.recycle();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /**
     * 标题
     */
    public void setText(String title) {
        titleTv.setText(title);
    }

    /**
     * Same as setText.
     */
    public void setHeaderTitle(String title) {
        setText(title);
    }

    /**
     * 1：网页模式，左侧为网页返回（6）和"关闭"（5）
     */
    public void setLeftType(int leftType) {
        this.leftType = leftType;
        // Only value 1 changes views. Setting 0 afterwards restores the normal codes but leaves
        // the home button relabeled and visible.
        if (leftType == 1) {
            lbtn.setVisibility(VISIBLE);
            homeBtn.setText("关闭");
            homeBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * 右侧图片，0 隐藏
     */
    public void setRightImg(@DrawableRes int resId) {
        if (resId == 0) {
            rbtnImg.setVisibility(GONE);
        } else {
            rbtnImg.setImageResource(resId);
            rbtnImg.setVisibility(VISIBLE);
        }
    }

    public boolean isRightImgShown() {
        // Reports only rbtnImg's own visibility, so it can return true while setRightShown(false)
        // hides the whole right area.
        return rbtnImg.getVisibility() == VISIBLE;
    }

    /**
     * 设置后右侧图片的点击只交给它，不再回调 OnHeaderClick
     */
    public void setRightImgClick(View.OnClickListener listener) {
        this.rightImgClick = listener;
    }

    /**
     * 右侧第二个图片（在右侧图片左边），0 隐藏
     */
    public void setRightImg2(@DrawableRes int resId) {
        if (resId == 0) {
            rbtnImg2.setVisibility(GONE);
        } else {
            rbtnImg2.setImageResource(resId);
            rbtnImg2.setVisibility(VISIBLE);
        }
    }

    public void setRightImg2Click(View.OnClickListener listener) {
        this.rightImg2Click = listener;
    }

    /**
     * 右侧文字，空则隐藏
     */
    public void setRightText(String text) {
        rbtnText.setText(text);
        // A null or empty text hides the button.
        rbtnText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 显示或隐藏整个右侧区域
     */
    public void setRightShown(boolean shown) {
        // Hides only the container; the children keep their own visibility, so showing the area
        // again restores them as they were.
        rightLayout.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Direct listeners are checked before the null check on onHeaderClickListener, so they
        // work even when no header listener is set.
        if (id == R.id.base_header_rbtn_img && rightImgClick != null) {
            rightImgClick.onClick(v);
            return;
        }
        if (id == R.id.base_header_rbtn_img2 && rightImg2Click != null) {
            rightImg2Click.onClick(v);
            return;
        }
        if (onHeaderClickListener == null) {
            return;
        }
        if (id == R.id.base_header_lbtn) {
            // Example: with leftType 1 the left button sends 6; otherwise it sends 1.
            onHeaderClickListener.OnHeaderClick(v, leftType == 1 ? CODE_WEB_BACK : CODE_BACK);
        } else if (id == R.id.base_header_home) {
            // In web mode the relabeled button sends 5, the same code as the right text.
            onHeaderClickListener.OnHeaderClick(v, leftType == 1 ? CODE_RIGHT_TEXT : CODE_HOME);
        } else if (id == R.id.base_header_rbtn_text) {
            onHeaderClickListener.OnHeaderClick(v, CODE_RIGHT_TEXT);
        } else if (id == R.id.base_header_rbtn_img2) {
            onHeaderClickListener.OnHeaderClick(v, CODE_RIGHT_IMG2);
        } else if (id == R.id.base_header_rbtn_img) {
            // 两组页面分别以 10 和 3 表示右侧图片，没有页面两个都处理
            onHeaderClickListener.OnHeaderClick(v, CODE_RIGHT_BUTTON);
            // Both calls reach the same listener in this order: 10, then 3.
            onHeaderClickListener.OnHeaderClick(v, CODE_RIGHT_IMG);
        }
    }
}
