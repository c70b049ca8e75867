/*
 * Builds a settings screen whose shared behaviour lives here while a concrete subclass supplies
 * the actions through abstract hooks. onCreate loads the layout, creates the preference helper and
 * a main-thread Handler, then wires views, attaches checkbox listeners and shows the saved font
 * label, in that order. The checkboxes and font dialog write choices straight to SPDataUtil under
 * UiConstans keys, and onClick routes taps by view id to private helpers or subclass hooks.
 */
package com.sybera.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.UiConstans;
import com.sybera.update.ReportConfig;

public abstract class ActSetting extends Activity implements View.OnClickListener {

	private SPDataUtil mSpDataUtil;
	/**
	 * Created in onCreate on the main thread; the cache-size worker posts its result through it so
	 * the TextView is only touched on that thread.
	 */
	private Handler mHandler;

	public LinearLayout mLayoutRecommend;

	CheckBox mNotifyChx; //夜间模式

	/**
	 * Bound to the R.id.cache_size view; it shows the saved font-size label and opens the font
	 * dialog when clicked.
	 */
	private TextView mFontSizeShowTV;
	private LinearLayout mLayoutShare;
	private LinearLayout mLayoutFeedback;
	private LinearLayout mLayoutAboutMe;
	private LinearLayout mLayoutUpdate;
	private LinearLayout mLayoutNotify;
	private LinearLayout mLayoutClear;
	/**
	 * Filled in asynchronously by initCacheSize and handed to the subclass's clearCache so it can
	 * refresh the shown size.
	 */
	private TextView mCacheSizeTV;
	private TextView downloadUrlTV;
	private ImageView barcodeImgview;

	private TextView mProductByTV;
	private TextView mAppWebTV;
	
	private CheckBox mSaveFluxCBX;

