package com.lx.gongxuuser;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.server.StubServer;
import com.lx.gongxuuser.server.Store;
import com.lx.gongxuuser.utils.SPTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one test helper: the stand-in server, started once with a fresh seed per test, and a wait that
 * runs the main looper until the app's later callbacks have made a condition true.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    /** The server with its store back at the seed. */
    public static synchronized StubServer start() throws Exception {
        // ButterKnife's click debouncing is one static flag re-enabled by a posted task; a test that
        // ends right after a click leaves it off for the next test (its looper queue is dropped).
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = new StubServer(Store.load());
            server.start(StubServer.configuredPort());
        } else {
            server.reset();
        }
        return server;
    }

    public static Store store() {
        return server.store();
    }

    /** The next call of this endpoint fails (HTTP 500), so that the app's onError runs. */
    public static void failNext(String endpoint) {
        server.failNext(endpoint);
    }

    /**
     * Pulls up once while the list's endpoint fails, then again, so that the page which failed is
     * the one asked for; the caller waits for the rows it expects.
     */
    public static void loadMoreAfterAFailedPage(SmartRefreshLayout refresh, String endpoint) throws Exception {
        failNext(endpoint);
        refresh.autoLoadMore();
        waitFor(() -> true);
        refresh.autoLoadMore();
    }

    /** Pulls down while the list's endpoint fails: the emptied list must show no rows. */
    public static void assertFailedRefreshShowsNoRows(SmartRefreshLayout refresh, RecyclerView list, String endpoint) throws Exception {
        failNext(endpoint);
        refresh.autoRefresh();
        waitFor(() -> true);
        assertEquals(0, list.getChildCount());
    }

    /** Logs the seed account in, as LoginActivity leaves the session. */
    public static void login() {
        SPTool.addSessionMap("uid", "1");
        SPTool.addSessionMap("user_phone", "13800000000");
        SPTool.addSessionMap("ISLOGIN", true);
    }

    /**
     * Runs the main looper until every request of the app has been answered and handled and the
     * condition holds, so that a check never races a request other than the one waited for; fails
     * after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean answered = requestsInFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && requestsInFlight() == 0 && condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** The app's requests still queued or running; a finished one has already posted its callback. */
    private static int requestsInFlight() throws Exception {
        java.lang.reflect.Field client = OkHttpHelper.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpHelper.getInstance())).dispatcher();
        return dispatcher.queuedCallsCount() + dispatcher.runningCallsCount();
    }
}
