/*
 * Stores form attachments on disk and records them through FormFileDao. Each uploadFile overload
 * creates a row with status -1, saves it, writes the content under the upload_file_path property
 * into a dated yyyy/MM/dd folder, names the file by row id and extension, then stores the relative
 * path back on the row and returns the id. uploadResource writes under upload_resource_path
 * instead, saves no row and returns only the relative path. downloadFile reverses the path scheme
 * by prefixing upload_file_path to the stored path. Write failures are logged and rethrown as
 * FormException with code form-208.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.PropertyReader;
import com.evnolio.core.util.UUIDGenerator;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.FormFileDao;
import com.evnolio.form.model.FormFile;
import com.evnolio.form.service.FormFileService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 表单附件表 接口实现类
 * 
*/
@Transactional  //声明事务
@Service("formFileService")
public class FormFileServiceImpl extends FormService<FormFile, String> implements FormFileService{
	
	public static final Log log =LogFactory.getLog(FormFileServiceImpl.class) ;
	
	@Autowired
	private FormFileDao formFileDao;

	@Override
	public EntityDao<FormFile, String> getEntityDao() {
		return formFileDao;
	}
	
	/**
	 * 上传文件
	 * @param file 文件对象
	 */
	public String uploadFile(MultipartFile file) {
		// Name and extension come from the client's original file name; for report.pdf the type is
		// pdf.
		FormFile formFile = new FormFile(); 
		String oldfileName = file.getOriginalFilename();  
	    formFile.setFileName(oldfileName); 
	    String fileType = FilenameUtils.getExtension(oldfileName);
	    formFile.setFileType(fileType);
		// Every newly uploaded row gets status -1; nothing in this class changes it later.
		formFile.setStatus( -1);
		// Saving comes before the write because the stored file is named after formFile.getId().
		save(formFile);
		String path = transferToFile(file,formFile);
		formFile.setFilePath(path);
		// The path is only known after the write, so the saved row is updated a second time to
		// hold it.
		formFileDao.updateNotNull(formFile);
		return formFile.getId();
	}
	
	/**
	 * 上传文件流
	 * @param fileBytes 文件流
	 */
	public String uploadFile(String oldfileName, byte[] fileBytes) {
		FormFile formFile = new FormFile(); 
	    formFile.setFileName(oldfileName); 
	    String fileType = FilenameUtils.getExtension(oldfileName);
	    formFile.setFileType(fileType);
		formFile.setStatus( -1);
		save(formFile);
		// Same flow as the multipart overload, but the caller supplies the name and the bytes are
		// written in one call.
		String path = createToFile(fileBytes,formFile);
		formFile.setFilePath(path);
		formFileDao.updateNotNull(formFile);
		return formFile.getId();
	}
	/**
	 * 上传输入流
	 */
	public String uploadFile(String oldfileName, InputStream input) {
		FormFile formFile = new FormFile(); 
	    formFile.setFileName(oldfileName); 
	    String fileType = FilenameUtils.getExtension(oldfileName);
	    formFile.setFileType(fileType);
		formFile.setStatus( -1);
		save(formFile);
		// The stream is read to its end but not closed here; closing it stays with the caller.
		String path = createToFile(input,formFile);
		formFile.setFilePath(path);
		formFileDao.updateNotNull(formFile);
		return formFile.getId();
	}

	/**
	 * 上传资源
	 * @param file 文件对象
	 */
	public String uploadResource(MultipartFile file) {
		String oldfileName = file.getOriginalFilename();
		String fileType;
		try {
			FormFile formFile = new FormFile(); 
			// The id is generated here rather than by save, since resources are not stored as
			// rows.
			formFile.setId(UUIDGenerator.getUUID());
			// Re-reads the name's ISO8859-1 bytes as UTF-8, so a UTF-8 name that arrived decoded
			// as ISO8859-1 gets its real characters back before the extension is taken; only the
			// extension is used afterwards.
			oldfileName = new String(oldfileName.getBytes("ISO8859-1"), "utf-8");
			fileType = FilenameUtils.getExtension(oldfileName);
			formFile.setFileType(fileType);
			return transferToResource(file,formFile);
		} catch (UnsupportedEncodingException e) {
			log.warn(this.getClass().getSimpleName() + " w==> uploadFile ,UnsupportedEncodingException",e);
			// An encoding failure returns an empty string instead of a path.
			return "";
		}
	}

	/**
	 * 下载附件
	 * @param id 主键
	 */
	public File downloadFile(String id) {
		FormFile formFile = getById(id);
		// No check is made that the file exists; the returned File just points at upload_file_path
		// plus the stored relative path.
		return createDesFile(formFile.getFilePath());
	}
	
