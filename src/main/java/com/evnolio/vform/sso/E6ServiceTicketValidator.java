/*
 * Validates single sign-on tickets by reading the server's JSON user record into a principal whose
 * attributes copy every response field. Before returning, it records the user's tenant,
 * organisation, company code, name and id through the DynamicListDao bean, so validation also sets
 * the session user.
 */
package com.evnolio.vform.sso;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.vform.dao.DynamicListDao;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jasig.cas.client.authentication.AttributePrincipalImpl;
import org.jasig.cas.client.validation.AbstractCasProtocolUrlBasedTicketValidator;
import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.AssertionImpl;
import org.jasig.cas.client.validation.TicketValidationException;

public class E6ServiceTicketValidator extends AbstractCasProtocolUrlBasedTicketValidator {

	public E6ServiceTicketValidator(String casServerUrlPrefix) {
		super(casServerUrlPrefix);
	}
	
	@Override
	protected Assertion parseResponseFromServer(String response)
			throws TicketValidationException {
		// An absent or empty response fails validation here instead of reaching the JSON parser.
		if(StringUtils.isEmpty(response)){
			throw new TicketValidationException("认证凭证信息为空！");
		}
		// A body that is not a JSON object makes this cast throw ClassCastException, which is not
		// wrapped.
		Map<String,Object> responseMap= (Map<String, Object>)JSON.parse(response);
		String principal = (String) responseMap.get("account");
		Map<String,Object> attributes = new HashMap<String, Object>(responseMap);
		// Stores the id as text, replacing any user_id the server sent; a missing id becomes the
		// string "null".
		attributes.put("user_id", String.valueOf(responseMap.get("id")));
		DynamicListDao dynamicListDao = ApplicationContextUtil.getContext().getBean(DynamicListDao.class);
		String tenantId = String.valueOf(responseMap.get("tenantId"));
		String username = String.valueOf(responseMap.get("username"));
		String orgId = String.valueOf(responseMap.get("orgId"));
		String companyInnerCode = String.valueOf(responseMap.get("companyInnerCode"));
		String userId = String.valueOf(responseMap.get("id"));
		// The argument order differs from the read order above: organisation id comes before
		// company code and username.
		dynamicListDao.setSessionUser(tenantId, orgId,companyInnerCode,username,userId);
		return new AssertionImpl(new AttributePrincipalImpl(principal, attributes));
	}
    
    /**
     * The base class appends this suffix to the server prefix given to the constructor to build
     * the validation URL.
     */
    protected String getUrlSuffix() {
        return "vixAction!getUserInforByTicket.action";
    }


	
}
