/*
 * Converts underscore-separated names to camel case, with a second form that also capitalizes the
 * first letter.
 */
package com.evnolio.core.util;

public class NameUtil {
	
	
	public static String toPropertyFormat(String src){
		String column = src.toLowerCase();
		boolean is_ = false;
		StringBuffer rColumn = new StringBuffer();
		for (int i = 0; i < column.length(); i++) {
			char ch = column.charAt(i);
			// Example: "USER_NAME" lowercases to "user_name"; the underscore is dropped and sets
			// the flag, so 'n' becomes "N", giving "userName". A run of underscores acts as one.
			if (is_) {
				if (ch == '_') {
					is_ = true;
				} else {
					rColumn.append((ch + "").toUpperCase());
					is_ = false;
				}
			} else if (ch == '_') {
				is_ = true;
			} else {
				rColumn.append(ch);
				is_ = false;
			}

		}
	return rColumn.toString();
		
	}
	public static String toClassFormat(String src){
		String s= NameUtil.toPropertyFormat(src);
		// Example: "order_item" becomes "orderItem", then "OrderItem".
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
	
}
