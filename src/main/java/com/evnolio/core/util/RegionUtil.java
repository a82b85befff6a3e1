/*
 * Looks up country names, region names and a region's parent by id in static maps that callers
 * install through the setters. The maps start empty, and each lookup of an id not present returns
 * an empty string instead of null.
 */
package com.evnolio.core.util;

import java.util.HashMap;
import java.util.Map;

public class RegionUtil {
	private static Map<String, String> countryMap = new HashMap<String, String>();
	private static Map<String, String> regionMap = new HashMap<String, String>();
	/**
	 * Maps a region id to the id of its parent region.
	 */
	private static Map<String, String> regionTreeMap = new HashMap<String, String>();
	public static String getCountryName(String id){
		if(countryMap.containsKey(id)){
			return countryMap.get(id);
		}else{
			return "";
		}
	}
	public static String getRegionName(String id){
		if(regionMap.containsKey(id)){
			return regionMap.get(id);
		}else{
			return "";
		}
	}
	
	public static String getParentRegionId(String regionId){
		if(regionTreeMap.containsKey(regionId)){
			return regionTreeMap.get(regionId);
		}else{
			return "";
		}
	}
	/**
	 * Two lookups: the tree map gives the parent id, which is then resolved in the region map, so
	 * a parent id missing from the region map also yields an empty string.
	 */
	public static String getParentRegionName(String regionId){
		if(regionTreeMap.containsKey(regionId)){
			return getRegionName(regionTreeMap.get(regionId));
		}else{
			return "";
		}
	}
	/**
	 * Replaces the whole map, so later lookups use the new one.
	 */
	public static void setCountryMap(Map<String, String> countryMap) {
		RegionUtil.countryMap = countryMap;
	}
	public static void setRegionMap(Map<String, String> regionMap) {
		RegionUtil.regionMap = regionMap;
	}
	public static void setRegionTreeMap(Map<String, String> regionTreeMap) {
		RegionUtil.regionTreeMap = regionTreeMap;
	}
	
	
	
	

}
