/*
 * SQL sort direction, limited to the two constants DESC and ASC.
 */
package com.evnolio.core.mybatis;

/**
 * sql语句排序符 值有：DESC,ASC
 * 
 * 
 */
public enum Order {

    DESC, ASC;

}
