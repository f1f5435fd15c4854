/*
 * Provides Android-style v, d, i, w and e logging overloads with a fixed tag and a length
 * constant, plus buildMessage, which prefixes a message with the class and method name found two
 * stack frames above it.
 */
package com.welvira.jkhz.utils;

/**
 * 日志输出类<br>
 * 各输出方法当前均不输出日志<br>
 */
public class LogUtils {

    protected static final String TAG = "test";


    // 单条日志的最大长度
    private static int LOG_MAXLENGTH = 2000;

    public static void v(String msg) {
    }

    /**
     * 自定义TAG
     */
    public static void v(String tag, String msg) {
    }

    /**
     * 较为详细的log信息,比如Exception e
     *
     * @param msg Throwable tr
     */
    public static void v(String msg, Throwable tr) {
    }

    public static void d(String msg) {
    }

    public static void d(String msg, Throwable tr) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg, Throwable tr) {
    }

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }

    /**
     * 较为详细的log信息,比如Exception e
     *
     * @param msg Throwable tr
     */
    public static void w(String msg, Throwable tr) {
    }

    /**
     * 较为详细的log信息,只有Exception e
     */
    public static void w(Throwable tr) {
    }

    public static void e(String msg, Throwable tr) {
    }

    /**
     * 构建带有调用者类名和方法名的日志信息。 例：com.example.Foo.bar(): msg
     *
     * @param msg
     * @return
     */
    protected static String buildMessage(String msg) {
        // Frame 0 is buildMessage itself and frame 1 is the method that called it, so frame 2 is
        // that method's caller. For example, if Foo.bar calls a logging method that passes "hi"
        // here, the result is "com.example.Foo.bar(): hi"; a direct call from Foo.bar would
        // instead name Foo.bar's caller.
        StackTraceElement[] trace = (new Throwable()).fillInStackTrace()
                .getStackTrace();
        String fullClassName = trace[2].getClassName();

        String caller = fullClassName + "." + trace[2].getMethodName() + "(): ";

        return caller + msg;
    }


}
