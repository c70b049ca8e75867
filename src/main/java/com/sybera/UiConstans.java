/*
 * Collects shared constants: keys under which SPDataUtil saves settings, user data and stored
 * objects, plus five remote config URLs. ActSetting reads and writes several of these keys.
 */
package com.sybera;

public interface UiConstans {

	//使用场景，常规应用、定制应用
	public static final boolean bUseCase = true;

	//记住配置，
	public static final String	PRE_KEY_CONFIG = "config_key";
	//用户信息
	public static final String PRE_KEY_USER = "user_key";

	public static final String PRE_KEY_AUTO_START = "PRE_KEY_auto_start";
	/**
	 * Holds the derived font size that ActSetting saves next to the dialog index: density divided
	 * by 40, times 4, 6 or 8.
	 */
	public static final String PREFERENCE_KEY_FONT_SIZE = "font_size";
	/**
	 * Stores the font dialog choice 0, 1 or 2.
	 */
	public static final String PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM = "font_size_checked";
	public static final String PREFERENCE_NIGHT = "night";
	public static final String PREFERENCE_SAVE_liuliang = "save_liu_liang";

	public static final String PRE_KEY_ACTIVED = "pre_key_actived";
	public static final String PRE_KEY_HOME_FIRST = "pre_key_home_first";
	public static final String PRE_KEY_MUTE = "pre_key_mute";
	public static final String PRE_KEY_URL_CONFIG = "pre_key_url_config";

	/**
	 * Five config endpoints that share one naming pattern; nothing in this interface picks between
	 * them.
	 */
	public static final String URL_CONFIG1 = "https://config1.example/test_config.json";
	public static final String URL_CONFIG2= "https://config2.example/o/i/test_config.txt";
	public static final String URL_CONFIG3= "http://config3.example/i/i/test_config.txt";
	public static final String URL_CONFIG4= "https://config4.example/test/raw/master/test_config.json";
	public static final String URL_CONFIG5= "https://config5.example/o/i/test_config.txt";

}
