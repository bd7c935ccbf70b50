/*
 * Serializable description of the signed-in user, stored and read back by UserUtil. It includes,
 * as a nested type, the service outlet the user belongs to.
 */
package com.zenrilin.barriergate.app.login;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfo implements Serializable {
    private long id;
    private String userName;
    private String userPhoto;
    private ServiceNetwork serviceNetwork;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public ServiceNetwork getServiceNetwork() {
        return serviceNetwork;
    }

    /**
     * 所属服务网点（门店）
     */
    public static class ServiceNetwork implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
