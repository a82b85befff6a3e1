/*
 * Holds one shared string constant, a prefix ending in an underscore.
 */
package com.evnolio.form;

public class FormConstants {

	public static final String FORM_TABLE_CODE = "FORM_DATA_";

}
