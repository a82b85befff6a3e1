/*
 * Read-only transactional VoService registered as formVoService, the name FormController injects.
 * Its module name comes from FormFactory.module.
 */
package com.evnolio.form;

import com.evnolio.core.service.AbstractVoService;
import com.evnolio.core.service.VoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("formVoService")
@Transactional(readOnly = true)
public class FormVoService extends AbstractVoService implements VoService {

	@Override
	public String getModule() {
		return FormFactory.module;
	}

}
