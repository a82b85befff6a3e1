/*
 * Collects MyBatis result rows as maps, replacing every CLOB column value with its full text
 * before adding the row to one list that getResultList returns.
 */
package com.evnolio.form.dto;

import com.evnolio.core.mybatis.MyBatisException;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.reflection.factory.ObjectFactory;
import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;

public class FormDataResultHandler implements ResultHandler {
  private final List<Map<String,Object>> list;
  public FormDataResultHandler() {
    list = new ArrayList<Map<String,Object>>();
  }
 
  @SuppressWarnings("unchecked")
  public FormDataResultHandler(ObjectFactory objectFactory) {
	// The list comes from the supplied ObjectFactory, so its concrete type is whatever that
	// factory creates for List.
	list=  (List<Map<String,Object>>)objectFactory.create(List.class);
  }


@SuppressWarnings("unchecked")
@Override
  public void handleResult(ResultContext context) {
    Map<String,Object>  resMap = (Map<String, Object>) context.getResultObject();
    Iterator<String> it=resMap.keySet().iterator();
    Object res;
    String value = "";
   // CLOB columns are replaced by their string content
   while(it.hasNext()){
    	String key=it.next();
    	res=resMap.get(key);
    	if(res instanceof  Clob){
    		Clob clob=(Clob) res;
    		try {
    	          // CLOB positions start at 1, so reading from 1 for length characters takes the
    	          // whole text; a length of 5 reads characters 1 to 5.
    	          int  size = (int) clob.length();
    	          value = clob.getSubString(1L, size);
    	          // Replacing the value of an existing key leaves the key set unchanged, so the
    	          // running iterator stays valid.
    	          resMap.put(key, value);
    	        } catch (SQLException e) {
    	          throw new MyBatisException("cannot read CLOB " + key + ": " + e);
    	        }
    	}
    }
    list.add(resMap);
  }
  public List<Map<String,Object>> getResultList() {
    return list;
  }
}
