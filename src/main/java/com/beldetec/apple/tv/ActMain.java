/*
 * Supplies the row handlers of the settings screen it extends. It picks a dark or light Material
 * theme from the saved night flag before super.onCreate, and recreates itself on a night mode
 * change. Its other handlers clear the cache and show the size left, or open dialogs, the browser,
 * a share chooser or the system downloads screen. The update, site and share handlers read the URL
 * config from SurportUtil on every call, so a newly saved config takes effect without a restart.
 */
package com.beldetec.apple.tv;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SurportUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.UiConstans;
import com.sybera.setting.ActSetting;

/**
 * The app's launcher: the settings screen with its row actions.
 */
public class ActMain extends ActSetting {

	/**
	 * With no saved flag the read gives false, so the light theme is used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The night mode saved by ActSetting picks the theme before any view is made.
		setTheme(new SPDataUtil(this).getBooleanValue(UiConstans.PREFERENCE_NIGHT)
				? android.R.style.Theme_Material_NoActionBar
				: android.R.style.Theme_Material_Light_NoActionBar);
		super.onCreate(savedInstanceState);
	}

	//夜间模式: ActSetting saves the mode right after this call, before the screen is made again
	@Override
	public void nightModeChoose(int mode) {
		// The mode argument is not read; the new instance's onCreate reads the saved flag again.
		recreate();
	}

	@Override
	public void clearCache(TextView cacheSizeView) {
		AndroidCacheUtils.clearCacheFile(this);
		// The size is measured again after clearing, so the row shows what is left, such as 0KB.
		cacheSizeView.setText(StringUtil.formatAppSize(MyFilesManager.getSDCacheSize(this)));
	}

	@Override
	public void doCheckUpdate() {
		UIUtil.showUpdateDialog(this, R.drawable.ic_launcher, SurportUtil.getUrlConfig(this).updateUrl);
	}

	@Override
	public void appCopyRihtClick() {
		openSite();
	}

	//求片
	@Override
	public void askMovie() {
		openSite();
	}

	private void openSite() {
		String siteUrl = SurportUtil.getUrlConfig(this).siteUrl;
		// A null or empty siteUrl starts nothing.
		if (!NullUtil.isNull(siteUrl)) {
			SystemUitl.gotoBrowser(this, siteUrl);
		}
	}

	@Override
	public void doShare() {
		String siteUrl = SurportUtil.getUrlConfig(this).siteUrl;
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + (NullUtil.isNull(siteUrl) ? "" : " " + siteUrl));
		startActivity(Intent.createChooser(intent, "分享"));
	}

	@Override
	public void aboutMe() {
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.drawable.ic_launcher)
				.setMessage("版本:" + PhoneParams.getAppSelfVersionName(this))
				.setPositiveButton("确定", null).show();
	}

	//下载管理
	@Override
	public void downloadMngr() {
		startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
	}
}
