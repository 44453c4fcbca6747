package unnamed;

public interface MessageType {

	/** 勿扰 */
	String disturbType = "disturb";
	/** 短信 */
	String smsType = "sms";
	/** 通知栏消息 */
	String notifyType = "notify";
	/** 微信消息 */
	String wechatType = "wechat";
	/** 来电消息 */
	String callType = "call";
}