	private TextView mTextViewVersion;
	private static final String TAG = "ActSetting";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting_uisupport);
		// Both helpers must exist before initViews runs, since it reads saved checkbox states
		// through mSpDataUtil and starts the worker that posts to mHandler.
		mSpDataUtil = new SPDataUtil(getApplicationContext());
		mHandler = new Handler();

		initViews();
		// Listeners attach only after initViews has restored the checkbox states, so that restore
		// shows no toast, calls no nightModeChoose and saves nothing.
		setListener();
		showFontSize();
		showBarcode();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void findViews() {
		mNotifyChx = findViewById(R.id.checkbox_notify);
		mFontSizeShowTV = findViewById(R.id.cache_size);

		mLayoutShare = findViewById(R.id.layout_favi);
		mLayoutAboutMe = findViewById(R.id.layout_aboutMe);
		mLayoutFeedback = findViewById(R.id.layout_feedback);
		mLayoutUpdate = findViewById(R.id.layout_update);
		mLayoutRecommend = findViewById(R.id.layout_app_recommendation);
		mLayoutNotify = findViewById(R.id.layout_notify);
		mLayoutClear = findViewById(R.id.layout_clear);
		mCacheSizeTV = findViewById(R.id.clear_cache_size);
		downloadUrlTV = findViewById(R.id.download_url_tV);
		barcodeImgview = findViewById(R.id.barcode_img);
		mSaveFluxCBX = findViewById(R.id.checkbox_save_flux);
		
		mTextViewVersion = findViewById(R.id.found_update);
		
		mAppWebTV = findViewById(R.id.app_web_TV);
		mProductByTV = findViewById(R.id.product_by_TV);
	}

	//初始化控件
	private void initViews() {
		findViews();

		Button backBtn = findViewById(R.id.recommend_backBtn);
		backBtn.setVisibility(View.GONE);

		TextView mDownloadTitleTV = findViewById(R.id.recommend_title_TV);
		mDownloadTitleTV.setText("设置");
		
		mTextViewVersion.setText("版本:" + PhoneParams.getAppSelfVersionName(getApplicationContext()));
		
		initCacheSize();

		mNotifyChx.setChecked(mSpDataUtil.getBooleanValue(UiConstans.PREFERENCE_NIGHT));
		mSaveFluxCBX.setChecked(mSpDataUtil.getBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang));
		// ANTI_ALIAS_FLAG is set alongside UNDERLINE_TEXT_FLAG because Paint.setFlags replaces the
		// whole flag set rather than adding to it.
		mAppWebTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		mAppWebTV.setText("CopyRight@" );
		mAppWebTV.setOnClickListener(this);
		
		mProductByTV .getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mProductByTV.setOnClickListener(this);

		mLayoutShare.setOnClickListener(this);
		mLayoutAboutMe.setOnClickListener(this);
		mFontSizeShowTV.setOnClickListener(this);
		mLayoutFeedback.setOnClickListener(this);
		mLayoutUpdate.setOnClickListener(this);
		mLayoutRecommend.setOnClickListener(this);
		mLayoutClear.setOnClickListener(this);
		mLayoutNotify.setOnClickListener(this);
		
	}

	//初始化缓存大小
	private void initCacheSize() {
		// Cache size is measured on a plain background thread so the measurement does not hold up
		// onCreate; the label keeps its layout text until the post arrives.
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				long cacheSize = MyFilesManager.getSDCacheSize(getApplicationContext());
				final String sizeStr = StringUtil.formatAppSize(cacheSize);
				// The formatted string is final so the Runnable can capture it; setText has to run
				// on the UI thread, hence the post.
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						mCacheSizeTV.setText(sizeStr);
					}
				});
			}
		};
		thread.start();
		
	}

	private void setListener() {
		mNotifyChx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this,"已选中夜间模式！");
					// The subclass applies the theme first; the checked state is persisted
					// afterwards whichever way it changed.
					nightModeChoose(THEME_NIGHT);
				}else{
					UIUtil.showToast(ActSetting.this,"已取消夜间模式！");
					nightModeChoose(THEME_SUN);
				}
				mSpDataUtil.saveBooleanValue(UiConstans.PREFERENCE_NIGHT, isChecked);
			}
		});
		mSaveFluxCBX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this,"已选中省流量模式！");
				}else{
					UIUtil.showToast(ActSetting.this,"已取消省流量模式！");
				}
				// Data-saving mode only toasts and persists the flag here; within this class only
				// initViews reads it back.
				mSpDataUtil.saveBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang, isChecked);
			}
		});
	}

	public abstract void askMovie();

	/**
	 * Mode values passed to nightModeChoose: THEME_SUN when night mode is cleared, THEME_NIGHT
	 * when it is checked.
	 */
	public static final int THEME_SUN = 1;
	public static final int THEME_NIGHT = 2;

	//夜间模式 
	public abstract void nightModeChoose(int mode);


	private void showFontSize() {
		// Reads the saved dialog index with default 1, so a fresh install shows 正常; any stored
		// value other than 0 or 2 also falls through to 正常.
		int checkedItem = mSpDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
        if (checkedItem == 0) {
			mFontSizeShowTV.setText("小号");
			
		}else if (checkedItem == 2) {
			mFontSizeShowTV.setText("大号");
		}else {
			mFontSizeShowTV.setText("正常");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed by returning true, and UIUtil.showFinishDialog is shown with the
			// launcher drawable instead of the default back handling.
			UIUtil.showFinishDialog(this, ResUtil.getDrawableId(this,"ic_launcher"));
			
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		// Routes clicks by view id; product_by_TV has an empty branch and any id without a branch
		// is ignored.
		int viewID = v.getId();

		if(viewID == R.id.app_web_TV){
			appCopyRihtClick();
		}else if(viewID == R.id.product_by_TV){
			// 无操作
		}else if(viewID == R.id.layout_notify){

			askMovie();
			

		}else if(viewID == R.id.cache_size){

			fontSizeDialog();

		}else if(viewID == R.id.layout_aboutMe){

			aboutMe();

		}else if(viewID == R.id.layout_feedback){
			downloadMngr();//下载管理
			
		}else if(viewID == R.id.layout_update){

			doCheckUpdate();
			
		}else if (viewID == R.id.layout_favi) {
			
			doShare();

		}else if(viewID == R.id.layout_app_recommendation){

			startRecommend();
		}else if (viewID == R.id.layout_clear) {

			/**
			 *  清除缓存
			 */
			clearCache(mCacheSizeTV);
			
		}
	}

	/**
	 * The abstract hooks below are what a concrete settings screen must implement; this class only
	 * decides when onClick calls each one.
	 */
	public abstract void downloadMngr();

	public abstract void aboutMe();

	/**
	 * 检测更新
	 */
	public abstract void doCheckUpdate();

	/**
	 * 分享信息
	 */
	public abstract void doShare();

	/**
	 * 应用版权点击
	 */
	public abstract void appCopyRihtClick();
	
	/**
	 * 字体大小选择对话框
	 */
	private void fontSizeDialog(){
		// Integer division of the device density by 40 sets the unit: if getPhoneDensity returns
		// 480, fontBase is 12 and the three choices save 48, 72 and 96.
		int fontBase = PhoneParams.getPhoneDensity(getApplicationContext()) / 40;
		// Preselects the saved index, default 1, which lines up with the 小号/正常/大号 array order.
		int checkedItem = mSpDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
	    new AlertDialog.Builder(this)
	        .setTitle("字体大小选择")
	        .setIcon(android.R.drawable.ic_dialog_info)
	        .setSingleChoiceItems(new String[] { "小号","正常", "大号"}, checkedItem, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                // Each case writes both the derived size and its index, so the label and the
	                // next dialog's preselection stay in step with the saved size.
	                switch (which) {
		                case 0:
		                	
		                	mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, fontBase * 4);
		                	mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 0);
		                	mFontSizeShowTV.setText("小号");
		                	
		                	break; 
	                	case 1:
	                		
	                		mFontSizeShowTV.setText("正常");
	                		mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, fontBase * 6);
		                	mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
	                		
	                		break;
	                	case 2:
	                		mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, fontBase * 8);
		                	mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 2);
		                	mFontSizeShowTV.setText("大号");
	                		break;
            		}
	            	// Dismissing on selection makes a tap commit at once; 取消 closes without
	            	// writing anything.
	            	dialog.dismiss();
	            }
	        }).setNegativeButton("取消", null)
	        .show();
	}
	
	/**
	 * 产品推荐
	 */
	private void startRecommend() {

		// The config is read as a stored object and cast to ReportConfig; when it is absent or has
		// no caution URL the click does nothing.
		ReportConfig config =  (ReportConfig)mSpDataUtil.getObjectValue(UiConstans.PRE_KEY_CONFIG);
		if(config != null && config.getCautionUrl() != null)
		SystemUitl.gotoBrowser(this,config.getCautionUrl());
	}

	private void showBarcode() {
	}

	/**
	 * 缓存清理
	 * */
	public abstract void clearCache(final TextView cacheSizeView);
}
