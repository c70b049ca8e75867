package com.sybera.bean;

/**
 * One item of a goods list; no field of it is read here.
 */
public class Goods {
}
