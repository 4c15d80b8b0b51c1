/*
 * Logs any uncaught exception to the Android log and then ends the process. getInstance lazily
 * creates one shared instance. init saves the previous default handler and installs this one for
 * all threads. On a crash, uncaughtException calls handleException, which logs the exception, its
 * stack frames and the device details.
 */
package io.dcloud.HBuilder;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * APP异常捕捉
 */
public class ExceptionCapture implements Thread.UncaughtExceptionHandler {
    public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
    private static ExceptionCapture exceptionCapture; //静态实例对象
    private Context context; //上下文
    private Thread.UncaughtExceptionHandler defaultExceptionHandler; //系统默认的异常处理器

    /**
     * 单例模式获取实例
     */
    public static ExceptionCapture getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (exceptionCapture == null) {
            synchronized (ExceptionCapture.class) {
                if (exceptionCapture == null) {
                    exceptionCapture = new ExceptionCapture();
                }
            }
        }

        return exceptionCapture;
    }

    /**
     * 异常处理器初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before being replaced. A second call to init would save
        // this instance itself.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 重写系统异常处理方法获捕获到的进程和异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A non-null throwable is logged and handleException returns true, so the process exits
        // with status 1. The saved handler runs only for a null throwable.
        if (!handleException(throwable) && defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        } else {
            System.exit(1);
        }
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) return false;
        logExceptionInfo(throwable);
        return true;
    }

    /**
     * 记录异常错误信息方法
     */
    private void logExceptionInfo(Throwable throwable) {
        //打印异常信息
        Log.e("info", "-->" + throwable.toString());
        //获取异常堆栈
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        for (int i = 0; i < stackTraceElements.length; i++) {
            Log.e("error", "-->" + stackTraceElements[i].toString());
        }

        //手机信息
        Log.e("INFO", "brand:" + Build.BRAND + " model:" + Build.MODEL + " SDK:" + Build.VERSION.SDK_INT);
    }

}
