package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.FormFile;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * evnolio_form_file 
 */
public interface FormFileService extends BaseService<FormFile,String>{
	/**
	 * 上传文件
	 * @param file
	 * @return
	 */
	public String uploadFile(MultipartFile file);
	
	/**
	 * 上传文件
	 * @param file
	 * @return
	 */
	public String uploadResource(MultipartFile file);

	/**
	 * 下载
	 * @param id
	 * @return
	 */
	public File downloadFile(String id);

	/**
	 * The key here is named attachId, and queryByAttachId takes the same value under the name id.
	 */
	public void updateFileList(String attachId, String[] fileList);

	/**
	 * Returns a List, so more than one file can share an attach id.
	 */
	public List<FormFile> queryByAttachId(String id);
	
	/**
	 * 上传文件
	 * @param fileName
	 * @param fileByte
	 * @return
	 */
	public String uploadFile(String fileName, byte[] fileByte);
	
	/**
	 * 上传文件
	 * @param fileName
	 * @param is
	 * @return
	 */
	public String uploadFile(String fileName, InputStream is);
}
