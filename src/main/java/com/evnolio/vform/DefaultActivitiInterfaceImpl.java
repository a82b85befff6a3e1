/*
 * Implements ActivitiInterface for the vform module. The three user-list lookups each return a new
 * empty list. A user name is found only for the logged-in user, read from the Shiro subject's
 * principals, and the login id comes from BusinessformDataService. saveFormData builds a
 * BusinessformData record stamped with the company, tenant and creator from that service, passes
 * it with the form values to BusinessFormTemplateService.saveFormAndFilter, and then answers with
 * a success ViewMsg string.
 */
package com.evnolio.vform;

import com.evnolio.api.ActivitiInterface;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormMetaValue;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.service.BusinessFormTemplateService;
import com.evnolio.form.service.BusinessformDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;

public class DefaultActivitiInterfaceImpl implements ActivitiInterface{
	
	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;
	@Autowired
	private BusinessformDataService businessformDataService;
	/**
	 * Returns a fresh mutable empty list whatever the department id, so callers get no users and
	 * may add to the result safely.
	 */
	@Override
	public List<String> getUserIdListByDepId(String depId) {
		return new ArrayList<String>();
	}
	@Override
	public List<String> getUserIdListByRoleId(String roleId) {
		return new ArrayList<String>();
	}

	@Override
	public List<String> getUserIdListBySubId(String subId) {
		return new ArrayList<String>();
	}

	@Override
	public String getUserNameById(String userId) {

		// A name comes back only when the subject is non-null and userId equals the current login
		// id; any other id, or a null id, yields the empty string.
		Subject currentUser = SecurityUtils.getSubject();
		// 只知道登录用户的用户名
		if (null != currentUser && null != userId && userId.equals(getLoginId())) {
			// Principals are read in order: the first element is skipped and the second is cast to
			// a map whose "username" entry is the name. Fewer than two principals makes next()
			// throw NoSuchElementException, and a missing key makes toString() throw
			// NullPointerException.
			Iterator<Object> iterator = currentUser.getPrincipals().iterator();
			iterator.next().toString();
			@SuppressWarnings("unchecked")
			Map<String, Object> attributes = (Map<String, Object>) iterator.next();
			return attributes.get("username").toString();
		}
		return "";
	}

	@Override
	public String getLoginId() {
		return businessformDataService.getUserId();
	}

	@Override
	public String saveFormData(String businessFormTemplateId,
			Map<String, String> formData, String dataId, String dataName,String dataExt,String procdefid) {
		// The current time in this pattern is appended to dataName as fourteen local-time digits
		// (year, month, day, hour, minute, second), so names saved in different seconds differ.
		SimpleDateFormat sdf = new SimpleDateFormat(
		"yyyyMMddHHmmss");

		BusinessformData businessFormData = new BusinessformData();
		businessFormData.setProcdefid(procdefid);
		businessFormData.setDataId(dataId);
		businessFormData.setDataName(dataName + sdf.format(new Date()));
		businessFormData.setDataType(FormMetaValue.BUSINESSFORM_DATA_TYPE_OTHER);
		businessFormData.setDataExt(dataExt);
		// Company inner code, tenant id and creator all come from the business form data service,
		// scoping the record to the current user.
		businessFormData.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessFormData.setTenantId(businessformDataService.getTenantId()); //租户Id
		businessFormData.setCreator(businessformDataService.getCreator());
		// Every record saved through this path starts with the same pending-approval status
		// literal.
		businessFormData.setStatus("待审批");
		
		// The success message is returned once saveFormAndFilter returns normally; an exception
		// thrown by it propagates to the caller instead.
		businessFormTemplateService.saveFormAndFilter(businessFormTemplateId,
		formData,  businessFormData);
		return new ViewMsg(1, "保存成功").toString();
	}

}
