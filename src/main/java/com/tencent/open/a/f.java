/*
 * Lazily created singleton that sends each log call, tagged with a numeric level, to e.a. When
 * d$a.a accepts the level against c_2.b, the call also goes to the instance field b, which is
 * built over the shared static c_3. The static helpers fix the level at 1, 2, 4, 8 or 16, and b()
 * closes and drops the instance so that the next a() builds a fresh one.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.open.utils.Global;

import java.io.File;

/**
 * 写文件日志类
 */
public class f {

    public static f a_3 = null;

    protected static final b_2 c_3;

    protected a_2 b = new a_2(f.c_3);

    static {
        // c_3 is built once, when the class loads, so the log directory from c() is chosen at that
        // moment.
        c_3 = new b_2(c(), c_2.r, c_2.l, c_2.m, c_2.g, c_2.n, 10, c_2.j, c_2.s);
    }

    public static f a() {
        if (a_3 == null) {
            // The null check runs a second time inside the lock, so two threads racing here create
            // only one instance.
            synchronized (f.class) {
                if (a_3 == null) {
                    a_3 = new f();
                }
            }
        }

        return a_3;
    }

    private f() {
    }

    protected void a(int level, String tag, String message, Throwable throwable) {
        e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
        if (d$a.a(c_2.b, level)) {
            // b is null after d() has run, and then only e.a receives the call.
            if (b != null) {
                b.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
            }

        }
    }

    public static final void a(String tag, String message) {
        a().a(1, tag, message, null);
    }

    public static final void b(String tag, String message) {
        a().a(2, tag, message, null);
    }

    public static final void a(String tag, String message, Throwable throwable) {
        a().a(2, tag, message, throwable);
    }

    public static final void c(String tag, String message) {
        a().a(4, tag, message, null);
    }

    public static final void d(String tag, String message) {
        a().a(8, tag, message, null);
    }

    public static final void e(String tag, String message) {
        a().a(16, tag, message, null);
    }

    public static final void b(String tag, String message, Throwable throwable) {
        a().a(16, tag, message, throwable);
    }

    public static void b() {
        // If no instance exists yet, a() creates one first, which is then closed and dropped.
        synchronized (f.class) {
            a().d();
            if (a_3 != null) {
                a_3 = null;
            }
        }
    }

    protected static File c() {
        String packageName = Global.getPackageName();
        // An empty package name is replaced with "default" for the directory name.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "default";
        }
        String logDirName = c_2.h + File.separator + packageName;
        // 存储卡可用空间大于阈值
        boolean isSdAvailable = false;
        d$d info = d$c.b();
        // External storage is used only when the free space reported by d$c.b() exceeds c_2.k.
        // Otherwise the app's files directory is used.
        if (info != null && info.c() > c_2.k) {
            isSdAvailable = true;
        }
        File logDir;
        if (isSdAvailable) {
            logDir = new File(Environment.getExternalStorageDirectory(), logDirName);
        } else {
            logDir = new File(Global.getFilesDir(), logDirName);
        }
        return logDir;
    }

    protected void d() {
        if (b != null) {
            // b.a and b.b are called in that order before b is cleared, so later log calls skip
            // this path.
            b.a();
            b.b();
            b = null;
        }
    }

}
