package unnamed;

public interface Subscription {

    //是一个接口 代表订阅关系
    //有两个办法 一个请求n个数据 一个是取消订阅

    void request(long n);


    void cancel() ;
}
