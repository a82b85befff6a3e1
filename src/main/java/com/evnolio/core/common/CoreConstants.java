package com.evnolio.core.common;

/**
 * Core 常量
 * <p>
 * Title: CoreConstants.java
 */
public class CoreConstants {

    /**
     * 默认的处理邮件的email邮箱
     */
    public static final String DEFAULT_ADMIN_EMAIL = "mail.default_admin_email";

}
