/*
 * Sends one alias or tag request to JPushInterface based on a TagAliasBean, while keeping a shared
 * request sequence. handleAction logs the request and moves the static sequence past the number
 * passed in. It then routes by isAliasAction and action, and each JPushInterface call is tagged
 * with a sequence number that identifies that request.
 */
package com.zenrilin.barriergate.app.base.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.talralor.znlock.library.utils.L;

import java.util.Set;

/**
 * 极光推送的别名和标签操作。action：1 添加，2 设置，3 删除，5 查询（别名），6 查询标签绑定状态
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    /**
     * 请求序号，每次操作后加 1
     */
    public static int sequence = 1;

    /**
     * Single instance created on first getInstance call.
     */
    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Describes one request: isAliasAction chooses alias or tags, and action chooses the
     * operation. alias is read only for alias add or set, and tags only for tag operations.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        L.i(TAG, "handleAction " + sequence + " " + tagAliasBean);
        // The next free number is one past the argument, not one past the old static value, so
        // handleAction(ctx, 7, bean) leaves sequence at 8 for a non-check action.
        TagAliasOperatorHelper.sequence = sequence + 1;
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                // ADD and SET both call setAlias, which replaces any existing alias.
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                    // Delete and get act on the current alias and do not read bean.alias.
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    // ACTION_CHECK and unknown codes only log a warning on the alias path.
                    L.w(TAG, "unsupport alias action type");
                    break;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_CHECK:
                    // 一次只能查询一个标签
                    if (tagAliasBean.tags != null) {
                        for (String tag : tagAliasBean.tags) {
                            // Each tag takes its own number from the static counter, which then
                            // increments. With argument 7 and tags {a, b}, the checks use 8 and 9
                            // and leave sequence at 10. The order follows the Set's iteration
                            // order.
                            JPushInterface.checkTagBindState(context, TagAliasOperatorHelper.sequence++, tag);
                        }
                    }
                    break;
                default:
                    // Unknown tag action codes only log a warning.
                    L.w(TAG, "unsupport tag action type");
                    break;
            }
        }
    }
}
