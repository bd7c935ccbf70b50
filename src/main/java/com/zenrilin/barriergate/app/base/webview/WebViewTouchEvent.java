/*
 * Mutable holder for a single int motion-event code, read and replaced through getMotionEvent and
 * setMotionEvent.
 */
package com.zenrilin.barriergate.app.base.webview;

public class WebViewTouchEvent {

    private int event;

    public WebViewTouchEvent(int event){
        this.event=event;
    }

    public  int  getMotionEvent(){
        return event;
    }

    public void setMotionEvent(int event){
        this.event=event;
    }
}
