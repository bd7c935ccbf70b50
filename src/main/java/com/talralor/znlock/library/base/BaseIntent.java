package com.talralor.znlock.library.base;

/**
 * 页面跳转工具基类
 */
public class BaseIntent {
}
