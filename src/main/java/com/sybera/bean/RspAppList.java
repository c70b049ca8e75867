/*
 * Response carrying a status flag, error text and a list of RecApp entries, each describing one
 * app's package, links, version and download count.
 */
package com.sybera.bean;

import java.util.List;

public class RspAppList {
    public boolean resultStatus;

    public String errorMessage;

    public List<RecApp> resultData;

    public class RecApp {

        public String name;
        public String packageName;
        public String url;
        public String iconUrl;
        public String brief;
        public int versionCode; //版本号
        public String versionName; //版本号
        public String size;
        public long downloadCount;
    }
}
