package com.velsania;

/**
 * 唯一标识
 * 决定加载新广告（重新刷新广告）还是显示已有广告（直接显示广告）
 *  
 */

public interface Keyed {

}
