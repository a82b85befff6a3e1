/*
 * Base for web controllers: a module name builds view paths under the current theme, and a
 * timestamp is taken at construction. Spring calls the @ModelAttribute method before each handler
 * of a subclass, filling the model with application, resource and upload paths, the module, the
 * timestamp and the application context. The toJson overloads and toGridJson turn grid, tree,
 * combo and list data into JSON strings. The like helpers wrap values in SQL LIKE wildcards.
 */
package com.evnolio.core.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.PropertyReader;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.ViewUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewModel;

import java.util.List;
import java.util.Map;

import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;

public class BaseController {
	private String module;
	/**
	 * Captured once per controller instance, so every page from that instance gets the same
	 * jsTime.
	 */
	private String jsTime;

	public BaseController() {
		this.jsTime = String.valueOf(System.currentTimeMillis());
	}

	public BaseController(String module) {
		super();
		this.module = module;
		this.jsTime = String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Example: theme "default", module "user", path "/list" gives "default/user/list". path must
	 * start with "/". After the no-argument constructor, module is null and the path contains
	 * "null".
	 */
	protected String viewModel(String path) {
		return getDefaultTheme() + "/" + module + path;
	}

	@ModelAttribute
	public void getModulePath(Model model) {
		// Missing base_app_path and base_res_path become "", while base_upload_path is added even
		// when null.
		Object app_path = PropertyReader.getProperty("base_app_path") == null ? "" : PropertyReader.getProperty("base_app_path");
		Object res_path = PropertyReader.getProperty("base_res_path") == null ? "" : PropertyReader.getProperty("base_res_path");
		Object upload_path = PropertyReader.getProperty("base_upload_path");
		model.addAttribute("ctx", app_path);
		model.addAttribute("uploadPath", upload_path);
		model.addAttribute("jsPath", res_path);
		model.addAttribute("module", module);
		model.addAttribute("jsTime", jsTime);
		model.addAttribute("beanUtil",ApplicationContextUtil.getContext());
	}

	/**
	 * 转换Gird格式为
	 * 如果EXT3返回 
	 * {"totalCount":100,"ext":"扩展属性","data":[...],"colunmnToName":{...}}
	 * 如果BOOTSTRAP返回 
	 * {"iTotalDisplayRecords":100,"iTotalRecords":100,"sEcho":1,"ext":"扩展属性","data":[],"colunmnToName":{...}}
	 * 
	 * @param pageGrid
	 * @param viewmodel
	 * @return
	 */
	protected String toJson(PageGrid<?> pageGrid,ViewModel viewmodel) {
		// Wraps fastjson output in a hand-built envelope. SortField orders keys. BOOTSTRAP and ALL
		// add WriteMapNullValue, so null-valued fields stay in rows, while EXT3 drops them. Any
		// other or null viewmodel leaves bld empty and returns "".
		StringBuffer bld = new StringBuffer();
		if(viewmodel==ViewModel.EXT3){
			bld.append("{\"totalCount\":").append(pageGrid.getTotalCount()).append(",\"ext\":" + JSON.toJSONString(pageGrid.getExt())).append(",\"data\":")
					.append(JSON.toJSONString(pageGrid.getGrid(), SerializerFeature.SortField)).append(",\"colunmnToName\":").append(JSON.toJSONString(pageGrid.getFieldLabel(), SerializerFeature.SortField)).append("}");
		}else if(viewmodel==ViewModel.BOOTSTRAP){
			bld.append("{\"iTotalDisplayRecords\":").append(pageGrid.getTotalCount()).append(",\"iTotalRecords\":").append(pageGrid.getTotalCount())
					.append(",\"sEcho\":" + pageGrid.getsEcho()).append(",\"ext\":" + JSON.toJSONString(pageGrid.getExt())).append(",\"data\":")
					.append(JSON.toJSONString(pageGrid.getGrid(), new SerializerFeature[]{ SerializerFeature.SortField, SerializerFeature.WriteMapNullValue })).append(",\"colunmnToName\":").append(JSON.toJSONString(pageGrid.getFieldLabel(), SerializerFeature.SortField)).append("}");
		}else if(viewmodel==ViewModel.ALL){
			bld.append("{\"iTotalDisplayRecords\":").append(pageGrid.getTotalCount())
			   .append(",\"totalCount\":").append(pageGrid.getTotalCount())
			   .append(",\"iTotalRecords\":").append(pageGrid.getTotalCount())
			   .append(",\"pageSize\":" + pageGrid.getPageSize())
			   .append(",\"pageNum\":" + pageGrid.getPageNum())
			   .append(",\"sEcho\":" + pageGrid.getsEcho())
			   .append(",\"ext\":" + JSON.toJSONString(pageGrid.getExt()))
			   .append(",\"data\":")
			   .append(JSON.toJSONString(pageGrid.getGrid(), new SerializerFeature[]{ SerializerFeature.SortField, SerializerFeature.WriteMapNullValue }))
			   .append(",\"colunmnToName\":")
			   .append(JSON.toJSONString(pageGrid.getFieldLabel(), SerializerFeature.SortField))
			   .append("}");
		}
		return bld.toString();
	}
	
	/**
	 * ALL carries the EXT3 and BOOTSTRAP count keys plus pageSize and pageNum, so one response
	 * suits either client.
	 */
	protected String toJson(PageGrid<?> pageGrid) {
		return toJson(pageGrid,ViewModel.ALL);
	}

	/**
	 * 转换Tree格式 [{"id":1,"text":"A Node","leaf":true},{"id":2,"text":"Node2","leaf":false}]
	 * 
	 * @param pageTree
	 * @return
	 */
	protected String toJson(PageTree<?> pageTree) {
		List<?> list = pageTree.getTree();
		return JSON.toJSONString(list);
	}

	/**
	 * 转换combox格式
	 * {"totalCount":100,"data":[...]}
	 * 
	 * @param pageCombox
	 * @return
	 */
	protected String toJson(PageCombox pageCombox) {
		// totalCount is just the list size, not a separate total.
		List<Map> list = pageCombox.getCombox();
		StringBuffer bld = new StringBuffer();
		bld.append("{\"totalCount\":").append(list.size()).append(",\"data\":").append(JSON.toJSONString(list)).append("}");
		return bld.toString();
	}
	
	
	/**
	 * 转换List<?>对象为json文本
	 */
	protected String toJson(List<?> list) {
		return JSON.toJSONString(list);
	}
	
	/**
	 * Gives plain lists the grid envelope without paging; totalCount equals the element count.
	 */
	protected String toGridJson(List<?> list){
		StringBuffer bld = new StringBuffer();
		bld.append("{\"totalCount\":").append(list.size()).append(",\"data\":").append(JSON.toJSONString(list)).append("}");
		return bld.toString();
	}
	
	/**
	 * Null or empty input yields "", never null. "ab" becomes "%ab%". startLikeParam gives "%ab",
	 * matching values ending in ab, and endLikeParam gives "ab%", matching values starting with
	 * ab.
	 */
	protected String likeParam(String value) {
		if (StringUtil.isNullOrEmpty(value)) {
			return "";
		}else {
			return "%"+value+"%";
		}
	}
	
	protected String startLikeParam(String value) {
		if (StringUtil.isNullOrEmpty(value)) {
			return "";
		}else {
			return "%"+value;
		}
	}
	
	protected String endLikeParam(String value) {
		if (StringUtil.isNullOrEmpty(value)) {
			return "";
		}else {
			return value+"%";
		}
	}
	
	/**
	 * Protected so a subclass can override the theme, which changes every path from viewModel.
	 */
	protected String getDefaultTheme() {
		return ViewUtil.getDefaultTheme();
	}

}
