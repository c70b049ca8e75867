/*
 * Response whose payload, resultData, is one string beside status and error text.
 */
package com.sybera.bean;

public class RspOrder {
    public boolean resultStatus;

    public String errorMessage;

    public String resultData;
}
