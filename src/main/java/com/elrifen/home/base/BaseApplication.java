/*
 * Application base that records itself as a static singleton in onCreate and holds a settable
 * CommonApi module; getInstance returns null until onCreate has run.
 */
package com.elrifen.home.base;

/**
 * 在Application 中传递一个Module对象
 */
public class BaseApplication extends a1.b_2 {
    private static BaseApplication mInstance;
    private CommonApi iAlibModule;

    public static BaseApplication getInstance(){
        return mInstance;
    }

    public CommonApi getiAlibModule() {
        return iAlibModule;
    }

    public void setiAlibModule(CommonApi iAlibModule) {
        this.iAlibModule = iAlibModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
