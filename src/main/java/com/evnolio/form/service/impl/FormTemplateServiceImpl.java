/*
 * Holds the lists of selectable form templates supplied through the setters and, once after
 * construction, turns them into combo-box data and path-to-name lookup maps for four kinds: base,
 * html, main and detail. Each entry must look like name:Label,path:file; the combo box shows the
 * label and carries the path, and the maps turn a stored path back into its label, falling back to
 * a fixed default label. getTemplate resolves a template path to a FreeMarker Template, sending
 * five built-in names to the module's basetemplate folder.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.form.FormFactory;
import com.evnolio.form.service.FormTemplateService;

import freemarker.template.Template;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

@Transactional
public class FormTemplateServiceImpl implements FormTemplateService{

	/**
	 * Raw configuration lists; they must be set before initTempConfigPageCombox runs, because
	 * setting them later does not rebuild the combo boxes or maps.
	 */
	private List<String> baseTemlate;
 	private List<String> htmlTemlate;
 	private List<String> mainTemlate;
 	private List<String> detailTemlate;
 	private PageCombox baseCombox;
 	private PageCombox htmlCombox;
 	private PageCombox mainCombox;
 	private PageCombox detailCombox;
 	private Map<String,String> baseTemplateMap;
 	private Map<String,String> htmlTemplateMap;
 	private Map<String,String> mainTemplateMap;
 	private Map<String,String> detailTemplateMap;
 	
 	public static final String BASE_BASE_TEMPLATE  = "base_BaseTemplate.ftl";
 	public static final String BASE_HTML_TEMPLATE  = "base_HtmlTemplate.ftl";
 	public static final String BASE_DEFAULT_HTML_TEMPLATE  = "base_DefaultHtmlTemplate.ftl";
 	public static final String BASE_MAIN_TEMPLATE  = "base_MainTemplate.ftl";
 	public static final String BASE_DETAIL_TEMPLATE  = "base_DetailTemplate.ftl";
 	
 	public static Log log = LogFactory.getLog(FormTemplateServiceImpl.class);
 	@PostConstruct
 	private void initTempConfigPageCombox(){
 		// Runs once after construction; a null list gives an empty combo box and an empty map
 		// rather than an error.
 		baseCombox = getPageCombox(baseTemlate);
 		htmlCombox = getPageCombox(htmlTemlate);
 		mainCombox = getPageCombox(mainTemlate);
 		detailCombox = getPageCombox(detailTemlate);
 		
 		baseTemplateMap = getMapValue(baseTemlate);
 		htmlTemplateMap = getMapValue(htmlTemlate);
 		mainTemplateMap = getMapValue(mainTemlate); 		
 		detailTemplateMap = getMapValue(detailTemlate);
 		
 	}
 	
 	private PageCombox getPageCombox(List<String> configInfo){
 		PageCombox pageCombox = new PageCombox();
 		// Each valid entry becomes a map with text and value; name:Blue,path:blue.ftl gives text
 		// Blue and value blue.ftl.
 		List<Map> combox = new ArrayList<Map>();
 		if(configInfo!=null){
 			for(String s:configInfo){
 				if(checkString(s)){
 					Map mainMap = new HashMap();
 					mainMap.put("text", getName(s));
 					mainMap.put("value", getPath(s));
 					combox.add(mainMap);
 				}
 			}
 		}
 		
 		pageCombox.setCombox(combox);
 		return pageCombox;
 	}
 	
 	private Map<String,String> getMapValue(List<String> configInfo){
 		Map<String,String> mainMap = new HashMap<String,String>();
 		if(configInfo!=null){
 			for(String s:configInfo){
 				if(checkString(s)){
 					// Keyed by path; when two entries share a path the later label wins.
 					mainMap.put(getPath(s), getName(s));
 				}
 			}
 		}
 		return mainMap;
 	}
 	
 	private boolean checkString(String s){
 		// Name and path may not contain a colon or comma, which is what lets getName and getPath
 		// split on the first comma and the last colon.
 		String regex = "^name:[^:\\,]+,path:[^:\\,]+$";
 		if(!s.matches(regex)){
 			// Malformed entries are logged and skipped, not thrown.
 			log.error(FormTemplateServiceImpl.class.getSimpleName()+ " e==> initTempConfigPageCombox,wrong param,string:"+s);
 			return false;
 		}
 		return true;
 	}
 	
 	private String getName(String s){
 		// Takes the text between the first colon and the first comma, which is the label.
 		return s.substring(s.indexOf(":")+1, s.indexOf(","));
 	}
 	
 	private String getPath(String s){
 		// Takes the text after the last colon, which is the path.
 		return s.substring(s.lastIndexOf(":")+1,s.length());
 	}
 	
 	public List<String> getBaseTemlate() {
 		return baseTemlate;
 	}
 	public void setBaseTemlate(List<String> baseTemlate) {
 		this.baseTemlate = baseTemlate;
 	}
 	public List<String> getHtmlTemlate() {
 		return htmlTemlate;
 	}
 	public void setHtmlTemlate(List<String> htmlTemlate) {
 		this.htmlTemlate = htmlTemlate;
 	}
 	public List<String> getMainTemlate() {
 		return mainTemlate;
 	}
 	public void setMainTemlate(List<String> mainTemlate) {
 		this.mainTemlate = mainTemlate;
 	}
 	public List<String> getDetailTemlate() {
 		return detailTemlate;
 	}
 	public void setDetailTemlate(List<String> detailTemlate) {
 		this.detailTemlate = detailTemlate;
 	}
 	
 	public PageCombox getBaseCombox() {
 		return baseCombox;
 	}
 	
 	public PageCombox getHtmlCombox() {
 		return htmlCombox;
 	}
 	
 	public PageCombox getMainCombox() {
 		return mainCombox;
 	}
 	
 	public PageCombox getDetailCombox() {
 		return detailCombox;
 	}
 	
 	public String getHtmlTemplatePathName(String htmlTemplatePath) {
 		if(htmlTemplateMap.containsKey(htmlTemplatePath))
 			return htmlTemplateMap.get(htmlTemplatePath);
 		// Unknown paths, null included, get a fixed Chinese default label instead of null; the
 		// other three lookups follow the same rule with their own labels.
 		return "默认元素模板";
 	}
 
 	public String getTempatePathName(String templatePath) {
 		if(baseTemplateMap.containsKey(templatePath))
 			return baseTemplateMap.get(templatePath);
 		return "默认主模板";
 	}
 
 	public String getMainTemplatePathName(String mainTemlpatePath) {
 		if(mainTemplateMap.containsKey(mainTemlpatePath))
 			return mainTemplateMap.get(mainTemlpatePath);
 		return "默认主表单模板";
 	}
 
 	public String getDetailTemplatePathName(String detailTemplatePath) {
 		if(detailTemplateMap.containsKey(detailTemplatePath))
 			return detailTemplateMap.get(detailTemplatePath);
 		return "默认子表单模板";
 	}
 	
	public Template getTemplate(String templatePath) throws IOException {
		// The FreeMarker configurer is fetched from the application context on every call instead
		// of being injected.
		FreeMarkerConfigurer freemarkerConfig = ApplicationContextUtil.getContext().getBean(FreeMarkerConfigurer.class);
		Template template  = null;
		// Built-in names match case-insensitively, but the file loaded always uses the constant's
		// exact spelling, so base_maintemplate.ftl loads base_MainTemplate.ftl from the
		// basetemplate folder under FormFactory.modulePath.
		if(BASE_BASE_TEMPLATE.equalsIgnoreCase(templatePath)){
			template = freemarkerConfig.getConfiguration().getTemplate(FormFactory.modulePath+"/basetemplate/" +BASE_BASE_TEMPLATE);
		}else if(BASE_DETAIL_TEMPLATE.equalsIgnoreCase(templatePath)){
			template = freemarkerConfig.getConfiguration().getTemplate(FormFactory.modulePath+"/basetemplate/" +BASE_DETAIL_TEMPLATE);
		}else if(BASE_MAIN_TEMPLATE.equalsIgnoreCase(templatePath)){
			template = freemarkerConfig.getConfiguration().getTemplate(FormFactory.modulePath+"/basetemplate/" +BASE_MAIN_TEMPLATE);
		}else if(BASE_HTML_TEMPLATE.equalsIgnoreCase(templatePath)){
			template = freemarkerConfig.getConfiguration().getTemplate(FormFactory.modulePath+"/basetemplate/" +BASE_HTML_TEMPLATE);
		}else if(BASE_DEFAULT_HTML_TEMPLATE.equalsIgnoreCase(templatePath)){
			template = freemarkerConfig.getConfiguration().getTemplate(FormFactory.modulePath+"/basetemplate/" +BASE_DEFAULT_HTML_TEMPLATE);
		}else{
			// Any other path goes to FreeMarker unchanged and is resolved by its configured
			// template loader; a missing template reaches the caller as an IOException.
			template = freemarkerConfig.getConfiguration().getTemplate(templatePath);
		}
		return template;
	}
}
