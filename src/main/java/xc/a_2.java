package xc;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The name the code uses for io.reactivex.android.schedulers.AndroidSchedulers.
 */
public final class a_2 {
    private a_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
