package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.FormFile;

import java.util.List;

public interface FormFileDao extends EntityDao<FormFile, String> {
	/**
	 * 
	 * 根据附件id查询集合
	 * 
	 * @param id
	 * @return
	 */
	public List<FormFile> queryByAttachId(String id);

	public void updateFileList(String id, String[] versions);

	public void deleteFileList(String id, String[] versions);

}
