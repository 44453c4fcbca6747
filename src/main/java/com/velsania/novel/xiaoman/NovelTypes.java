/*
 * Two string type codes, "1" and "2", shared as interface constants.
 */
package com.velsania.novel.xiaoman;

public interface NovelTypes {
	String TYPE_1 = "1";
	String TYPE_2 = "2";
}
