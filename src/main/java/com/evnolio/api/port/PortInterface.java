package com.evnolio.api.port;

/**
 * @className  PortInterface
 * @description: 网站管理业务
 * 
 *
 */
public interface PortInterface {
	
	/**
	 * 根据类型获取对应的HTML数据
	 */
	public String getMetaText(Integer type);
}
