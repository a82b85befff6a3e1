/*
 * Builds a JDOM element from a bean by reflection. The element is named after the lowercased
 * simple class name, and each field becomes an attribute with its lowercased name and the value's
 * toString, or an empty string for null.
 */
package com.evnolio.core.util;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class XmlUtil {
	public static Log log = LogFactory.getLog(XmlUtil.class);
	public static Element getElementByBean(Object o){
		// A null bean gives null after a warning, not an empty element.
		if(o==null){
			XmlUtil.log.warn(XmlUtil.class.getSimpleName() + " w==> getElementByBean,srcBean is Null");
			return null;
		}
		// Only fields declared on this class are used, not inherited ones, but static and private
		// fields are included.
		Field[] fields=o.getClass().getDeclaredFields();
		Element element=new Element(o.getClass().getSimpleName().toLowerCase());
		
		for(Field f:fields){
			try {
				// Lets private fields be read; a field that still fails is logged and skipped, so
				// the rest are added.
				f.setAccessible(true);
				
				Object value=f.get(o);
				String v=value==null?"":value.toString();
				
				element.setAttribute(f.getName().toLowerCase(), v);
			} catch (IllegalArgumentException e) {
				XmlUtil.log.error(XmlUtil.class.getSimpleName()+ " e==> getElementByBean,IllegalArgumentException,field:["+f.getName()+"],object:["+o+"]", e);
			} catch (IllegalAccessException e) {
				XmlUtil.log.error(XmlUtil.class.getSimpleName()+ " e==> getElementByBean,IllegalAccessException,field:["+f.getName()+"],object:["+o+"]", e);
			}
		}
		return element;
	}
}
