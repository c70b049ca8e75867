/*
 * Response holding a status flag, error text and a list of Goods.
 */
package com.sybera.bean;

import java.util.List;

public class RspGoodsList {
    public boolean resultStatus;

    public String errorMessage;

    public List<Goods> resultData;

}
