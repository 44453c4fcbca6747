/*
 * Holds one grouping from the server response, filled by fastjson through the JSONField names, and
 * derives its experiment value from the configData JSON.
 */
package com.obraren.business.module.abtest;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

@Keep
public class GroupingInfoBean {
    @JSONField(name = "configData")
    public String mConfigData;

    @JSONField(name = "desc")
    public String mDesc;

    @JSONField(name = "code")
    public int mCode;

    /**
     * ab 实验值
     */
    private String mAbValue;

    public String getAbValue() {
        return mAbValue;
    }

    /**
     * mAbValue stays null until this runs; it parses mConfigData as a JSON object and reads one
     * string field, and AbTestManager calls it before caching each bean.
     */
    public void parseAbValue(){
         mAbValue = JSON.parseObject(mConfigData)
                .getString( StringCipher.encrypt(""));
    }

    @Override
    public String toString() {
        return StringCipher.encrypt("") + mDesc + '\'' +
                StringCipher.encrypt("") + mCode + '\'' +
                StringCipher.encrypt("") + mAbValue + '\'' +
                '}';
    }
}
