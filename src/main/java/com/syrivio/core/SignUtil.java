/*
 * Signs requests by passing labelled key, secret, timestamp and consumer id, joined in fixed
 * order, to Md5Utils.md5.
 */
package com.syrivio.core;

public class SignUtil {
    public static String createSign(String appSecret, String appKey, Long timestamp, String consumerId){
        return Md5Utils.md5("appKey="+appKey+"secretKey="+appSecret+"timestamp="+timestamp+"consumerId="+consumerId);
    }
}
