/*
 * Sends the base info of the app in a JSON POST to the tab URL.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.main.tab.bean.MainTabBean;
import com.obraren.tool.network.HttpRequest;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;

/**
 * 请求首页底部 tab 配置
 */
public class ModuleTabApi {

    public static void request(IResponse<ArrayList<MainTabBean>> response) {
        // enqueue runs the call asynchronously and delivers the parsed tab list or the failure to
        // response.
        HttpRequest.post(NetworkHelper.buildUrl(ApiEndpoints.TabEndpoints.tabUrl))
                .json(NetworkHelper.getBaseInfo(Utils.getApp()))
                .enqueue(response);
    }
}
