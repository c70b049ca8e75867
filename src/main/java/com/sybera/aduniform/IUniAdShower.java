/*
 * Declares what an ad provider must offer: init with an Activity, then banner, ChaPin, icon and
 * wall-dialog calls, several overloaded to take a root view, an Activity or a LinearLayout
 * container and optionally an UpdateBean. A score is handled through addScore, getScore and
 * delScore, each given a Context, and dismiss takes the Activity.
 */
package com.sybera.aduniform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.obnerel.commonsurport.componet.update.UpdateBean;

public interface IUniAdShower {
    public void init(Activity mActivity);
    public void showBannerAd(View rootView);
    public void showBannerAd(View rootView, UpdateBean updateBean);
    public void showBannerAd(Activity mActivity);
    public void addBannerAd(Activity mActivity,final LinearLayout mBannerContainerLL);
    public void showBannerAd(Activity mActivity, UpdateBean updateBean);
    public void showChaPinAd(final Activity mActivity, Handler mHandler, UpdateBean updateBean);
    public void showChaPinAd(final Activity mActivity);
    public void showIconAD(Activity mActivity);
    public void showIconAD(Activity mActivity,UpdateBean updateBean);
    public void showDlgOpenWall(final Activity mActivity, int resultData, String backtext);
    public void showChaPinAd();
    public void addScore(Context mContext, int score);
    public int getScore(Context mContext);
    public void delScore(Context mContext, int score);
    public void dismiss(Activity mActivity);
}
