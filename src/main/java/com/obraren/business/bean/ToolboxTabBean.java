/*
 * Holds one toolbox tab that fastjson reads from JSON, with each public String field bound to the
 * key named in its annotation; a key missing from the input leaves its field null.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class ToolboxTabBean {
    /**
     * 标题
     */
    @JSONField(name = "tabName")
    public String tabName;

    /**
     * 类型
     */
    @JSONField(name = "tabType")
    public String tabType;

    /**
     * 地址
     */
    @JSONField(name = "tabUrl")
    public String tabUrl;

    /**
     * 选中图标
     */
    @JSONField(name = "tabIconPick")
    public String tabIconPick;

    /**
     * 未选中图标
     */
    @JSONField(name = "tabIconNoPick")
    public String tabIconNoPick;

    /**
     * Joins decrypted labels with each field value in single quotes; a null field prints as the
     * text null.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt("") + tabName + "'" +
                StringCipher.decrypt("") + tabType + "'" +
                StringCipher.decrypt("") + tabUrl + "'" +
                StringCipher.decrypt("") + tabIconPick + "'" +
                StringCipher.decrypt("") + tabIconNoPick + "'}";
    }
}
