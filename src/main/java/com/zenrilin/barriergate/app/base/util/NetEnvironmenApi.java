/*
 * Keeps one shared instance that counts rapid repeated taps and switches a test-environment flag,
 * stored as a file named "debug" in the app's cache directory. checkAdd drives the counter, and
 * isShowTips turns true from 10 counted taps, checkAdd from 15. createDebugFile, isDebugEnv and
 * changeToRelease create, test for and delete that file. setContext must be given a non-null
 * Context first, otherwise the three file methods return false.
 */
package com.zenrilin.barriergate.app.base.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 功能描述：网络环境检测api
 **/

public class NetEnvironmenApi{
    /**
     * Created eagerly when the class loads, so all callers share one counter and one context.
     */
    private static final NetEnvironmenApi ourInstance = new NetEnvironmenApi();
    private long lastClickTime = 0;
    private int clickCount = 0;
    private static final int COUNT = 15;
    private static final int TIP_COUNT = 10;
    private Context context;
    private String FILE_NAME = "debug";

    public static NetEnvironmenApi getInstance() {
        return ourInstance;
    }

    private NetEnvironmenApi() {

    }

    public void setContext(Context context){
        // A null argument is ignored, so an earlier context stays in place.
        if(context != null){
            this.context = context;
        }
    }

    /**
     * 累计计数，只在1s内有效
     * @return 返回true，表示到目标数量
     */
    public boolean checkAdd(){
        long currentClickTime = System.currentTimeMillis();
        // The gap is measured from the previous tap, not from the first. Taps at 0, 500 and 1600
        // ms give counts 1, 2, then 1 again, because 1100 > 1000.
        if(currentClickTime - lastClickTime > 1000){
            lastClickTime = currentClickTime;
            clickCount = 1;
        }else{
            lastClickTime = currentClickTime;
            ++clickCount;
        }
        if(clickCount >= COUNT){
            return true;
        }else {
            return false;
        }
    }

    public int getLeftCount(){
        // Goes negative past the target: after 17 quick taps it returns -2.
        return COUNT - clickCount;
    }

    public boolean isShowTips(){
        // Reads the count left by the last checkAdd without changing it, so it should follow that
        // call.
        if(clickCount >= TIP_COUNT){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 新建文件
     * @return 返回true 表示新建成功
     */
    public boolean createDebugFile(){
        boolean isSuccess = true;
        try {
            if(context == null || context == null){
                return false;
            }
            File file = new File(context.getCacheDir(),FILE_NAME);
            if(!file.exists()){
                // An existing file counts as success; createNewFile reports false only when it
                // creates nothing without throwing.
                isSuccess = file.createNewFile();
            }
        } catch (IOException e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 检查当前是否是测试环境
     * @return 返回true  表示为测试环境
     */
    public boolean isDebugEnv(){
        if(context == null || context == null){
            return false;
        }
        File file = new File(context.getCacheDir(),FILE_NAME);
        if(file.exists()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 切换到正式环境
     * @return  true 表示切换成功
     */
    public boolean changeToRelease(){
        boolean isSuccess = true;
        if(context == null || context == null){
            return false;
        }
        File file = new File(context.getCacheDir(),FILE_NAME);
        if(file.exists()){
            // A missing file means the release state already holds, so the method returns true.
            isSuccess = file.delete();
        }
        return isSuccess;
    }

}
