package unnamed;

/**
 * 新用户金币信息：服务端应答的 data，由 fastjson 解析后存进 CommonSettingConfig
 */
public class NewUserCoinInfoBean {
}
