package td;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The name the code uses for io.reactivex.schedulers.Schedulers.
 */
public final class a_2 {
    private a_2() {
    }

    /** Schedulers.io(). */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
