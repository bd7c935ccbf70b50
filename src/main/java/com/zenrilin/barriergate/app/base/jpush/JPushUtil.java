/*
 * Static wrappers that each build a TagAliasBean for one alias or tag operation and hand it to the
 * TagAliasOperatorHelper singleton, with the application context and the helper's shared sequence
 * value. The action code picks the operation, and isAliasAction tells the helper whether the
 * request concerns the alias or the tag set. The same code, such as 2 or 3, therefore means a
 * different request depending on that flag.
 */
package com.zenrilin.barriergate.app.base.jpush;

import com.talralor.znlock.library.api.Api;
import com.zenrilin.barriergate.app.base.App;

import java.util.Set;

public class JPushUtil {

    /**
     * 设置别名,别名为 APP_ID + "_" + alias.
     *
     * @param alias 别名
     */
    public static void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The alias is namespaced by the app ID: for an alias of 42 the registered value is
        // Api.APP_ID followed by _42.
        tagAliasBean.alias = Api.APP_ID + "_" + alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias() {
        // No alias value is set, so the request carries only the action.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //查询别名
    public static void getAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Returns nothing, so any queried alias is not delivered by this method.
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 设置tag
     *
     * @param tag 标签
     */
    public static void setTag(Set<String> tag) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Shares action 2 with setAlias. Only isAliasAction being false below makes this a tag
        // request.
        tagAliasBean.action = 2;
        tagAliasBean.tags = tag;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //插入Tag
    public static void addTag(Set<String> tag) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Action 1 appears only in this method.
        tagAliasBean.action = 1;
        tagAliasBean.tags = tag;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //删除Tag
    public static void deleteTags(Set<String> tag) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.tags = tag;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //查询Tag绑定状态
    public static void checkTagBindState(Set<String> tags) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Returns nothing, so any bind state found for these tags is not delivered by this method.
        tagAliasBean.action = 6;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(App.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

}
