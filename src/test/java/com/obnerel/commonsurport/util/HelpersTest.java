/*
 * Robolectric tests for the support helpers on the application context. They cover StringUtil
 * parsing and formatting, AndroidCacheUtils cache files and their age checks, and MyFilesManager
 * sizes before and after clearing. They also cover SurportUtil's URL config, Gson parsing of
 * response beans and AdUtil's show-ad flag. Preferences are written with commit so each helper
 * reads them at once.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.json.JSONUtils;
import com.sybera.aduniform.AdUtil;
import com.sybera.bean.RspAppList;
import com.sybera.bean.RspGoodsList;
import com.sybera.bean.RspImgList;
import com.sybera.bean.RspOrder;
import com.sybera.bean.RspUser;
import com.sybera.bean.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void putString(String key, String value) {
        // commit() writes before returning, so the helper reads the value right after.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    @Test
    public void conversionsFallBackOnBadInput() {
        assertEquals(12, StringUtil.string2Integer("12"));
        // Unparsable or null text gives -1 from string2Integer, while string2Integer0 gives 0 for
        // empty text.
        assertEquals(-1, StringUtil.string2Integer("1x"));
        assertEquals(-1, StringUtil.string2Integer(null));
        assertEquals(0, StringUtil.string2Integer0(""));
        assertEquals(-1, StringUtil.str2Long("x"));
        assertEquals(1.5f, StringUtil.string2Float("1.5"), 0f);
        // Float and double fall back to 0 rather than -1.
        assertEquals(0f, StringUtil.string2Float("x"), 0f);
        assertEquals(0d, StringUtil.string2Double("x"), 0d);
        assertTrue(StringUtil.string2Boolean("Y"));
        // Only the Y marker counts as true; the word true does not.
        assertFalse(StringUtil.string2Boolean("true"));
        assertEquals(2, StringUtil.charCounts("a,b,c", ','));
        // The second comma sits at index 4 in a,b,c; with only one comma the length, 3, comes
        // back.
        assertEquals(4, StringUtil.indexSecond("a,b,c", ','));
        assertEquals(3, StringUtil.indexSecond("a,b", ','));
    }

    @Test
    public void datesAndSizesAreFormatted() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, 12, 8, 5, 9);
        // Milliseconds are zeroed so the parsed times, which have none, match exactly.
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();
        assertEquals("2026-12-12", StringUtil.getFormatDateStr(time));
        assertEquals("08:05:09", StringUtil.getFormatTimeStr(time));
        assertEquals("2026/12/12 08:05:09", StringUtil.getFormatDate_HH_MM_SS(time));
        assertEquals("20261212080509", StringUtil.getFormatDate_HHMMSS(time));
        // Parsing and the Calendar both use the default time zone, so the round trip is exact.
        assertEquals(time, StringUtil.str2MilTime("2026/12/12 08:05:09"));
        assertEquals(time, StringUtil.getDate("2026-12-12 08:05:09").getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        // Hour 12 parses as noon, so hours are read on a 24-hour clock.
        assertEquals(calendar.getTimeInMillis(), StringUtil.getDate("2026-12-12 12:05:09").getTime());
        // Text in another layout gives null rather than throwing.
        assertNull(StringUtil.getDate("12/12/2026"));

        // Below 1024 the bare number comes back; 1536 bytes truncate to 1KiB; 5,000,000,000 /
        // 1,048,576 = 4768.37 gives 4,768MiB with a grouping comma.
        assertEquals("999", StringUtil.formatSize(999));
        assertEquals("1KiB", StringUtil.formatSize(1536));
        assertEquals("4,768MiB", StringUtil.formatSize(5_000_000_000L));
        // Counts under 10,000 stay bare; 123456 / 10,000 = 12 ten-thousands, and 250,000,000 /
        // 100,000,000 = 2.5 truncates to 2.
        assertEquals("9999", StringUtil.formatBookSize(9999));
        assertEquals("12万字", StringUtil.formatBookSize(123456));
        assertEquals("2亿字", StringUtil.formatBookSize(250_000_000));
        // 2048 / 1024 = 2KB; 1,572,864 / 1,048,576 = 1.5M.
        assertEquals("2KB", StringUtil.formatAppSize(2048));
        assertEquals("1.5M", StringUtil.formatAppSize(1_572_864));
    }

    @Test
    public void urlsAndStreamsBecomeText() {
        // The colon and slashes are dropped from the URL.
        assertEquals("httpsimg.examplea.png", StringUtil.urlToFileName("https://img.example/a.png"));
        String longUrl = "https://img.example/" + "d/".repeat(30) + "cover.jpg";
        // The 89-character URL is cut to its last 50 characters before the slashes go.
        assertEquals(longUrl.substring(longUrl.length() - 50).replace("/", ""), StringUtil.urlToFileName(longUrl));

        byte[] bytes = "影视".getBytes(StandardCharsets.UTF_8);
        assertEquals("影视", StringUtil.stream2String(new ByteArrayInputStream(bytes), "UTF-8"));
        // An unknown charset name gives an empty string instead of throwing.
        assertEquals("", StringUtil.stream2String(new ByteArrayInputStream(bytes), "no-such-charset"));
    }

    @Test
    public void cacheFilesAreMadeReadCheckedAndCleared() throws Exception {
        try {
            // An empty URL cannot name a file and throws AndroidCacheException.
            AndroidCacheUtils.getCacheFile(context, "");
            fail("an empty url must throw");
        } catch (AndroidCacheException expected) {
        }
        File file = AndroidCacheUtils.getCacheFile(context, "https://site.example/list");
        File dir = new File(AndroidCacheUtils.getSysCacheDirectory(context));
        // External storage is not set mounted here, so the file goes under the system cache
        // folder.
        assertEquals(dir, file.getParentFile());
        // The file does not exist yet, so it is not valid.
        assertFalse(AndroidCacheUtils.isCacheValid(file, AndroidCacheUtils.CACHE_TIME_SHORT));

        write(file, "{\"list\":[]}");
        assertEquals("{\"list\":[]}", AndroidCacheUtils.getCacheContent(context, file));
        assertTrue(AndroidCacheUtils.isCacheValid(file, AndroidCacheUtils.CACHE_TIME_SHORT));
        // Backdated by CACHE_TIME_LONG: too old for the short limit, still inside CACHE_TIME_LONG
        // plus a minute.
        file.setLastModified(System.currentTimeMillis() - AndroidCacheUtils.CACHE_TIME_LONG);
        assertFalse(AndroidCacheUtils.isCacheValid(file, AndroidCacheUtils.CACHE_TIME_SHORT));
        assertTrue(AndroidCacheUtils.isCacheValid(file, AndroidCacheUtils.CACHE_TIME_LONG + 60_000));
        // A missing file gives null content.
        assertNull(AndroidCacheUtils.getCacheContent(context, new File(dir, "gone")));

        File sub = new File(dir, "sub");
        sub.mkdirs();
        write(new File(sub, "b"), "bb");
        // 13 bytes: the 11-byte JSON file plus the 2-byte file in the subfolder, which is reached
        // by recursion.
        assertEquals(13, MyFilesManager.getSDCacheSize(context));
        AndroidCacheUtils.clearCacheFile(context);
        assertFalse(file.exists());
        // Clearing deletes files but keeps folders, emptied.
        assertTrue(sub.isDirectory());
        assertEquals(0, sub.list().length);
        assertEquals(0, MyFilesManager.getSDCacheSize(context));
    }

    @Test
    public void mountedStorageHoldsTheCacheAndIsClearedToo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = AndroidCacheUtils.getCacheFile(context, "https://site.example/list");
        assertEquals(new File(AndroidCacheUtils.getSDCacheDirectory(context)), file.getParentFile());
        write(file, "abc");
        File img = new File(AndroidCacheUtils.getSDImgDirectory(context), "a.png");
        img.getParentFile().mkdirs();
        write(img, "png");
        // The cache file and the image hold three bytes each and count only because storage is
        // mounted.
        assertEquals(6, MyFilesManager.getSDCacheSize(context));

        AndroidCacheUtils.clearCacheFile(context);
        assertFalse(file.exists());
        // Clearing reaches the image folder too.
        assertFalse(img.exists());
        assertEquals(0, MyFilesManager.getSDCacheSize(context));
    }

    @Test
    public void urlConfigIsStoredOrNew() {
        // With nothing stored, a new config comes back with adRandom 20 and no siteUrl.
        assertEquals(20, SurportUtil.getUrlConfig(context).adRandom);
        assertNull(SurportUtil.getUrlConfig(context).siteUrl);

        putString("pre_key_url_config", "{\"adRandom\":5,\"siteUrl\":\"https://site.example/\",\"cacheTime\":3600}");
        UrlConfig config = SurportUtil.getUrlConfig(context);
        assertEquals(5, config.adRandom);
        assertEquals("https://site.example/", config.siteUrl);
        assertEquals(3600, config.cacheTime);
    }

    @Test
    public void responsesParseWithTheirInnerClasses() {
        // Nested item types inside resultData are filled as well.
        RspAppList apps = JSONUtils.fromJson("{\"resultStatus\":true,\"resultData\":"
                + "[{\"name\":\"播放器\",\"versionCode\":3,\"downloadCount\":12}]}", RspAppList.class);
        assertTrue(apps.resultStatus);
        assertEquals("播放器", apps.resultData.get(0).name);
        assertEquals(12, apps.resultData.get(0).downloadCount);

        RspImgList imgs = JSONUtils.fromJson("{\"resultData\":[{\"url\":\"https://img.example/1.jpg\",\"playType\":2}]}", RspImgList.class);
        assertEquals(2, imgs.resultData.get(0).playType);

        RspUser user = JSONUtils.fromJson("{\"resultData\":{\"id\":7,\"balance\":1250,\"vip\":true,"
                + "\"goodsList\":[{},{}]}}", RspUser.class);
        assertEquals(1250, user.resultData.balance);
        assertTrue(user.resultData.vip);
        // Empty objects still count as list entries, so the list holds 2.
        assertEquals(2, user.resultData.goodsList.size());

        RspGoodsList goods = JSONUtils.fromJson("{\"resultStatus\":false,\"errorMessage\":\"无\"}", RspGoodsList.class);
        assertEquals("无", goods.errorMessage);
        // A field absent from the JSON stays null.
        assertNull(goods.resultData);
        assertEquals("ok", JSONUtils.fromJson("{\"resultData\":\"ok\"}", RspOrder.class).resultData);
    }

    @Test
    public void adsShowOnlyForShowAd() {
        // A missing value gives false; SHOWad counts despite its mixed case, while show does not.
        assertFalse(AdUtil.isShowAd(context));
        putString(AdUtil.PRE_KEY_is_show_ad, "SHOWad");
        assertTrue(AdUtil.isShowAd(context));
        putString(AdUtil.PRE_KEY_is_show_ad, "show");
        assertFalse(AdUtil.isShowAd(context));
    }
}
