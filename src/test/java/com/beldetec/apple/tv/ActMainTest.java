/*
 * Robolectric tests that start ActMain and drive its rows by clicking views and idling the main
 * looper. They then check toasts, dialogs, started intents, saved preferences and the resolved
 * theme. Preferences and cache files are written before start() so onCreate sees them. start() can
 * be called again to build a fresh instance that must show what the first one saved. View ids do
 * not follow the rows' actions: checkbox_notify toggles night mode, cache_size shows the font
 * size, and layout_notify opens the site.
 */
package com.beldetec.apple.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.UiConstans;
import com.sybera.update.ReportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    /**
     * Kept so a test can ask for the current instance after recreate() has replaced the one it
     * started with.
     */
    private ActivityController<ActMain> controller;

    private ActMain start() {
        // setup() runs the activity through create, start, resume and visible, with its views laid
        // out, before the instance is returned.
        controller = Robolectric.buildActivity(ActMain.class).setup();
        return controller.get();
    }

    private static SPDataUtil prefs() {
        // A new wrapper over the same default preferences, so it reads what the activity saved.
        return new SPDataUtil(RuntimeEnvironment.getApplication());
    }

    private static void putString(String key, String value) {
        // commit() writes before returning, so the next click already reads the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(key, value).commit();
    }

    private static String text(ActMain act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The cache size is measured on a worker thread and posted back. */
    private static String cacheSize(ActMain act) throws InterruptedException {
        TextView view = act.findViewById(R.id.clear_cache_size);
        // Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each time
        // so the posted size text can land; it stops at the first non-empty text.
        for (int i = 0; i < 200 && view.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    private static void click(ActMain act, int id) {
        click(act.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, such as shown dialogs and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeCache(int bytes) throws Exception {
        // Writes the given number of zero bytes at the cache path that getCacheFile derives from
        // this URL, so 2048 bytes read as 2KB.
        File file = AndroidCacheUtils.getCacheFile(RuntimeEnvironment.getApplication(), "https://site.example/list");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    private static boolean isNight(ActMain act) {
        TypedValue value = new TypedValue();
        act.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        // isLightTheme resolves to 0 (false) under the dark Material theme, so 0 means night mode.
        return value.data == 0;
    }

    @Test
    public void startShowsTheSavedSettingsAndTheCacheSize() throws Exception {
        // Both are set before start() so the first onCreate sees them.
        writeCache(2048);
        prefs().saveBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang, true);
        ActMain act = start();

        assertEquals("设置", text(act, R.id.recommend_title_TV));
        assertEquals(View.GONE, act.findViewById(R.id.recommend_backBtn).getVisibility());
        assertEquals("版本:1.0.2", text(act, R.id.found_update));
        assertEquals("2KB", cacheSize(act));
        // cache_size holds the font size label, which shows the default choice while nothing is
        // saved.
        assertEquals("正常", text(act, R.id.cache_size));
        assertFalse(((CheckBox) act.findViewById(R.id.checkbox_notify)).isChecked());
        assertTrue(((CheckBox) act.findViewById(R.id.checkbox_save_flux)).isChecked());
        // No night flag was saved, so the light theme applies.
        assertFalse(isNight(act));
    }

    @Test
    public void nightModeSwitchesTheThemeAndIsKept() {
        ActMain act = start();
        click(act, R.id.checkbox_notify);
        assertEquals("已选中夜间模式！", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBooleanValue(UiConstans.PREFERENCE_NIGHT));
        // recreate() replaced the activity, so controller.get() gives a new instance whose
        // checkbox must come up checked from the saved flag.
        ActMain night = controller.get();
        assertNotSame(act, night);
        assertTrue(isNight(night));
        assertTrue(((CheckBox) night.findViewById(R.id.checkbox_notify)).isChecked());

        // The second toggle goes through the new instance, clears the flag and recreates back to
        // the light theme.
        click(night, R.id.checkbox_notify);
        assertEquals("已取消夜间模式！", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBooleanValue(UiConstans.PREFERENCE_NIGHT));
        assertFalse(isNight(controller.get()));
    }

    @Test
    public void saveDataIsToldAndKept() {
        ActMain act = start();
        click(act, R.id.checkbox_save_flux);
        assertEquals("已选中省流量模式！", ShadowToast.getTextOfLatestToast());
        // start() builds a fresh activity whose checkbox must come from the saved flag; act stays
        // alive and takes the next click.
        assertTrue(((CheckBox) start().findViewById(R.id.checkbox_save_flux)).isChecked());

        click(act, R.id.checkbox_save_flux);
        assertEquals("已取消省流量模式！", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang));
    }

    @Test
    public void fontSizePickIsSavedShownAndKept() {
        ActMain act = start();
        click(act, R.id.cache_size);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("字体大小选择", shadow.getTitle().toString());
        assertEquals("小号", shadow.getItems()[0].toString());

        shadow.clickOnItem(2);
        // Item 2 stores densityDpi / 40 times 8: at 160 dpi that is 4 * 8 = 32.
        int fontBase = act.getResources().getDisplayMetrics().densityDpi / 40;
        assertEquals(fontBase * 8, prefs().getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, 0));
        // The read defaults to 1, so getting 2 proves the index itself was saved.
        assertEquals(2, prefs().getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1));
        assertEquals("大号", text(act, R.id.cache_size));
        assertFalse(dialog.isShowing());
        assertEquals("大号", text(start(), R.id.cache_size));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        // 3 * 1024 = 3072 bytes read as 3KB.
        writeCache(3 * 1024);
        ActMain act = start();
        assertEquals("3KB", cacheSize(act));
        click(act, R.id.layout_clear);
        // No polling is needed, because clearCache sets the text during the click itself.
        assertEquals("0KB", text(act, R.id.clear_cache_size));
        File dir = new File(AndroidCacheUtils.getSysCacheDirectory(act));
        // The folder itself stays; only its contents go.
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void recommendOpensTheStoredCautionUrlOnly() throws Exception {
        ActMain act = start();
        click(act, R.id.layout_app_recommendation);
        assertNull(shadowOf(act).getNextStartedActivity());

        // ReportConfig has no setter, so Gson fills cautionUrl; the object is then Java-serialized
        // and Base64-encoded, the form getObjectValue reads back.
        ReportConfig config = JSONUtils.fromJson("{\"cautionUrl\":\"https://caution.example/\"}", ReportConfig.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(config);
        out.close();
        putString(UiConstans.PRE_KEY_CONFIG, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        // Same instance as before, so the config is read at click time, not at start.
        click(act, R.id.layout_app_recommendation);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://caution.example/", intent.getDataString());
    }

    @Test
    public void rowsRunTheirActions() {
        ActMain act = start();
        // With nothing configured the update and site rows do nothing.
        click(act, R.id.layout_update);
        click(act, R.id.app_web_TV);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Stored as JSON under the URL config key, which the rows read on every click.
        putString(UiConstans.PRE_KEY_URL_CONFIG,
                "{\"updateUrl\":\"https://update.example/app\",\"siteUrl\":\"https://site.example/\"}");
        click(act, R.id.layout_update);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否需要更新？", shadowOf(update).getMessage().toString());
        // The update dialog's positive button opens updateUrl in a browser.
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("https://update.example/app", shadowOf(act).getNextStartedActivity().getDataString());

        click(act, R.id.app_web_TV);
        assertEquals("https://site.example/", shadowOf(act).getNextStartedActivity().getDataString());
        click(act, R.id.layout_notify);
        // layout_notify opens the same site as app_web_TV.
        assertEquals("https://site.example/", shadowOf(act).getNextStartedActivity().getDataString());

        click(act, R.id.layout_favi);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The app name, a space, then the site URL.
        assertEquals("TV https://site.example/", send.getStringExtra(Intent.EXTRA_TEXT));

        click(act, R.id.layout_aboutMe);
        ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("TV", about.getTitle().toString());
        assertEquals("版本:1.0.2", about.getMessage().toString());

        click(act, R.id.layout_feedback);
        // layout_feedback opens the system downloads screen.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(act).getNextStartedActivity().getAction());
    }

    @Test
    public void backAsksBeforeLeaving() {
        ActMain act = start();
        // Back is consumed and only asks; the activity is not finished yet.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("真的要退出吗？", shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
        // The negative button keeps the activity; the positive one below finishes it.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(act.isFinishing());

        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(act.isFinishing());
    }
}
