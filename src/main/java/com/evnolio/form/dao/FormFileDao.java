/*
 * Data access contract for FormFile records: one lookup by attach id, plus batch update and delete
 * methods that each take an attach id and a file array.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.FormFile;

import java.util.List;

public interface FormFileDao extends EntityDao<FormFile, String> {
	/**
	 * 
	 * 根据附件id查询集合
	 * 
	 * @param attachId
	 * @return
	 */
	public List<FormFile> queryByAttachId(String attachId);

	public void updateFileList(String attachId, String[] fileList);

	public void deleteFileList(String attachId, String[] fileList);

}