	/**
	 * 创建文件(流到文件)
	 * @param input 输入流
	 * @param formFile  附件对象
	 * @return 路径+文件名称
	 */
	private String createToFile(InputStream input, FormFile formFile) {
		// The slashes at both ends of the pattern put separators around the date folders, so
		// upload_file_path is joined without adding a separator of its own.
		final SimpleDateFormat sf = new SimpleDateFormat("/yyyy/MM/dd/");
		String upload_file_path = PropertyReader.getProperty("upload_file_path");
		// Slashes are swapped for the platform separator so the folder string is valid on both
		// Windows and Unix.
		String dir = sf.format(new Date()).replace("/", File.separator);
		File file = new File(upload_file_path+dir);
		if(!file.exists()){
			file.mkdirs();
		}
		// The absolute path is used for writing, but only the part below upload_file_path is
		// returned; with id abc and type pdf the result is dir followed by abc.pdf.
		String filePath = upload_file_path+dir+formFile.getId()+"."+formFile.getFileType();
		FileOutputStream out =null;
		try {
			out = new FileOutputStream(filePath);
			// Copies in 100-byte chunks until read signals the end by returning -1.
			byte[] b = new byte[100];
			int len =0;
			while((len = input.read(b))>0){
				out.write(b, 0, len);
			}
			out.close();
			return dir+formFile.getId()+"."+formFile.getFileType();
		} catch (FileNotFoundException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,FileNotFoundException",e);
			throw new FormException("form-208");
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IOException",e);
			throw new FormException("form-208");
		}finally{
			if(out !=null){
				try {
					out.close(); //关闭文件描述符
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 创建文件(流到文件)
	 * @param fileBytes 文件流
	 * @param formFile  附件对象
	 * @return 路径+文件名称
	 */
	private String createToFile(byte[] fileBytes, FormFile formFile) {
		final SimpleDateFormat sf = new SimpleDateFormat("/yyyy/MM/dd/");
		String upload_file_path = PropertyReader.getProperty("upload_file_path");
		String dir = sf.format(new Date()).replace("/", File.separator);
		File file = new File(upload_file_path+dir);
		if(!file.exists()){
			file.mkdirs();
		}
		String filePath = upload_file_path+dir+formFile.getId()+"."+formFile.getFileType();
		FileOutputStream out =null;
		try {
			out = new FileOutputStream(filePath);
			// The whole array is written at once; an empty array gives an empty file.
			out.write(fileBytes);
			out.close();
			return dir+formFile.getId()+"."+formFile.getFileType();
		} catch (FileNotFoundException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,FileNotFoundException",e);
			throw new FormException("form-208");
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IOException",e);
			throw new FormException("form-208");
		}finally{
			if(out !=null){
				try {
					out.close(); //关闭文件描述符
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private String transferToFile(MultipartFile uploadFile, FormFile formFile) {
		final SimpleDateFormat sf = new SimpleDateFormat("/yyyy/MM/dd/");
		String upload_file_path = PropertyReader.getProperty("upload_file_path");
		String dir = sf.format(new Date()).replace("/", File.separator);
		File file = new File(upload_file_path+dir);
		if(!file.exists()){
			file.mkdirs();
		}
		// The relative path is built first and upload_file_path is prefixed only for transferTo,
		// so the returned value never contains the root.
		String filePath = dir+formFile.getId()+"."+formFile.getFileType();
		try {
			// MultipartFile raises IllegalStateException when the upload was already moved or is
			// no longer available; it maps to the same form-208 error as an IOException.
			uploadFile.transferTo(new File(upload_file_path+filePath));
			return filePath;
		} catch (IllegalStateException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IllegalStateException",e);
			throw new FormException("form-208");
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IOException",e);
			throw new FormException("form-208");
		}
	}
	
	/**
	 * 上传资源
	 */
	private String transferToResource(MultipartFile uploadFile, FormFile formFile) {
		final SimpleDateFormat sf = new SimpleDateFormat("/yyyy/MM/dd/");
		String upload_resource_path = PropertyReader.getProperty("upload_resource_path");
		String dir = sf.format(new Date()).replace("/", File.separator);
		File file = new File(upload_resource_path+dir);
		if(!file.exists()){
			file.mkdirs();
		}
		// Same layout as transferToFile, but rooted at upload_resource_path.
		String filePath = dir+formFile.getId()+"."+formFile.getFileType();
		try {
			uploadFile.transferTo(new File(upload_resource_path+filePath));
			return filePath;
		} catch (IllegalStateException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IllegalStateException",e);
			throw new FormException("form-208");
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()+" e==> uploadFile ,IOException",e);
			throw new FormException("form-208");
		}
	}
	
	
	/**
	 * 创建要下载到的File对象
	 */
	private File createDesFile(String filePath) {
		File desFile = new File(PropertyReader.getProperty("upload_file_path")+filePath);
		return desFile;
	}
	
	/**
	 * 创建要资源下载到的File对象
	 */
	private File createResourceFile(String filePath) {
		File desFile = new File("D:/workspace-examplesoft/examplesoft-resource/src/main/webapp/resources/insurance/upload/"+filePath);
		return desFile;
	}

	public List<FormFile> queryByAttachId(String attachId) {
		return formFileDao.queryByAttachId(attachId);
	}

	public void updateFileList(String attachId, String[] fileList) {
		// The delete runs before the update for the same attachId and list, and both run inside
		// the transaction declared on the class.
		formFileDao.deleteFileList(attachId, fileList);
		formFileDao.updateFileList(attachId, fileList);
	}

}
