/*
 * Drives the SDK through the app's launcher activity under Robolectric and checks the static state
 * it leaves in i, k and KyzhSdk. That state lives in static fields that outlive each test, so
 * reset restores flags, account, listener and the finished-activity list first. The tests cover
 * start-up from manifest meta-data, and per-key fallback from a Walle channel block written into a
 * temporary APK. They also cover float-view binding across activities and lifecycle steps, and
 * stay-time reports posted to a local HTTP server.
 */
package com.tellerel.sdk2.init;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.BrameLix.qsqy.GameApplication;
import com.sun.net.httpserver.HttpServer;
import com.tellerel.sdk2.beans.SmallBean;
import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.i;
import com.tellerel.sdk2.j;
import com.tellerel.sdk2.k;
import com.unity3d.player.UnityPlayerActivity;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KyzhSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        i.c = i.d = i.t = true;
        i.h = null;
        i.m = null;
        k.a = null;
        // finishActivitys is counted in the float-view test, so entries from earlier tests must
        // not carry over.
        KyzhSdk.finishActivitys.clear();
    }

    private static ActivityController<UnityPlayerActivity> open() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    @Test
    public void startInitsSdkFromManifest() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent resolving to UnityPlayerActivity shows the manifest names it as the
        // launcher before it is started with that intent.
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
        assertTrue(app instanceof GameApplication && i.b);
        assertEquals("qsqy_author", i.f);
        assertEquals("1001", i.e);
    }

    @Test
    public void channelFromWalleBlockFallsBackOnManifestPerKey() throws Exception {
        // With author wa and an empty coid in the block, the author comes from the block while the
        // empty channel falls back to 1001.
        app.getApplicationInfo().sourceDir = apk("{\"author\":\"wa\",\"coid\":\"\"}".getBytes("UTF-8"));
        // Calling onCreate again reruns the SDK start, so the channel info is reread from the new
        // sourceDir.
        app.onCreate();
        assertEquals("wa", i.f);
        assertEquals("1001", i.e);

        // An APK with no signing block at all sends the author back to the manifest value.
        app.getApplicationInfo().sourceDir = apk(new byte[0]);
        app.onCreate();
        assertEquals("qsqy_author", i.f);
    }

    /** A Walle block holding json (none when empty), then an End of Central Directory. */
    private static String apk(byte[] json) throws Exception {
        // Block bytes are an 8-byte size, an 8-byte pair length, a 4-byte id, the json, then an
        // 8-byte size and the 16-byte magic, so 44 plus the json. The 25-byte json above gives 69.
        int size = json.length == 0 ? 0 : 44 + json.length;
        ByteBuffer out = ByteBuffer.allocate(size + 22).order(ByteOrder.LITTLE_ENDIAN);
        if (size > 0) {
            // Both size fields hold size - 8, the block without its leading size field. For size
            // 69 each holds 61, so the reader starts its pairs at 69 - 61 = 8 and reads 61 - 24 =
            // 37 bytes, exactly one pair.
            out.putLong(size - 8).putLong(4 + json.length).putInt(0x71777777).put(json)
                    .putLong(size - 8).put("APK Sig Block 42".getBytes("US-ASCII"));
        }
        // The absolute put writes the central directory offset at byte 16 of the record; the
        // directory is empty, so the offset equals the record's own start.
        out.putInt(0x06054b50).putInt(size + 16, size);
        Path file = Files.createTempFile("app", ".apk");
        return Files.write(file, out.array()).toString();
    }

    @Test
    public void floatViewFollowsResumeAndPauseAndActivitiesAreListed() {
        // With i.h non-empty a float view is bound on resume; the empty value set further down
        // leaves the third activity without one.
        i.h = "menu";
        View firstView = FloatView.a(open().get());
        // open ran resume, so k.a already holds the listener bound to this activity's view.
        j firstListener = k.a;
        assertSame(firstListener, shadowOf(firstView).getOnClickListener());

        ActivityController<UnityPlayerActivity> second = open();
        View secondView = FloatView.a(second.get());
        // Resuming a second activity replaces the listener, and the old one clears its click
        // listener on the first view.
        assertNull(shadowOf(firstView).getOnClickListener());
        assertNotSame(firstListener, k.a);
        assertSame(k.a, shadowOf(secondView).getOnClickListener());
        // Pause hides the view with GONE and resume shows it again.
        second.pause();
        assertEquals(View.GONE, secondView.getVisibility());
        second.resume();
        assertEquals(View.VISIBLE, secondView.getVisibility());
        assertEquals(2, KyzhSdk.finishActivitys.size());

        i.h = "";
        ActivityController<UnityPlayerActivity> third = open();
        // With i.h empty, no float view is added to the third activity.
        assertNull(third.get().getWindow().getDecorView().findViewWithTag(FloatView.class));
        KyzhSdk.activitys.add(third.get());
        // Destroying it takes the activity out of activitys and leaves finishActivitys at 2.
        third.pause().stop().destroy();
        assertFalse(KyzhSdk.activitys.contains(third.get()));
        assertEquals(2, KyzhSdk.finishActivitys.size());
    }

    @Test
    public void stayTimeIsReportedOnPauseWhenOnWithAToken() throws Exception {
        LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back for STAY_TIME_URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Scanner.next reads the form body up to the first whitespace, and the encoded query
            // has none.
            reports.add(new Scanner(exchange.getRequestBody(), "UTF-8").next());
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        // The meta-data is changed in Robolectric's package record so that
        // ManifestUtil.getMetaData finds the URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putString("STAY_TIME_URL", "http://127.0.0.1:" + server.getAddress().getPort());
        i.r = "r1";
        i.q = "q1";
        i.m = new SmallBean("u1", null);
        ActivityController<UnityPlayerActivity> activity = open().pause();
        i.c = false;
        activity.resume().pause();
        // Neither pause with a null token posts anything within 500 ms; the second pause also runs
        // with c false.
        assertNull(reports.poll(500, TimeUnit.MILLISECONDS));

        i.c = true;
        i.m = new SmallBean("u1", "token");
        activity.resume();
        // Moving the clock start back 3000 ms makes the next pause report second=3.
        i.s -= 3000;
        activity.pause();
        assertEquals("uid=u1&r=r1&q=q1&second=3", reports.poll(5, TimeUnit.SECONDS));
        // 2592000500 ms is 2592000 s plus 500 ms, and the report says 2592000, so the half second
        // is dropped.
        KyzhSdk.reportStayTime(2592000500L); // 30 days and 500 ms
        assertEquals("uid=u1&r=r1&q=q1&second=2592000", reports.poll(5, TimeUnit.SECONDS));
        server.stop(0);
    }
}
