/*
 * STAND-IN for PageOffice for Java (commercial, not on Maven Central): not the real product.
 * Only the open mode that FormFileController uses.
 */
package com.zhuozhengsoft.pageoffice;

public enum OpenModeType {
	docReadOnly
}
