/*
 * Serves the base-form admin pages: a list view, a paged JSON grid, a type tree, save and delete,
 * enable and disable, a CREATE TABLE SQL preview and an XML download. Grid queries and saves are
 * stamped with the current company inner code and tenant id from BusinessformDataService, so the
 * client cannot choose them. Data access goes through BaseFormService, while paging, tree building
 * and JSON come from the inherited voService, toJson, likeParam and viewModel. Each write endpoint
 * answers with ViewMsg(1) as a string.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.service.BaseFormService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.vo.grid.BaseFormGrid;
import com.evnolio.form.vo.tree.BaseFormTypeTree;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * ClassName:BaseFormController <br/>
 * system：e6-form <br/>
 * module：表单管理<br/>
 */
@Controller
@RequestMapping("form/baseform")
public class BaseFormController extends FormController {
	
	/**
	 * Handles persistence, status changes, the SQL text and the XML element tree for base forms.
	 */
	@Autowired
	private BaseFormService baseFormService;
	/**
	 * Source of the current company inner code and tenant id used to scope grid rows and stamp
	 * saved forms.
	 */
	@Autowired
	private BusinessformDataService businessformDataService;
	
	@RequestMapping("baseform_list")
	public String index() {
		return viewModel("/baseform/baseform_list");
	}

	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute BaseFormGrid baseFormGrid, @ModelAttribute PageFilter pageFilter) {
		// Company and tenant are overwritten after binding, so values posted by the client are
		// ignored and rows stay in the caller's scope.
		baseFormGrid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		baseFormGrid.setTenantId(businessformDataService.getTenantId());
		// The name filter is passed through likeParam before the bean is added, so it is matched
		// as a pattern rather than exactly.
		baseFormGrid.setBaseFormName(likeParam(baseFormGrid.getBaseFormName()));
		pageFilter.addFilterBean(baseFormGrid);
		PageGrid<BaseFormGrid> pageGrid = voService.createPageGrid(BaseFormGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
	@RequestMapping("agrid")
	@ResponseBody
	public String agrid(@ModelAttribute BaseFormGrid baseFormGrid, @ModelAttribute PageFilter pageFilter) {
		return null;
	}
	
	@RequestMapping("tree")
	@ResponseBody
	public String tree(String id, String formname) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		param.put("formname", likeParam(formname));
		// The "baseFormTree" argument selects which tree query voService runs, and the map
		// supplies its "id" and "formname" values.
		PageTree<BaseFormTypeTree> baseFormTypeTree = voService.createPageTree(BaseFormTypeTree.class, param,"baseFormTree");
		return toJson(baseFormTypeTree);
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(BaseForm baseForm) {
		// Stamps company and tenant before saving, so the posted form cannot carry another
		// tenant's scope.
		baseForm.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		baseForm.setTenantId(businessformDataService.getTenantId());
		baseFormService.save(baseForm);
		return new ViewMsg(1).toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(BaseForm baseForm) {
		baseFormService.deleteById(baseForm.getId());
		return new ViewMsg(1).toString();
	}
	
	/**
	 * open:启用基础表单.<br/>
	 *
	 * @param id 基础表单ID
	 * @return  操作成功消息<br/>
	 */
	@RequestMapping("open")
	@ResponseBody
	public String open(String id) {
		// Only id and status 2 are set on a fresh object; what save does with the other empty
		// fields is up to BaseFormService.
		BaseForm baseForm=new BaseForm();
		baseForm.setId(id);
		baseForm.setStatus(2);
		baseFormService.save(baseForm);
		return new ViewMsg(1).toString();
	}
	
		
	/**
	 * viewsql:查看基础表的SQL语句. <br/>
	 *
	 * @param id 基础表单ID
	 * @return SQL语句 <br/>
	 */
	@RequestMapping("viewsql")
	@ResponseBody
	public String viewsql(String id){
		// Two passes tidy the SQL. The first turns a newline followed by one or more blank lines
		// into a single CRLF. The second deletes every CRLF not preceded by a comma or a
		// parenthesis. So "a,\n\nb" becomes "a,\r\nb" and stays, while "a\n\nb" becomes "a\r\nb"
		// and then "ab". A lone "\n" with no blank line after it is never matched and is kept.
		String sql=  baseFormService.getCreateTableSql(id);
		//去除空行
		sql=sql.replaceAll("(\r?\n(\\s*\r?\n)+)", "\r\n");
		//去除额外添加的换行符
		sql=sql.replaceAll("(?<![,()])\r\n", "");		
		return sql;
	}
	
	
	/**
	 * close:停用基础表单.<br/>
	 *
	 * @param id 表单ID
	 * @return  操作成功消息<br/>
	 */
	@RequestMapping("close")
	@ResponseBody
	public String close(String id) {
		// Same as open, but with status 3.
		BaseForm baseForm=new BaseForm();
		baseForm.setId(id);
		baseForm.setStatus(3);
		baseFormService.save(baseForm);
		return new ViewMsg(1).toString();
	}
	
	@RequestMapping("export")
	public ResponseEntity<byte[]> export(@RequestParam("id") String id) throws IOException {
		BaseForm baseForm = baseFormService.getById(id);
		String name = "";
		String fileContent="";
		// If the id is unknown, the download still succeeds, with a fixed placeholder name and an
		// empty body.
		if (baseForm == null) {
			name = "表单不存在";
		}else {
			name = baseForm.getBaseFormName();
			Document doc=new Document();
			// The service builds the root element, which is serialized here with XMLOutputter's
			// default format.
			Element element = baseFormService.export(id);
			doc.setRootElement(element);
			StringWriter sw = new StringWriter();
			//直接变XML文件
			XMLOutputter outp = new XMLOutputter();		
			outp.output(doc, sw);		
			fileContent=sw.toString();
		}
		// Encodes the name in the platform default charset, then reads each byte back as one
		// ISO-8859-1 char, so the header carries those raw bytes.
		name=new String(name.getBytes(), "ISO8859-1"); 
		HttpHeaders headers= new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
		headers.setContentDispositionFormData("attachment",  name+".xml");		
		// Replies with 201 CREATED and the XML text encoded in the platform default charset.
		return new ResponseEntity<byte[]>(fileContent.getBytes(), headers, HttpStatus.CREATED);
	}
}
