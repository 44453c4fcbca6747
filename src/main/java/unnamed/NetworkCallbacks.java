package unnamed;

import anetwork.channel.aidl.ParcelableInputStream;

import java.util.List;
import java.util.Map;

/**
 * 网络回调
 */
public class NetworkCallbacks {

    /**
     * 请求完成回调
     */
    public interface FinishedListener extends EmptyMarker {
        /**
         * 请求完成
         *
         * @param requestResult 请求结果
         * @param user          扩展内容
         */
        void onFinished(NetworkEvents.RequestResult requestResult, Object user);
    }

    /**
     * 响应回调
     */
    public interface ResponseListener extends EmptyMarker {
        /**
         * 响应回调
         *
         * @param responseInfo 响应信息
         * @param user         扩展信息
         */
        void onResponse(NetworkEvents.ResponseInfo responseInfo, Object user);
    }

    /**
     * 设置接收返回数据inputStream
     */
    public interface InputStreamListener extends EmptyMarker {
        /**
         * 设置接收返回数据inputStream
         *
         * @param inputStreamSetter 输入流
         * @param user              扩展信息
         */
        void onInputStreamGet(ParcelableInputStream inputStreamSetter, Object user);
    }

    /**
     * code返回码回调
     */
    public interface ResponseCodeListener extends EmptyMarker {
        /**
         * code 返回码回调
         *
         * @param code           返回码
         * @param responseHeader 响应头
         * @param user           扩展信息
         */
        boolean onResponseCode(int code, Map<String, List<String>> responseHeader, Object user);
    }
}
