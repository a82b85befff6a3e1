/*
 * Three constants that name the page data formats a caller can select.
 */
package com.evnolio.core.views;

/**
 * 定义返回页面数据格式
 */
public enum ViewModel {
	EXT3,BOOTSTRAP,ALL
}
