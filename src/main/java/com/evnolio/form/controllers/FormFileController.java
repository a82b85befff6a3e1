/*
 * A Spring MVC controller under "form/formfile" for stored files: list and upload pages, a paged
 * grid, upload, download and lookup by attachment id. editFile picks a view from the file's type
 * and, for doc and xls, sets up a read-only PageOffice control on the request. Upload endpoints
 * return the new file id with backslashes turned into forward slashes. Download streams the stored
 * file back as an attachment.
 */
package com.evnolio.form.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.FormFile;
import com.evnolio.form.service.FormFileService;
import com.evnolio.form.vo.grid.FormFileGrid;
import com.zhuozhengsoft.pageoffice.OpenModeType;
import com.zhuozhengsoft.pageoffice.PageOfficeCtrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 工程名称：form
 * 类名称：FormFileController
 */
@Controller
@RequestMapping("form/formfile")
public class FormFileController extends FormController {
	/**
	 * Used only by download to record encoding failures.
	 */
	public static final Log log = LogFactory.getLog(FormFileController.class);

	@Autowired
	private FormFileService formFileService;

	@RequestMapping("form_file_list")
	public String formFileList(Model model) {
		return viewModel("/formFile/form_file_list");
	}

	@RequestMapping("editFile/{id}")
	public String editFile(@PathVariable("id") String id, Model model, HttpServletRequest request) {
		FormFile formFile = formFileService.getById(id);
		String fileType = formFile.getFileType();
		model.addAttribute("formFile", formFile);
		// Type checks call equalsIgnoreCase on the constant, so a null file type just falls
		// through to the normal view. Image types go to the img view.
		if ("doc".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType)) {
			PageOfficeCtrl poCtrl = new PageOfficeCtrl(request);
			// 设置服务页面
			poCtrl.setServerPage(request.getContextPath() + "/poserver.do");
			poCtrl.setTitlebar(false);
			poCtrl.setMenubar(false);
			poCtrl.setOfficeToolbars(false);
			poCtrl.setCustomToolbar(false);
			poCtrl.setSaveFilePage("SaveFile.jsp");
			// The control opens the absolute path of the stored file from downloadFile in
			// read-only mode.
			poCtrl.webOpen(formFileService.downloadFile(id).getAbsolutePath(), OpenModeType.docReadOnly, "admin");
			poCtrl.setTagId("PageOfficeCtrl1");
			return viewModel("/formFile/form_file_view/doc");
		} else if ("png".equalsIgnoreCase(fileType) || "jpeg".equalsIgnoreCase(fileType) || "jpg".equalsIgnoreCase(fileType) || "gif".equalsIgnoreCase(fileType)) {
			return viewModel("/formFile/form_file_view/img");
		} else {
			return viewModel("/formFile/form_file_view/normal");
		}
	}

	@RequestMapping("testUpload")
	public String testUpload(HttpServletRequest request, Model model) {

		// The request object itself is exposed to the view model.
		model.addAttribute("request", request);
		// 确保会话已创建
		request.getSession().getId();
		return FormFactory.modulePath + "/testUpload";
	}

	@RequestMapping("uploadfiles")
	public String uploadFiles() {
		return FormFactory.modulePath + "/uploadfile";
	}

	/** 文件明细列表. */
	@RequestMapping(value = "grid")
	@ResponseBody
	public String grid(@ModelAttribute PageFilter pageFilter) {
		PageGrid<FormFileGrid> pageGrid = this.voService.createPageGrid(FormFileGrid.class, pageFilter);
		return this.toJson(pageGrid);
	}

	/** 上传附件. */
	@RequestMapping(value = "upload")
	@ResponseBody
	public String upload(@RequestParam("Filedata") MultipartFile file) {
		String fileId = formFileService.uploadFile(file);
		// The regex "\\\\" matches one backslash, so an id such as a\b.txt is returned as a/b.txt.
		return new ViewMsg(1, fileId.replaceAll("\\\\", "/")).toString();
	}

	/** 上传资源附件. */
	@RequestMapping(value = "uploadresource")
	@ResponseBody
	public String uploadresource(@RequestParam("Filedata") MultipartFile file) {
		String fileId = formFileService.uploadResource(file);
		return new ViewMsg(1, fileId.replaceAll("\\\\", "/")).toString();
	}

	/** 根据附件id下载附件. */
	@RequestMapping(value = "download")
	public void download(String id, HttpServletResponse res) throws IOException {

		FormFile formFile = formFileService.getById(id);
		OutputStream os = res.getOutputStream();
		try {
			// The name's bytes in the platform default charset are reinterpreted as ISO-8859-1, so
			// the same raw bytes reach the Content-Disposition header unchanged.
			String fileName = new String(formFile.getFileName().getBytes(), "ISO8859-1");
			File file = formFileService.downloadFile(id);
			res.setHeader("Content-Disposition", "attachment; filename=" + fileName);
			res.setContentType("application/octet-stream; charset=utf-8");
			try (FileInputStream in = new FileInputStream(file)) {
				IOUtils.copy(in, os);
			}
			// The finally block closes the stream again, which covers paths where an exception
			// skips this line. IOExceptions from copying propagate to the caller.
			os.close();
		} catch (UnsupportedEncodingException e) {
			log.warn(this.getClass().getSimpleName() + " w==> download ,UnsupportedEncodingException", e);
			formFile.getFileName();
		} finally {
			if (os != null) {
				os.close();
			}
		}

	}

	/** 根据附件id返回附件信息. */
	@RequestMapping(value = "querybyattachid")
	@ResponseBody
	public String queryByAttachId(String attachId) {
		// Whatever the service returns is serialized directly with fastjson.
		return JSON.toJSONString(formFileService.queryByAttachId(attachId));
	}
}
