package cn.evrorio.analysis.data.auto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.goods.GoodsFragment;
import com.solsatro.cn.mvp.home.HomeFragment;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.mvp.message.MessageFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hooks called as the SDK's build plugin would call them from the app's listeners, on the main screen.
 */
public class AutoHooksTest extends AppTestCase {
    private ActivityController<MainActivity> mMain;

    @Before
    public void clearEvents() {
        TestinDataApi.clearEvents();
    }

    /** Closes the main screen, so its pages leave EventBus before the next test, and turns click tracking back on. */
    @After
    public void closeMain() {
        co.setTrackType(co.TYPE_CLICK, true);
        mMain.pause().stop().destroy();
    }

    private MainActivity open() throws Exception {
        loginHeadOffice();
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 0)).setup();
        return mMain.get();
    }

    /** The events recorded once the tracking thread has run what was handed to it. */
    private static List<TestinDataApi.Event> events() throws Exception {
        bu.a().submit(() -> {}).get();
        return TestinDataApi.getEvents();
    }

    /** Each click event as "element type: content", checking its name and activity. */
    private static List<String> clicks() throws Exception {
        List<String> clicks = new ArrayList<>();
        for (TestinDataApi.Event event : events()) {
            assertEquals("testin_viewClick", event.name);
            assertEquals(MainActivity.class.getName(), event.properties.getString("testin_activity"));
            clicks.add(event.properties.getString("testin_element_type") + ": "
                    + event.properties.optString("testin_element_content"));
        }
        return clicks;
    }

    private static List<String> pages() {
        List<String> pages = new ArrayList<>();
        for (TestinDataApi.Event event : TestinDataApi.getEvents()) {
            assertEquals(TestinDataApi.EVENT_PAGE, event.name);
            pages.add(event.properties.optString("testin_page"));
        }
        return pages;
    }

    private static TextView text(MainActivity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    @Test
    public void widgetCallbacksAreTrackedAsViewClicks() throws Exception {
        MainActivity activity = open();
        TextView tab = activity.findViewById(R.id.tv_goods);
        tab.setOnClickListener(v -> {
            ViewAuto.onClickAuto(new Object[]{v});
            activity.onClick(v);
        });
        click(tab);
        JSONObject tabClick = events().get(0).properties;
        assertEquals("tv_goods", tabClick.getString("testin_element_id"));
        assertEquals("商品", tabClick.getString("testin_element_content"));

        TestinDataApi.clearEvents();
        ExpandableListView expandable = new ExpandableListView(activity);
        AdapterViewAuto.onAdapterViewClickAuto(new Object[]{new ListView(activity), text(activity, "条目"), 0, 0L});
        CheckBoxAuto.onCheckedChangedAuto(new Object[]{new CheckBox(activity), true});
        RadioGroupAuto.onCheckedChangedAuto(new Object[]{new RadioGroup(activity), 1});
        RatingBarAuto.onRatingChangedAuto(new Object[]{new RatingBar(activity), 3f, true});
        SeekBarAuto.onStopTrackingTouchAuto(new Object[]{new SeekBar(activity)});
        ExpandableListViewAuto.onChildClickAuto(new Object[]{expandable, text(activity, "子项"), 0, 1, 1L});
        ExpandableListViewAuto.onGroupClickAuto(new Object[]{expandable, text(activity, "分组"), 2, 2L});
        assertEquals(Arrays.asList("android.widget.TextView: 条目", "android.widget.CheckBox: ",
                "android.widget.RadioGroup: ", "android.widget.RatingBar: ", "android.widget.SeekBar: ",
                "android.widget.TextView: 子项", "android.widget.TextView: 分组"), clicks());
        assertEquals(2, TestinDataApi.getEvents().get(6).properties.getInt("testin_epos"));
    }

    @Test
    public void widgetHooksSkipWhenOffNullIgnoredOrOutsideAnActivity() throws Exception {
        MainActivity activity = open();
        TextView tab = activity.findViewById(R.id.tv_home);
        co.setTrackType(co.TYPE_CLICK, false);
        ViewAuto.onClickAuto(new Object[]{tab});
        co.setTrackType(co.TYPE_CLICK, true);
        View outside = new View(activity.getApplicationContext());
        ViewAuto.onClickAuto(new Object[]{null});
        ViewAuto.onClickAuto(new Object[]{outside});
        ExpandableListViewAuto.onGroupClickAuto(new Object[]{null, null, 0, 0L});
        ExpandableListViewAuto.onGroupClickAuto(new Object[]{null, outside, 0, 0L});
        co.ignoreView(tab);
        ViewAuto.onClickAuto(new Object[]{tab});
        ExpandableListViewAuto.onGroupClickAuto(new Object[]{null, tab, 0, 0L});
        assertTrue(events().isEmpty());
    }

    /** The main screen's update dialog (androidx) and a framework AlertDialog on the same screen. */
    private Dialog[] dialogs() throws Exception {
        server.find("versions", "type", "1").addProperty("versionCode", 2);
        MainActivity activity = open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        Dialog framework = new android.app.AlertDialog.Builder(activity).setPositiveButton("确定", null).show();
        return new Dialog[]{update, framework};
    }

    @Test
    public void dialogButtonClicksAreTracked() throws Exception {
        Dialog[] dialogs = dialogs();
        AlertDialogAuto.onClickAuto(new Object[]{dialogs[0], DialogInterface.BUTTON_POSITIVE});
        AlertDialogAuto.onClickAuto(new Object[]{dialogs[1], DialogInterface.BUTTON_POSITIVE});
        assertEquals(Arrays.asList("androidx.appcompat.widget.AppCompatButton: 立即更新",
                "androidx.appcompat.widget.AppCompatButton: 确定"), clicks());
    }

    @Test
    public void dialogHookSkipsWhenOffOrIgnoredAndOtherDialogs() throws Exception {
        Dialog[] dialogs = dialogs();
        co.setTrackType(co.TYPE_CLICK, false);
        AlertDialogAuto.onClickAuto(new Object[]{dialogs[1], DialogInterface.BUTTON_POSITIVE});
        co.setTrackType(co.TYPE_CLICK, true);
        AlertDialogAuto.onClickAuto(new Object[]{null, DialogInterface.BUTTON_POSITIVE});
        AlertDialogAuto.onClickAuto(new Object[]{new Dialog(dialogs[0].getContext()), DialogInterface.BUTTON_POSITIVE});
        co.ignoreView(((androidx.appcompat.app.AlertDialog) dialogs[0]).getButton(DialogInterface.BUTTON_POSITIVE));
        co.ignoreView(((android.app.AlertDialog) dialogs[1]).getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialogAuto.onClickAuto(new Object[]{dialogs[0], DialogInterface.BUTTON_POSITIVE});
        AlertDialogAuto.onClickAuto(new Object[]{dialogs[1], DialogInterface.BUTTON_POSITIVE});
        assertTrue(events().isEmpty());
    }

    @Test
    public void pageIsTrackedByTheHookThatMakesItResumedVisibleAndShown() throws Exception {
        MainActivity activity = open();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // 每个页面的 onResume：只有显示着的首页算
        for (Fragment tab : tabs) {
            FragmentAuto.onResumeAuto(tab);
        }
        // 切到商品：首页隐藏，商品显示
        click(activity.findViewById(R.id.tv_goods));
        FragmentAuto.onHiddenChangedAuto(tabs.get(0), true);
        FragmentAuto.onHiddenChangedAuto(tabs.get(1), false);
        assertEquals(Arrays.asList(HomeFragment.class.getName(), GoodsFragment.class.getName()), pages());
        // 消息页显示时还不可见，setUserVisibleHint(true) 补齐
        Fragment message = tabs.get(2);
        message.setUserVisibleHint(false);
        click(activity.findViewById(R.id.tv_message));
        FragmentAuto.onHiddenChangedAuto(tabs.get(1), true);
        FragmentAuto.onHiddenChangedAuto(message, false);
        message.setUserVisibleHint(true);
        FragmentAuto.setUserVisibleHintAuto(message, true);
        assertEquals(Arrays.asList(HomeFragment.class.getName(), GoodsFragment.class.getName(),
                MessageFragment.class.getName()), pages());
    }

    @Test
    public void pageHooksSkipHiddenInvisibleUnresumedAndTrackedPages() throws Exception {
        MainActivity activity = open();
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment goods = activity.getSupportFragmentManager().getFragments().get(1);
        FragmentAuto.onResumeAuto(home);
        FragmentAuto.onResumeAuto(home);
        FragmentAuto.setUserVisibleHintAuto(home, true);
        FragmentAuto.onHiddenChangedAuto(goods, true);
        FragmentAuto.setUserVisibleHintAuto(goods, false);
        FragmentAuto.onHiddenChangedAuto(new GoodsFragment(), false);
        FragmentAuto.onResumeAuto((Object) null);
        assertEquals(Arrays.asList(HomeFragment.class.getName()), pages());
    }
}
