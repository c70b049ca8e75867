/*
 * Robolectric tests for the UIUtil and TextViewUtil helpers and the WiFiDialog builder, run
 * against a bare Activity. They cover choice, warning and update dialogs, toasts, the no-network
 * toast, text spans, compound drawables and custom dialog buttons. Results are read back through
 * Robolectric shadows: the latest dialog and toast, the activity's next started intent and the
 * spans on a TextView's text.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetec.apple.tv.R;
import com.github.tvbox.osc.util.WiFiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlertDialog latest() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void choiceDialogsReportTheTappedItem() {
        List<Integer> picked = new ArrayList<>();
        // For a list dialog, which is the tapped item's position, so picked records positions in
        // order.
        DialogInterface.OnClickListener listener = (dialog, which) -> picked.add(which);
        UIUtil.showSingleChooseDlg(activity, "画质", new String[]{"标清", "高清"}, listener);
        assertEquals("画质", latest().getTitle().toString());
        latest().clickOnItem(1);
        // This overload supplies its own title and items; only the title and the second item are
        // checked.
        UIUtil.showSingleChooseDlg(activity, listener);
        assertEquals("性别", latest().getTitle().toString());
        assertEquals("女", latest().getItems()[1].toString());
        latest().clickOnItem(0);
        // Positions 1 then 0 show that both dialogs passed their taps to the listener.
        assertEquals(List.of(1, 0), picked);
    }

    @Test
    public void warningDialogClosesOnOk() {
        UIUtil.showWarningDlg(activity, R.drawable.ic_launcher, "磁盘已满");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("磁盘已满", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogsOpenTheBrowser() {
        // An empty or null URL shows no dialog at all, for either kind.
        UIUtil.showUpdateDialog(activity, 0, "", "修复");
        UIUtil.showForceUpdateDialog(activity, 0, null, "修复");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UIUtil.showUpdateDialog(activity, 0, "https://update.example/a", "修复");
        // UIUtil keeps the last update dialog in its static updateDialog field.
        AlertDialog dialog = UIUtil.updateDialog;
        // The message is the fixed prompt, a newline, a space and then the given notes.
        assertEquals("发现新版本，是否需要更新？\n 修复", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("https://update.example/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // The plain update dialog closes once the browser is opened.
        assertFalse(dialog.isShowing());

        UIUtil.showForceUpdateDialog(activity, 0, "https://update.example/b", "必须更新");
        AlertDialog force = UIUtil.updateDialog;
        // The forced dialog cannot be cancelled, and after its button opens the browser it is
        // still showing.
        assertFalse(shadowOf(force).isCancelable());
        click(force.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("https://update.example/b", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(force.isShowing());
    }

    @Test
    public void toastsShowTheirText() {
        UIUtil.showToast(activity, R.string.app_name);
        assertEquals("TV", ShadowToast.getTextOfLatestToast());
        UIUtil.showToast(activity, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        UIUtil.showToastCustomView(activity, R.layout.wifi_dialog);
        Toast custom = ShadowToast.getLatestToast();
        UIUtil.showToast(activity, "已删除");
        // The custom-view toast must not be the one reported after the next text toast.
        assertNotSame(custom, ShadowToast.getLatestToast());
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkIsToldOnlyWhenDisconnected() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        UIUtil.showNoNetConnect(activity);
        // Nothing is shown while a network is active; a null active network triggers the toast.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(manager).setActiveNetworkInfo(null);
        UIUtil.showNoNetConnect(activity);
        assertEquals("网络未连接，请检查网络！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Asserts exactly one span of the type, covering start inclusive to end exclusive; the type's
     * simple name labels a wrong count.
     */
    private static <T> void assertSpan(TextView view, Class<T> type, int start, int end) {
        Spanned text = (Spanned) view.getText();
        T[] spans = text.getSpans(0, text.length(), type);
        assertEquals(type.getSimpleName(), 1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
    }

    @Test
    public void spanHelpersMarkTheNamedCharacters() {
        TextView view = new TextView(activity);
        // Ranges run from start up to, but not including, end: 2 to 4 marks the last two of the
        // four characters.
        TextViewUtil.relativeSize(view, "今日热播", 2, 4);
        assertSpan(view, RelativeSizeSpan.class, 2, 4);
        TextViewUtil.highLight(view, "今日热播", 0, 2);
        assertSpan(view, ForegroundColorSpan.class, 0, 2);
        // changTextMutiply puts a style span and a colour span over the same range.
        TextViewUtil.changTextMutiply(view, "今日热播", 1, 3);
        assertSpan(view, StyleSpan.class, 1, 3);
        assertSpan(view, ForegroundColorSpan.class, 1, 3);
        // The image span replaces the first character.
        TextViewUtil.drawableReplaceText(view, activity.getDrawable(R.drawable.ic_launcher), "图今日", 0, 1);
        assertSpan(view, ImageSpan.class, 0, 1);
        // changeText sets its own text; only the span ranges are checked: underline 10 to 16,
        // strikethrough 7 to 10.
        TextViewUtil.changeText(view);
        assertSpan(view, UnderlineSpan.class, 10, 16);
        assertSpan(view, StrikethroughSpan.class, 7, 10);

        // The word sits at index 3, so the underline runs 3 to 7 and the text itself is unchanged.
        TextViewUtil.setUnderLineText(view, "请阅读用户协议", "用户协议");
        assertEquals("请阅读用户协议", view.getText().toString());
        assertSpan(view, UnderlineSpan.class, 3, 7);
        UIUtil.setUnderLineText(view, "请阅读用户协议", "隐私");
        // In UIUtil's version a word that is not in the text leaves the view empty.
        assertEquals("", view.getText().toString());
        UIUtil.setUnderLineText(view, "请阅读用户协议", "阅读");
        // Found at index 1, so the underline runs 1 to 3.
        assertSpan(view, UnderlineSpan.class, 1, 3);
    }

    @Test
    public void textDrawableIsSetOnItsSideOnly() {
        TextView view = new TextView(activity);
        // Arguments run left, top, right, bottom, with 0 for none: the left slot gets a drawable
        // with 48-wide bounds and the right stays empty.
        UIUtil.setTextDrawable(activity, view, R.drawable.ic_launcher, 0, 0, 0);
        assertEquals(48, view.getCompoundDrawables()[0].getBounds().width());
        assertNull(view.getCompoundDrawables()[2]);
        // This call sets all four sides afresh, so the left drawable is cleared and the right one
        // appears.
        TextViewUtil.setTextDrawable(activity, view, 0, 0, R.drawable.ic_launcher, 0);
        assertNull(view.getCompoundDrawables()[0]);
        assertEquals(48, view.getCompoundDrawables()[2].getBounds().height());
    }

    @Test
    public void wifiDialogShowsSetButtonsAndReportsThem() {
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
        WiFiDialog dialog = new WiFiDialog.Builder(activity)
                .setPositiveButton("连接", listener)
                .setNeutralButton(R.string.app_name, listener)
                .create();
        dialog.show();
        // Positive and neutral map to the wifi_dialog_bt1 and wifi_dialog_bt2 buttons, with text
        // from a string or a resource id.
        Button positive = dialog.findViewById(R.id.wifi_dialog_bt1);
        Button neutral = dialog.findViewById(R.id.wifi_dialog_bt2);
        assertEquals("连接", positive.getText().toString());
        assertEquals("TV", neutral.getText().toString());
        click(positive);
        click(neutral);
        // The listener receives DialogInterface button constants in click order.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL), clicks);
        assertEquals(R.style.DialogAnim, dialog.getWindow().getAttributes().windowAnimations);
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());

        TextView content = new TextView(activity);
        WiFiDialog plain = new WiFiDialog.Builder(activity).setContentView(content).create();
        // With no buttons set both are hidden, and the given content view becomes the only child
        // of wifi_dialog_content.
        assertEquals(View.GONE, plain.findViewById(R.id.wifi_dialog_bt1).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.wifi_dialog_bt2).getVisibility());
        LinearLayout box = plain.findViewById(R.id.wifi_dialog_content);
        assertEquals(1, box.getChildCount());
        assertSame(content, box.getChildAt(0));
    }
}
