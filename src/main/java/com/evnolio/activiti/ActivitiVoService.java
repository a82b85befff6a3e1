/*
 * Read-only transactional Spring service, registered as activitiVoService, that supplies the
 * module name "activiti" to its inherited AbstractVoService behaviour.
 */
package com.evnolio.activiti;

import com.evnolio.core.service.AbstractVoService;
import com.evnolio.core.service.VoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("activitiVoService")
@Transactional(readOnly = true)
public class ActivitiVoService extends AbstractVoService implements VoService {

	@Override
	public String getModule() {
		return "activiti";
	}
}
