/*
 * Sets up SDK state when the app starts and watches the activity lifecycle to show a floating view
 * and measure foreground time. init stores the context, resolves the author and channel values
 * (walle channel info first, manifest as fallback) and then registers lifecycle callbacks. The
 * callbacks share the flag i.t and the timestamp i.s. A foreground stretch starts on create, start
 * or resume and ends on pause, when its length goes to reportStayTime. reportStayTime turns
 * milliseconds into whole seconds and passes them to t.a only when its switches and token allow.
 */
package com.tellerel.sdk2.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tellerel.sdk2.beans.SmallBean;
import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.i;
import com.tellerel.sdk2.j;
import com.tellerel.sdk2.k;
import com.tellerel.sdk2.t;
import com.tellerel.sdk2.utils.ManifestUtil;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.log.LogU;
import com.tellerel.sdk2.utils.walle.WalleChannelReader;

import java.util.ArrayList;
import java.util.Locale;

public class KyzhSdk {
    public static Application Kyzhcontext = null;
    private static final String TAG = "KyzhSdk";

    public static void init(Application context) {


        SPUtils.init(context);
        i.b =true;
        // Kyzhcontext is assigned before the channel lookup because the ManifestUtil fallbacks
        // below read it, not the parameter.
        Kyzhcontext = context;



        // With walle info present, each value prefers walle and falls back to the manifest on null
        // or empty. For example, an empty author and a coid of "x" give i.f from the manifest and
        // i.e = "x".
        if (WalleChannelReader.getChannelInfoMap(context) != null) {//这个是渠道信息从walle获取
            String author = WalleChannelReader.get(context, "author");//获取单个标识，如果没有就是null
            String coid = WalleChannelReader.get(context, "coid");//获取单个标识，如果没有就是null
            if (TextUtils.isEmpty(author)){
                i.f = ManifestUtil.getAuthor(Kyzhcontext);
            }else {
                i.f = author;
                LogU.getInstance("").e( "使用了waAUTHOR" + i.f);
            }
            if (!TextUtils.isEmpty(coid)) {
                i.e =coid;
                LogU.getInstance("").e("使用了waCOID"+i.e);
            }else {
                i.e =ManifestUtil.getChannel(Kyzhcontext);
            }
        } else {//这个是渠道信息从manifest获取
            i.f = ManifestUtil.getAuthor(Kyzhcontext);
            i.e =ManifestUtil.getChannel(Kyzhcontext);
        }
        LogU.getInstance("").e("AUTHOR:"+i.f+"   COID:"+i.e);




        // The first create, start or resume while i.t is true stamps i.s and clears i.t. The next
        // pause sets i.t again and reports, so each foreground stretch is reported once however
        // many callbacks fire.
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogU.getInstance("").e("弹窗测试:onActivityCreated" + activity.getLocalClassName());
                // The contains check keeps an activity from being listed twice if it is created
                // again before being destroyed.
                if(!finishActivitys.contains(activity)){
                    finishActivitys.add(activity);
                }
                if (i.t) {
                    i.s = System.currentTimeMillis();     // 物理世界的计时起点
                    i.t = false;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityStarted" + activity.getLocalClassName());
                if (activitys.contains(activity)) {
                    //不处理
                }

                if (i.t) {
                    i.s = System.currentTimeMillis();     // 物理世界的计时起点
                    i.t = false;
                }
            }



            @Override
            public void onActivityResumed(Activity activity) {
                // The floating view is shown only for activities not in activitys, and only when
                // i.h is non-empty and i.d is true.
                if (!activitys.contains(activity) && !TextUtils.isEmpty(i.h)) {
                    if (i.d) {
                        LogU.getInstance("").e("弹窗测试:onActivityResumed2");

                        FloatView.a(activity).setVisibility(View.VISIBLE);

                        // Any listener already held in k.a is notified through d() before a new
                        // click listener is installed and k.d runs for this activity.
                        j listener = k.a;
                        if (listener != null) {
                            listener.d();
                        }

                        k.a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        k.d(activity);

                        LogU.getInstance("").e("弹窗测试:onActivityResumed3");
                    }
                }

                if (i.t) {
                    i.s = System.currentTimeMillis();     // 物理世界的计时起点
                    i.t = false;
                }
            }



            @Override
            public void onActivityPaused(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityPaused" + activity.getLocalClassName());


                // k.a(1) runs on every pause of an activity not in activitys, even when no float
                // view was shown for it.
                if (!activitys.contains(activity)) {
                    k.a(1);
                }

                // Only the first pause after a stamped start reports. For example, a resume at
                // 1000 ms and a pause at 91500 ms pass 90500 ms, which reportStayTime turns into
                // "90".
                if (!i.t) {
                    i.t = true;
                    KyzhSdk.reportStayTime(System.currentTimeMillis() - i.s);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityStopped" + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed activities are dropped from both lists so the static lists do not keep
                // references to them.
                activitys.remove(activity);
                finishActivitys.remove(activity);
            }
        });
    }








    public static ArrayList<Activity> activitys=new ArrayList<>();
    public static ArrayList<Activity> finishActivitys = new ArrayList<>();



    /**
     * Nothing is sent when i.c is false, when i.m is null, or when its token is null. Each case
     * only logs and returns.
     */
    public static void reportStayTime(long timeMs) {
        // 前台挂机计时开关
        if (!i.c) {
            Log.e("reportStayTime","前台挂机计时开关关闭！");
            return;
        }

        // selectItem为空直接跳过
        if (i.m == null) {
            Log.e("reportStayTime","selectItem 为空！");
            return;
        }


        if (i.m.getToken() != null) {
            // Integer division drops the remainder, e.g. 90500 ms becomes "90" seconds.
            long seconds = timeMs / 1000;
            // Locale.US keeps the digits ASCII whatever the device locale is.
            String second = String.format(Locale.US, "%d", seconds);


            // A null or empty uid, i.r or i.q is sent as "" rather than null.
            t.a(!TextUtils.isEmpty(i.m.getUid()) ? i.m.getUid() : "", !TextUtils.isEmpty(i.r) ? i.r : "", !TextUtils.isEmpty(i.q) ? i.q : "", second);


        }else {
            Log.e("reportStayTime","getToken 为空！");
        }
    }
}
