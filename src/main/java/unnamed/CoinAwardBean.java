package unnamed;

/**
 * 发放金币的请求内容，原样（fastjson）作为请求体发给服务端
 */
public class CoinAwardBean {
}
