/*
 * Empty implementation of FormInterface that adds no members of its own.
 */
package com.evnolio.form;

import com.evnolio.api.form.FormInterface;

public class DefaultFormInterfaceImpl implements FormInterface {

}
