/*
 * Abstract generic base service for form models built on AbstractBaseService. It adds an optional
 * FormInterface bean; with required=false the field stays null when no such bean exists.
 */
package com.evnolio.form;

import com.evnolio.api.form.FormInterface;
import com.evnolio.core.model.Model;
import com.evnolio.core.service.AbstractBaseService;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class FormService<T extends Model<PK>, PK extends Serializable> extends AbstractBaseService<T, PK> {

	@Autowired(required = false)
	protected FormInterface formInterface;
	
}
