package com.sybera.bean;

public class UrlConfig {
    /**
     * Percent chance of showing an ad, 0 to 100; 20 means roughly one in five.
     */
    public int adRandom = 20; //广告弹出概刺，默认20%

    public String adUrl;
    public String autoAdUrl;
    public String loginUrl; //登陆
    public String updateUrl; //检查是否需要更新
    public String upCrashUrl; //上传崩溃日志
    public String upPlayResultUrl; //上传视频播放结果日志
    public String meGoodsUrl; //我的页面商品列表
    public String meConfigUrl; //我的页面配置
    public String meOrderUrl; //创建订单
    public String checkAccountUrl; //查教用户某值

    public String imgUrl;
    public String hotWordsUrl;
    public String recommendAppUrl;
    public String liveUrl; //获取直播链接

    public String siteUrl;
    public String appQrCode; //app分享的二码码
    public String wxQrCode; //微信的二维码
    /**
     * In seconds, so 3600 keeps ads cached for one hour.
     */
    public int cacheTime; //整个广告的缓存时间 单位秒
}
