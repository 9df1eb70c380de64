package com.solsatro.cn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on a free loopback port, with the app's static session cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The seed's head-office account (type "1"); its dealers are 13800000003 to 13800000006. */
    protected static final String HEAD_OFFICE = "13800000002";
    protected StandInServer server;
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        Constants.HOST = server.host();
        Constants.TOKEN = "";
        ContextApplication.mUserInfoModel = null;
        ContextApplication.mAreaData = new ArrayList<>();
        ContextApplication.mProvinceList.clear();
        ContextApplication.mCityList.clear();
        ContextApplication.mAreaList.clear();
        // 新的 EventBus：之前的测试留下的页面收不到这个测试的事件（它们的请求还发往已停的服务器）
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the storage roots of the first test that used it
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void stopServer() throws InterruptedException {
        // the screens the test started, last first: they leave EventBus and drop their requests before the server stops
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            mScreens.get(i).pause().stop().destroy();
        }
        server.stop();
        RxJavaPlugins.reset();
        // replies still on their way (failing now) and picture loads land in this test, not in the next one's setup
        settle(4);
    }

    /** Idles the main looper for rounds of 50 ms, so that replies still on their way land. */
    protected static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Logs in on the server as the app does and keeps the session where the app keeps it. */
    protected LoginDataModel login(String mobile, String password) throws Exception {
        String body = "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server.host() + "/api/ztx/supply/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginDataModel model = new Gson().fromJson(response.body().string(), LoginDataModel.class);
            Constants.TOKEN = model.data.accessToken;
            ContextApplication.mUserInfoModel = model.data;
            return model;
        }
    }

    /** Logs in as the seed's head office (type "1"). */
    protected LoginDataModel loginHeadOffice() throws Exception {
        return login(HEAD_OFFICE, "123456");
    }

    /** Runs the main looper until the condition holds: network replies arrive on io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // a view the condition reads may not be laid out yet
                if (System.currentTimeMillis() >= end) {
                    throw e;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Starts a screen as the app does; it is closed at the end of the test. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mScreens.add(controller);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The main screen on a tab, once it has loaded the area data (the seed's two provinces). */
    protected MainActivity main(int position) {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("position", position));
        waitFor(() -> ContextApplication.mProvinceList.size() == 2);
        return main;
    }

    /** The intent of the screen that the activity starts next. */
    protected static Intent nextIntent(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the screen that the activity starts next. */
    protected static Class<?> nextScreen(Activity activity) {
        return shadowOf(nextIntent(activity)).getIntentClass();
    }

    /** Starts the screen that the activity starts next, with its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openNext(Activity activity) {
        Intent intent = nextIntent(activity);
        return start((Class<T>) shadowOf(intent).getIntentClass(), intent);
    }

    /** The texts of the shown TextViews under view, in order, each followed by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The views of a type under view, in order. */
    protected static <V extends View> List<V> all(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** Scrolls the list to its last row, as a user does to load the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.isLayoutRequested());
    }

    /** Turns the wheels of the picker dialog that shows now, left to right, to these values and confirms. */
    protected static void pick(int... values) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(picker.findViewWithTag("confirm"));
    }

    /** Idles the main looper until a toast with this text has shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Makes the gallery answer the picked uri with this file, as MediaStore does. */
    protected static void galleryHas(Activity activity, Uri uri, File file) {
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return file.getAbsolutePath();
            }
        });
    }

    /** Clicks and idles the main looper: ButterKnife's click listener posts its re-enable. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
