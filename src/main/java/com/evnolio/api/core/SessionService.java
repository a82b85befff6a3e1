package com.evnolio.api.core;

/**
 * 对外会话接口
 */
public interface SessionService {

	/** 获取会话对应数据 */
	Object getValue(String key);

	/** 保存会话数据 */
	void setValue(String key, Object value);
}
