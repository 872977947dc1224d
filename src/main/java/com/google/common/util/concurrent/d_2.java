/*
 * Static helpers: a passes the future's done state and a message naming it to m_2.r, then returns
 * l_2.a's result for it; b returns f_2.b.
 */
package com.google.common.util.concurrent;

import e7.m_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class d_2
extends e_2 {
    public static Object a(Future future) throws ExecutionException {
        m_2.r(future.isDone(), "Future was expected to be done: %s", future);
        return l_2.a(future);
    }

    public static g_2 b() {
        return f_2.b;
    }
}
