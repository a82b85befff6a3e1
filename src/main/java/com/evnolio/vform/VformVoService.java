/*
 * Read-only transactional VO service that ties AbstractVoService's shared behaviour to the vform
 * module by reporting that module's name.
 */
package com.evnolio.vform;

import com.evnolio.core.service.AbstractVoService;
import com.evnolio.core.service.VoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("vformVoService")
@Transactional(readOnly = true)
public class VformVoService extends AbstractVoService implements VoService {

	@Override
	public String getModule() {
		return VformFactory.module;
	}
	
}
