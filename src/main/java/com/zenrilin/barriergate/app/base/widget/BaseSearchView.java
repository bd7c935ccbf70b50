/*
 * Abstract search bar that inflates a back button, an edit text and a search button into a
 * horizontal row. The search button and the keyboard's search or Enter key both go through
 * search(), which hides the keyboard and passes the current Editable to the registered listener.
 * Subclasses choose through hiddenUntilInit whether the bar starts hidden, and init() then shows
 * it, focuses the field and asks for the keyboard.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.barriergate.app.R;

/**
 * 搜索栏：返回、输入框、搜索按钮（软键盘的搜索键同样触发）。
 * SearchView（及 SearchView2 / SearchView3）与 SearchViewHide 共用，回调接口也在这里。
 */
public abstract class BaseSearchView extends LinearLayout {

    /**
     * Android namespace used to read the raw visibility attribute from the layout XML.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnSearchClickListener {
        void onSearchClick(Editable text);
    }

    protected EditText searchEt;
    private TextView backBtn;
    private TextView searchBtn;
    private OnSearchClickListener onSearchClickListener;

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's children are added to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.base_search_view, this, true);
        setOrientation(HORIZONTAL);
        searchEt = findViewById(R.id.base_search_et);
        backBtn = findViewById(R.id.base_search_back);
        searchBtn = findViewById(R.id.base_search_btn);
        searchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on ACTION_DOWN, so one key press runs one search. The event is
                // null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    // Returning true consumes the action; returning false leaves other actions to
                    // their default handling.
                    return true;
                }
                return false;
            }
        });
        // 布局里没写 visibility 时，需要 init() 才打开的搜索栏默认隐藏
        if (hiddenUntilInit() && (attrs == null || attrs.getAttributeValue(ANDROID_NS, "visibility") == null)) {
            setVisibility(GONE);
        }
    }

    /**
     * true：默认隐藏，调用 init() 时显示
     */
    protected abstract boolean hiddenUntilInit();

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    private void search() {
        hideInputMethod(getContext(), searchEt);
        if (onSearchClickListener != null) {
            // The listener receives the field's own Editable, which keeps changing; call toString
            // for a fixed value.
            onSearchClickListener.onSearchClick(searchEt.getText());
        }
    }

    /**
     * 显示搜索栏，输入框获取焦点并弹出软键盘
     */
    public void init() {
        setVisibility(VISIBLE);
        searchEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request, and the system may decline to show the keyboard.
            imm.showSoftInput(searchEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setHint(String hint) {
        searchEt.setHint(hint);
    }

    /**
     * 搜索栏左侧返回
     */
    public void setBackListener(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /**
     * 收起软键盘
     */
    public void hideInputMethod(Activity activity, View view) {
        // The cast selects the private static Context overload, so the call does not recurse into
        // this method.
        hideInputMethod((Context) activity, view);
    }

    private static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
