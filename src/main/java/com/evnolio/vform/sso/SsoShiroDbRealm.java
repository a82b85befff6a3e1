/*
 * Shiro CAS realm that validates service tickets with an E6ServiceTicketValidator built from the
 * configured CAS server URL prefix.
 */
package com.evnolio.vform.sso;

import org.apache.shiro.cas.CasRealm;
import org.jasig.cas.client.validation.TicketValidator;

public class SsoShiroDbRealm extends CasRealm {


	protected TicketValidator createTicketValidator() {
		String urlPrefix = getCasServerUrlPrefix();
		return new E6ServiceTicketValidator(urlPrefix);
    }
	

}
