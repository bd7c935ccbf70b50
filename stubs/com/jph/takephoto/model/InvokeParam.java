/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held back for a permission check: the target object, the method and its arguments. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** The object the call runs on (the real TakePhoto, not the permission-checking proxy). */
    public Object getProxy() { return proxy; }

    public Method getMethod() { return method; }

    public Object[] getArgs() { return args; }
}
