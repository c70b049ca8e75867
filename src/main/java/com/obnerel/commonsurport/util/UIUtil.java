/*
 * Static helpers that show toasts and AlertDialogs and decorate TextViews. Text toasts go through
 * one shared Toast in a static field: showToast(int) resolves the string and delegates to
 * showToast(String), and showNoNetConnect reuses that path. The three update dialogs each store
 * the dialog they show in the public static updateDialog, replacing any earlier one, and pass the
 * update url to SystemUitl.gotoBrowser when the user agrees. Dialogs are built on the given
 * Activity, while toasts use the application context.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.ConnectChecker;

public class UIUtil {

	/**
	 * Tag for the MLog error entries written in this class.
	 */
	private static final String TAG = "UiUitl";

    /**
     * One Toast is reused so that rapid calls update the visible text instead of queuing many
     * toasts. It is made with the application context, so it holds no Activity.
     */
    private static Toast toast;

    /**
     * Set by each update dialog method only when its url check passes; if the url fails that
     * check, it keeps the dialog from an earlier call. The force variant reads it back to reach
     * its button.
     */
    public static AlertDialog updateDialog;

    /**
     * Passing -1 means no item starts checked. The listener gets the tapped item's index as which
     * on each tap, and the "确定" button has no listener of its own, so it only closes the dialog.
     */
    public static void showSingleChooseDlg(Activity activity, String title, String[] dataSource, DialogInterface.OnClickListener cliclkListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setSingleChoiceItems(dataSource, -1, cliclkListener);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    /**
     * 展示性别选择对话框
     */
    public static void showSingleChooseDlg(Activity activity, DialogInterface.OnClickListener cliclkListener){
        // Same as the titled overload, with a fixed item list where which is 0 for "男" and 1 for
        // "女".
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("性别");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setSingleChoiceItems(new String[]{"男", "女"}, -1, cliclkListener);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }


    /**
     * @param tv
     * @param allText
     * @param subText
     */
    public static void setUnderLineText(TextView tv, String allText,
                                        String subText) {
        try {
            tv.setText("");
            // Same steps as TextViewUtil.setUnderLineText: only the first match is used, and a
            // missing subText makes indexOf return -1, so substring throws, the exception is
            // logged, and the view stays empty.
            int start = allText.indexOf(subText);
            tv.append(allText.substring(0, start));
            // The href carries the numeric start index of subText rather than an address.
            tv.append(Html.fromHtml("<a href=" + start + " ><u>" + subText + "</u></a>"));
            tv.append(allText.substring(start+subText.length()));
        } catch (Exception e){
            MLog.e(TAG, "setUnderLineText()", e);
        }
    }

    public static void showToast(Context context, int strResID) {
        // A null context returns quietly; an unknown id makes getString throw before the try in
        // showToast(String) is reached.
        if (context == null) {
            return;
        }
        showToast(context, context.getResources().getString(strResID));
    }

    public static void showToast(Context context, String msgStr) {
        L.d("showToast");
        try {
            // Once created, the toast keeps the application context of the first caller and its
            // short duration, and later calls only swap the text.
            if(toast != null){
                toast.setText(msgStr);
            }else{
                // A null context on the first call throws here; the exception is caught and
                // logged, and no toast appears.
                toast = Toast.makeText(context.getApplicationContext(), msgStr, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch(Exception e){
            MLog.e(TAG, "", e);
        }
    }

    public static void showToastCustomView(Context context, int layoutId){
        // A toast of its own: the shared text toast of showToast stays as it is.
        Toast toast = new Toast(context.getApplicationContext());
        // Pinned to the top of the screen, offset 12 px right and 300 px down.
        toast.setGravity(Gravity.TOP, 12, 300);// 设置在屏幕上显示的位置
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View v = inflater.inflate(layoutId, null);
        toast.setView(v);
        toast.show();
    }

    /**
     * The icon comes from a resource id, and the only button closes the dialog itself.
     */
    public static void showWarningDlg(Activity activity, int iconResID, String msgContent) {
        new AlertDialog.Builder(activity)
                .setTitle("提示").setIcon(iconResID).setMessage(msgContent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void showFinishDialog(Activity activity, int iconResID) {
        new AlertDialog.Builder(activity)
                .setTitle("提示").setIcon(iconResID).setMessage("真的要退出吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Nothing to do: the dialog closes itself after any button click.
                        return;

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the Activity the dialog was built on.
                        activity.finish();
                    }
                }).show();
    }

    public static void showUpdateDialog(Activity activity, int iconResID, String updateUrl) {
        // Returning here leaves updateDialog as it was.
        if(NullUtil.isNull(updateUrl)){
            return;
        }
        updateDialog = new AlertDialog.Builder(activity)
                .setTitle("更新").setIcon(iconResID).setMessage("发现新版本，是否需要更新？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        return;

                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The url is handed off first, then the dialog is closed.
                        SystemUitl.gotoBrowser(activity, updateUrl);
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * updateContent follows a line break and a space in the message; a null value is printed as
     * "null" by string concatenation.
     */
    public static void showUpdateDialog(Activity activity, int iconResID, String updateUrl, String updateContent) {
        if(NullUtil.isNull(updateUrl)){
            return;
        }
        updateDialog = new AlertDialog.Builder(activity)
                .setTitle("更新").setIcon(iconResID).setMessage("发现新版本，是否需要更新？\n " + updateContent)
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        return;

                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SystemUitl.gotoBrowser(activity, updateUrl);
                        dialog.dismiss();
                    }
                }).show();

    }

    public static void showForceUpdateDialog(Activity activity, int iconResID, String updateUrl, String updateContent) {
        if (NullUtil.isNull(updateUrl)) {
            return;
        }
        // Not cancelable, and the button's own view listener skips AlertDialog's dismiss after a
        // click, so this dialog stays up after the browser opens. The user can only keep tapping
        // update or leave the app.
        updateDialog = new AlertDialog.Builder(activity)
                .setTitle("更新").setCancelable(false).setIcon(iconResID).setMessage("发现新版本，请点击更新!\n " + updateContent)
                .setPositiveButton("更新", null).show();
        // The dialog has its buttons only after show(), since getButton returns null before then.
        // Each tap calls gotoBrowser again with the same url.
        updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUitl.gotoBrowser(activity, updateUrl);
            }
        });

    }

    /***
     *
     * @param tv
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setTextDrawable(Context ctx, TextView tv, int left, int top, int right, int bottom) {
        Drawable drawableLeft, drawableRight, drawableTop, drawableBottom;
        drawableLeft = drawableRight = drawableTop = drawableBottom = null;
        // Same logic as TextViewUtil.setTextDrawable: an id above 0 loads that side, 0 leaves it
        // empty, and each loaded drawable is sized to its minimum width and height.
        if (left > 0) {
            drawableLeft = ctx.getResources().getDrawable(left);
        }
        if (right > 0) {
            drawableRight = ctx.getResources().getDrawable(right);
        }
        if (top > 0) {
            drawableTop = ctx.getResources().getDrawable(top);
        }
        if (bottom > 0) {
            drawableBottom = ctx.getResources().getDrawable(bottom);
        }
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                    drawableLeft.getMinimumHeight());
        }

        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());

        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                    drawableTop.getMinimumHeight());

        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(),
                    drawableBottom.getMinimumHeight());
        }

        // The drawables are passed in the order left, top, right, bottom.
        tv.setCompoundDrawables(drawableLeft, drawableTop, drawableRight,
                drawableBottom);
    }

    /**
     * 无网络连接时ui提示
     * @param context
     */
    public static void showNoNetConnect(Context context){
        // 检测网络链接
        boolean isConnected = ConnectChecker.getInstance().isConnected(context);
        // Goes through the shared toast in showToast, and shows nothing when a connection is
        // reported.
        if(!isConnected){
            UIUtil.showToast(context, "网络未连接，请检查网络！");
        }
    }
}
