/*
 * Immutable string key. It lacks equals and hashCode, so lookups compare identity.
 */
package com.velsania;

/**
 *
 * 广告数据加载 KEY
 *  
 */
public class ContentKey implements Keyed {

	private final String value;
	
	public ContentKey(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
