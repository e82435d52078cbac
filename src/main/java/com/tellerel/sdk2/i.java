package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.SmallBean;

/** The SDK's state. */
public class i {
    public static boolean b;
    public static boolean c;
    public static boolean d;
    /** The stay-time clock is stopped. */
    public static boolean t = true;
    public static String e;
    public static String f;
    public static String h;
    public static String q;
    public static String r;
    /** The selected account. */
    public static SmallBean m;
    /** The clock's start, in ms. */
    public static long s;
}
