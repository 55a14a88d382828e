/*
 * Application base that records itself as a static singleton in onCreate and holds a settable
 * AlibModule; getInstance returns null until onCreate has run.
 */
package com.elrifen.home.base;

/**
 * 在Application 中传递一个Module对象
 */
public class BaseApplication extends android.app.Application {
    private static BaseApplication mInstance;
    private AlibModule iAlibModule;

    public static BaseApplication getInstance(){
        return mInstance;
    }

    public AlibModule getiAlibModule() {
        return iAlibModule;
    }

    public void setiAlibModule(AlibModule iAlibModule) {
        this.iAlibModule = iAlibModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
