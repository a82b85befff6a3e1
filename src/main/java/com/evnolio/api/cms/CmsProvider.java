/*
 * Declares a single lookup returning the visitor's member id as a string.
 */
package com.evnolio.api.cms;

public interface CmsProvider {
	String getVisitorMemberId();
}
