/*
 * Response holding a status flag, error text and one User record with account, device, balance,
 * VIP and goods details.
 */
package com.sybera.bean;

import java.util.List;

public class RspUser {
    public String errorMessage;
    public boolean resultStatus;

    public User resultData;

    /**
     * User is an inner, non-static class, so building one in code needs an enclosing RspUser
     * instance.
     */
    public class User{
        public int id;
        public String phone;
        public String android_id;
        public String wx_id;
        public String device; //用户设备名称
        public String pkg;
        public int login_times; //同一个用户，在不同的手机上的的登录次数。
        public int version;
        public int balance; //余额，单位分
        public boolean vip; //是否是会员
        public String vipTime; //会员到期时间，毫秒时间碳
        public String vipTitle; //用户显示
        public boolean bCancelable;
        public List<Goods> goodsList;
    }
}
