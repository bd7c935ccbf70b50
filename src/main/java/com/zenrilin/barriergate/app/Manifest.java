/*
 * Holds permission name constants as static strings, grouped in the nested permission class.
 */
package com.zenrilin.barriergate.app;

/**
 * @detail 用来存储所有权限列表,以及权限常量声明.
 */
public final class Manifest {

    public final static class permission {

        public static final String JPUSH_MESSAGE = "com.barriergate.app.permission.JPUSH_MESSAGE";


    }

}
