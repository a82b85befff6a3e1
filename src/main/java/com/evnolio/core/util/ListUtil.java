/*
 * Small generic list helpers.
 */
package com.evnolio.core.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ListUtil {

	/**
	 * Dedupes in place, keeping each item's first position, e.g. [b, a, b] becomes [b, a].
	 */
	public static  <T> void removeDuplicate(List<T> list) {
	
		Set<T> setItems = new LinkedHashSet<T>(list);
		list.clear();
		list.addAll(setItems);
	}
	public static  <T> List<T> listFromArr(T[]  src) {
		// A null array gives null, not an empty list.
		if(src==null){
			return null;
		}else{
			List<T> tar=new ArrayList<T>();
			for(T s:src){
				tar.add(s);
			}
			return tar;
		}
	}
	
}
