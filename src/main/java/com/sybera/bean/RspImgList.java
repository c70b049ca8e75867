/*
 * Response with a status flag, error text and a list of ImgBean entries, each pairing a video link
 * and play type with display text.
 */
package com.sybera.bean;

import java.util.List;

public class RspImgList {
    public boolean resultStatus;

    public String errorMessage;

    public List<ImgBean> resultData;

    public class ImgBean{

        public String videoUrl;
        public int playType;

        public String title;
        public String brief;
        public String url; //封面图片

        public String searchWd; //搜索关键字

    }
}
