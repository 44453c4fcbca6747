/*
 * Builds the debug pages that compose in-app route strings, preview them by navigating, and reuse
 * earlier web routes. getDebugModel asks commercializeConfig and webConfig for one button item
 * each. Each of those builds a DebugModel page whose items are anonymous callbacks that read and
 * rewrite shared instance fields, mainly commercializeValue or web_webRouteValue. After every
 * rewrite a callback fetches the page's copy item UpdateListener and calls it, so each copy item
 * must be created before the items whose callbacks capture it. Preview buttons pass the current
 * string to RouteNavigator, and the web preview also pushes that route into a JSON history list
 * kept by PropertiesManager.
 */
package com.obraren.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obraren.base.utils.DebugUtils;
import com.obraren.base.utils.ToastUtils;
import com.obraren.business.net.HostUtils;
import com.obraren.business.router.RouteServiceManager;
import unnamed.AppContextHolder;
import com.obraren.business.utils.PropertiesManager;
import unnamed.RouteNavigator;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the in-progress routes and switch states as instance fields, so every page built by this
 * instance reads and writes the same values. The history key and its reader are the only static
 * members. Two instances therefore compose their routes independently but share one stored history
 * list.
 */
public class DebugCreateRoute implements Serializable {

    /**
     * 跳转路由公共部分
     */
    //商业化部分基础路由
    private String commercializeValue_base = "vipgift://com.obraren.vipgift/business/scenead/SceneADLaunch?type=";
    //商业化部分基础路由 + type值填充
    private String commercializeValue = "vipgift://com.obraren.vipgift/business/scenead/SceneADLaunch?";

    /**
     * 跳转路由公共部分
     */
    //网页部分基础路由
    private String web_webRouteValue = "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?";
    //使用正式接口地址
    private boolean web_isOfficialUrl = false;
    //全屏显示
    private boolean web_isFullScreen = true;

    /**
     * 淘宝-路由路由
     */
    //基础路由
    private String taobao_taobaoRouteValue_base = "vipgift://com.obraren.vipgift/mall/handleShopping?shopType=0&shopParams=";

    public long unusedLong;

    /**
     * 历史记录
     */
    private static final String History_record_key = "DebugCreateRoute_historyRecord";

    /**
     * 商业化跳转配置
     */
    private DebugModelItem commercializeConfig() {
        // Builds the commercial page. commercializeCopy is created first because the typed type,
        // the type picker and the startFrom edit all capture it and refresh it after changing
        // commercializeValue. The method returns a button item that carries the finished page
        // model, not the model itself.
        DebugModel debugModel = DebugModel.newDebugModel(AppContextHolder.getAppContext(), "商业化");

        //商业化展示路由设置
        DebugModelItemCopyFac.DebugModelItemCopy commercializeCopy = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .initializeItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public long unusedLong;

                    @Override
                    public String defaultValue() {
                        // Returns the live field, not a copy taken at build time, so any read
                        // after an edit sees the latest route.
                        return commercializeValue;
                    }

                    // Like the other ignore-style methods throughout this file, this has an empty
                    // body and changes no route state.
                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }

                    // Overridden with an empty body, so calling it leaves commercializeValue and
                    // the copy item as they were.
                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String showTitle() {
                        return "商业化页面路由";
                    }
                });

        //手动改type
        DebugModelItem commercializeCustomRouteType = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            public long unusedLong;

            @Override
            public String defaultValue() {
                // Always empty, so the typed-type dialog never starts from the type currently held
                // in commercializeValue.
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String newStr) {
                // Rebuilds from the base on every edit, so any earlier "&param=" part is dropped.
                // For example, "wheel" gives "...SceneADLaunch?type=wheel". Empty input is
                // accepted and leaves "...?type=" with no value.
                commercializeValue = commercializeValue_base + newStr;

                //刷新copy依赖关系
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = commercializeCopy.getUpdateListener();
                // The listener can be null when the copy item has none set. The guard then skips
                // only the refresh, and commercializeValue keeps the new route anyway.
                if (updateListener != null) {
                    updateListener.update();
                }

                // Returning true accepts the input. The startFrom edit below returns false in one
                // case, when no type is present yet.
                return true;
            }

            public void ignoreLabel(String s) {

            }

            public void ignoreHint(String s) {

            }

            public void ignoreNote(String s) {

            }

            public void ignoreTag(String s) {

            }

            public void ignoreValue(String s) {

            }

            public void ignoreText(String s) {

            }

            public void ignoreTitle(String s) {

            }

            public void ignoreKey(String s) {

            }

            public void ignoreName(String s) {

            }

            public void ignoreInput(String s) {

            }

            @Override
            public void test03(String msg) {

            }

            @Override
            public String editDialogTitleShow() {
                // The dialog title, row button text and row title returned here are plain labels
                // and take no part in building the route.
                return "手动修改跳转类型(type)";
            }

            @Override
            public String rightButtonShow() {
                return "手动修改";
            }

            @Override
            public String showTitle() {
                return "手动修改跳转类型(type)";
            }
        });

        //快速选择type
        DebugModelItem commercializeRouteType = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    public long unusedLong;

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // A new list of four preset types is built on every call, in insertion
                        // order. Each entry's data() is the text appended after "?type=".
                        List<ExpandItem<String>> changeValues = new ArrayList<>();
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                // data() is the raw value appended to the base; showTitle() only
                                // supplies the label shown for it.
                                return "wheel";
                            }

                            @Override
                            public String showTitle() {
                                return "大转盘";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });
                        // Second preset; its data() value is appended the same way as the first.
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "news";
                            }

                            @Override
                            public String showTitle() {
                                return "新闻";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });
                        // Third preset; a value with an underscore is appended as is, since the
                        // base is joined by plain concatenation without URL encoding.
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "idiom_answer";
                            }

                            @Override
                            public String showTitle() {
                                return "成语答题";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }
                        });
                        // Fourth and last preset in the list.
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "scenesdk_sign";
                            }

                            @Override
                            public String showTitle() {
                                return "签到页面";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        // Returns the list itself; nothing else in this class keeps a reference to
                        // it.
                        return changeValues;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> changeValue) {
                        // Rebuilds from the base, just as the typed edit does, so a pick replaces
                        // both the old type and any "&param=" suffix. For example, picking the
                        // entry whose data is "news" gives a route ending "?type=news".
                        commercializeValue = commercializeValue_base + changeValue.data();

                        //刷新copy依赖关系
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = commercializeCopy.getUpdateListener();
                        // Same null guard as in the typed edit; a missing listener skips only the
                        // refresh.
                        if (updateListener != null) {
                            updateListener.update();
                        }
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String defaultChange() {
                        // Empty default selection, which matches none of the four data values
                        // above.
                        return "";
                    }

                    @Override
                    public String changePageTitle() {
                        return "跳转类型(type)";
                    }

                    @Override
                    public String showTitle() {
                        return "选择跳转类型(type)";
                    }
                });

        //附加参数(startFrom)
        DebugModelItem customHtmlUrl_commercialize = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            public long unusedLong;

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String newStr) {
                // Looks for "?type=" anywhere in the route. The base always contains it, so after
                // any type edit, even an empty one, this check passes. Only the initial route,
                // which lacks "type=", is refused.
                if (!commercializeValue.contains("?type=")) {
                    Toast.makeText(context, "先选择\"type\"类型", Toast.LENGTH_SHORT).show();
                    // Returning false refuses the edit, and commercializeValue and the copy item
                    // stay unchanged.
                    return false;
                }

                // The value is wrapped as JSON and appended without URL encoding. For example,
                // "home" gives "&param={"start_from":"home"}".
                JSONObject jsonObject = new JSONObject();

                try {
                    // JSONObject.put declares JSONException. With this constant key and a String
                    // value it does not throw, so the catch only logs. Had it thrown, the object
                    // would stay empty and "{}" would be appended.
                    jsonObject.put("start_from", newStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This appends to the current route instead of rebuilding it. Each accepted
                // startFrom edit adds another "&param=" part until a type is set again.
                commercializeValue = commercializeValue + "&param=" + jsonObject.toString();

                //刷新copy依赖关系
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = commercializeCopy.getUpdateListener();
                // Refreshes the copy item so it shows the route with the new "&param=" suffix.
                if (updateListener != null) {
                    updateListener.update();
                }

                // Accepts the edit even when the input is empty, which appends a param whose
                // start_from is an empty string.
                return true;
            }

            public void ignoreLabel(String s) {

            }

            public void ignoreHint(String s) {

            }

            public void ignoreNote(String s) {

            }

            public void ignoreTag(String s) {

            }

            public void ignoreValue(String s) {

            }

            public void ignoreText(String s) {

            }

            public void ignoreTitle(String s) {

            }

            public void ignoreKey(String s) {

            }

            public void ignoreName(String s) {

            }

            public void ignoreInput(String s) {

            }

            @Override
            public void test03(String msg) {

            }

            @Override
            public String editDialogTitleShow() {
                return "修改startFrom";
            }

            @Override
            public String rightButtonShow() {
                return "修改startFrom";
            }

            @Override
            public String showTitle() {
                return "startFrom";
            }
        });

        //测试跳转
        DebugModelItem jumpTest = new DebugModelItemButtonFac()
                .initializeItem(new DebugModelItemButtonFac.MISettingButton("跳转预览") {
                    public long unusedLong;

                    @Override
                    public void onClick(Context context) {
                        // Launches whatever commercializeValue holds at click time, using the
                        // context passed to the button. Nothing checks that a type was chosen, so
                        // the initial route can be launched too.
                        RouteNavigator.navigateFromString(commercializeValue, context);
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }
                });

        //输入路由url
        DebugModelItem customRouteUrl = getInputRouteUrl();

        // Items are appended in this order: copy item, type picker, typed type, startFrom,
        // preview, then the free-form route entry. appendItem returns the model, which lets the
        // calls chain.
        debugModel.appendItem(commercializeCopy)
                .appendItem(commercializeRouteType)
                .appendItem(commercializeCustomRouteType)
                .appendItem(customHtmlUrl_commercialize)
                .appendItem(jumpTest)
                .appendItem(customRouteUrl);

        // Wraps the page in a button item labelled for the commercial page. getDebugModel places
        // this button, not the page, in the top-level model.
        return new DebugModelItemButtonFac().initializeItem(new DebugModelItemButtonFac.MISettingButton2("商业化页面", debugModel));
    }

    /**
     * 输入跳转路由
     */
    private DebugModelItem getInputRouteUrl() {
        // Builds the free-form route entry used on both pages. Each call returns a new item, so
        // the two pages do not share one instance. A route typed here is launched directly and
        // touches neither composed route nor the history list.
        return DebugModelItemEditFac.getDebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                "",
                "路由跳转",
                "编辑路由",
                "手动输入跳转预览"
        ) {
            public long unusedLong;

            public void ignoreLabel(String s) {

            }

            public void ignoreHint(String s) {

            }

            @Override
            public String defaultValue() {
                // The default value is prompt text, not a route; it is returned as the starting
                // value of the edit.
                return "输入跳转路由";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // TextUtils.isEmpty is true for both null and "", so either case shows a toast and
                // returns false without navigating.
                if (TextUtils.isEmpty(value)) {

                    ToastUtils.makeText(AppContextHolder.getAppContext(),
                            "输入路由url",
                            Toast.LENGTH_SHORT).show();

                    return false;
                }

                // Navigates with the application context from AppContextHolder instead of the
                // context passed to this callback. The string goes to RouteNavigator exactly as
                // typed.
                RouteNavigator.navigateFromString(value, AppContextHolder.getAppContext());
                // Returning true accepts the input after the navigate call has returned.
                return true;
            }

            public void ignoreNote(String s) {

            }

            public void ignoreTag(String s) {

            }

            public void ignoreValue(String s) {

            }

            public void ignoreText(String s) {

            }

            public void ignoreTitle(String s) {

            }

            public void ignoreKey(String s) {

            }

            public void ignoreName(String s) {

            }

            @Override
            public void test03(String msg) {

            }

            public void ignoreInput(String s) {

            }
        });
    }

    ////////////////////////////////////////////WEB路由///////////////////////////////////////////

    /**
     * 获取网络地址
     */
    private String getWebUrl() {
        // Returns a server prefix plus "qn/common?funid=", so callers only append a funid. When
        // web_isOfficialUrl is true the prefix is the build config's data server address;
        // otherwise it comes from HostUtils with the current debug flag. For example, funid "143"
        // with the switch off gives the HostUtils host followed by "qn/common?funid=143".
        if (web_isOfficialUrl) {
            return RouteServiceManager.getInstance().getAppBuildConfig().NORMAL_DATA_SERVER_ADDRESS()
                    + "qn/common?funid=";
        } else {
            return HostUtils.getHostVipGift(DebugUtils.isDebug())
                    + "qn/common?funid=";
        }
    }

    /**
     * 获取webview路由基础路由
     */
    private String getWeb_webRouteValue_base() {
        // Base for every route built by the url edit, the funid edit and the page chooser. Because
        // web_isFullScreen is concatenated here, a rebuilt route carries the switch state at
        // rebuild time. A true value gives a base ending "&isFullScreen=true", and callers then
        // append "&htmlUrl=".
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&isFullScreen=" + web_isFullScreen;
    }

    /**
     * 保存输入Web地址历史记录
     */
    private void saveDebugCreateRoute_historyRecord(String url) {
        // Reads the stored array first so the new route joins the earlier ones. When nothing is
        // stored, the stored value is null and the null check below starts a fresh list.
        List<String> strings = JSON.parseArray(getDebugCreateRoute_historyRecord(), String.class);

        if (strings == null) {
            strings = new ArrayList<>();
        }

        // The newest route goes to index 0, so the history picker lists it first.
        strings.add(0, url);
        // Trims to 20 entries before duplicates are removed. Adding to a full list of 20 gives 21
        // entries, and index 20, the oldest, is dropped.
        if (strings.size() > 20) {
            strings.remove(20);
        }

        // 去重并保持最新记录在前
        Set<String> set = new LinkedHashSet<>(strings);

        // LinkedHashSet keeps the first occurrence of each route in list order, so a route
        // launched again moves to the front and its older copy is dropped. Because trimming ran
        // first, a full list that held the route anywhere but last ends with 19 entries, not 20.
        String finalUrl = JSON.toJSONString(set);
        // The set is stored as a JSON array string, which both the history picker and the next
        // save parse back with JSON.parseArray.
        PropertiesManager.getInstance().writeProperties(History_record_key, finalUrl);
    }

    /**
     * 获取历史记录
     */
    private static String getDebugCreateRoute_historyRecord() {
        // Returns null when nothing has been saved; both callers test for null before using the
        // result.
        return PropertiesManager.getInstance().getProperties(History_record_key, null);
    }

    /**
     * WEB跳转配置
     */
    private DebugModelItem webConfig() {
        // Builds the web page. webCopy is created first because the history picker, both switches,
        // the url and funid edits and the page chooser all capture it and refresh it after
        // changing web_webRouteValue. Like commercializeConfig, it returns a button that carries
        // the page.
        DebugModel debugModel = DebugModel.newDebugModel(AppContextHolder.getAppContext(), "WEB页面");

        //WEB展示路由设置
        DebugModelItemCopyFac.DebugModelItemCopy webCopy = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .initializeItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public long unusedLong;

                    @Override
                    public String defaultValue() {
                        // Live read of the field, as in the commercial copy item, so later edits
                        // are seen by any later read.
                        return web_webRouteValue;
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String showTitle() {
                        return "Web页面路由";
                    }
                });

        //历史访问过的网页
        DebugModelItem historyUrlRouteType = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    public long unusedLong;

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // Built from storage on each call rather than cached, so the entries
                        // depend on what had been saved before the call.
                        List<ExpandItem<String>> changeValues = new ArrayList<>();

                        final String historyUrl = getDebugCreateRoute_historyRecord();
                        // A missing record, or one that parses to null, yields an empty list.
                        if (historyUrl != null) {
                            final List<String> hUrl = JSON.parseArray(historyUrl, String.class);
                            if (hUrl != null) {
                                for (int i = 0; i < hUrl.size(); i++) {
                                    // Copied into a final local so each anonymous item captures
                                    // its own route.
                                    final String historyUrl1 = hUrl.get(i);
                                    changeValues.add(new ExpandItem<String>() {
                                        public long unusedLong;

                                        @Override
                                        public String data() {
                                            return historyUrl1;
                                        }

                                        @Override
                                        public String showTitle() {
                                            // The label is the URL-decoded text after the first
                                            // "htmlUrl=". For example, a route ending
                                            // "&htmlUrl=a%2Fb%3Fc%3D1" is labelled "a/b?c=1". A
                                            // route without "htmlUrl=", such as the initial web
                                            // route, gets a null label.
                                            final int start = historyUrl1.indexOf("htmlUrl=");
                                            if (start != -1) {
                                                return URLDecoder.decode(historyUrl1.substring(start + "htmlUrl=".length()));
                                            } else {
                                                return null;
                                            }
                                        }

                                        public void ignoreLabel(String s) {

                                        }

                                        public void ignoreHint(String s) {

                                        }

                                        public void ignoreNote(String s) {

                                        }

                                        public void ignoreTag(String s) {

                                        }

                                        public void ignoreValue(String s) {

                                        }

                                        public void ignoreText(String s) {

                                        }

                                        public void ignoreTitle(String s) {

                                        }

                                        public void ignoreKey(String s) {

                                        }

                                        public void ignoreName(String s) {

                                        }

                                        @Override
                                        public void test03(String msg) {

                                        }

                                        public void ignoreInput(String s) {

                                        }
                                    });
                                }
                            }
                        }

                        // Returns entries in the stored order, so the newest saved route comes
                        // first.
                        return changeValues;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> changeValue) {
                        // A null pick is ignored, and the route and copy item stay as they were.
                        if (changeValue != null) {
                            // The stored route replaces the current one verbatim, with its own
                            // host and full-screen flag. The two switch fields are not updated, so
                            // they may no longer match the route text.
                            web_webRouteValue = changeValue.data();

                            //刷新copy依赖关系
                            DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                            if (updateListener != null) {
                                updateListener.update();
                            }
                        }
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String defaultChange() {
                        return "";
                    }

                    @Override
                    public String changePageTitle() {
                        return "历史输入过的路由";
                    }

                    @Override
                    public String showTitle() {
                        return "历史输入过的路由";
                    }
                });

        //使用正式环境
        DebugModelItem officialUrl = new DebugModelItemSwitchFac()
                .initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    public long unusedLong;

                    @Override
                    public boolean defaultValue() {
                        // The switch starts from the field, which starts false, so the HostUtils
                        // host is used until it is turned on.
                        return web_isOfficialUrl;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isChecked) {
                        // The flag is set before the swap, so the branch below follows the new
                        // state.
                        web_isOfficialUrl = isChecked;

                        // Both prefixes are URL-encoded because a route holds the page address in
                        // encoded form after "htmlUrl=", where the raw prefix would not be found.
                        String dataServerAddress = URLEncoder.encode(RouteServiceManager.getInstance().getAppBuildConfig().NORMAL_DATA_SERVER_ADDRESS());
                        String address = URLEncoder.encode(HostUtils.getHostVipGift(DebugUtils.isDebug()));

                        // The swap only happens when the encoded old prefix is present; otherwise
                        // just the flag changes and takes effect on the next funid-built route.
                        // String.replace changes every occurrence. For example, a route built with
                        // the switch off holds the encoded HostUtils host, and switching on
                        // rewrites it to the encoded data server address.
                        if (web_isOfficialUrl) {
                            //原来是否常量网络地址
                            if (web_webRouteValue.contains(address)) {
                                web_webRouteValue = web_webRouteValue.replace(address, dataServerAddress);
                            }
                        } else {
                            //原来是否是正式服地址
                            if (web_webRouteValue.contains(dataServerAddress)) {
                                web_webRouteValue = web_webRouteValue.replace(dataServerAddress, address);
                            }
                        }

                        //刷新copy依赖关系
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                        if (updateListener != null) {
                            updateListener.update();
                        }

                    }

                    @Override
                    public boolean canClick() {
                        // Always clickable, so the switch can be toggled whether or not a web
                        // route has been built yet.
                        return true;
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String showTitle() {
                        return "正式服路由";
                    }
                });

        DebugModelItem fullScreen = new DebugModelItemSwitchFac()
                .initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    public long unusedLong;

                    @Override
                    public boolean defaultValue() {
                        // The switch starts from the field, which starts true.
                        return web_isFullScreen;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isChecked) {
                        // The field changes first so that getWeb_webRouteValue_base uses the new
                        // state for any later rebuild.
                        web_isFullScreen = isChecked;

                        // Both flag forms are stripped before one is appended, so the route ends
                        // with a single flag matching the switch. The htmlUrl value is encoded, so
                        // its own "&" appear as "%26" and cannot match here. For example,
                        // "...&isFullScreen=true&htmlUrl=X" switched off becomes
                        // "...&htmlUrl=X&isFullScreen=false".
                        if (web_webRouteValue.contains("&isFullScreen=true")) {
                            web_webRouteValue = web_webRouteValue.replace("&isFullScreen=true", "");
                        }

                        if (web_webRouteValue.contains("&isFullScreen=false")) {
                            web_webRouteValue = web_webRouteValue.replace("&isFullScreen=false", "");
                        }

                        // Appended even to routes that had no flag before, such as the initial web
                        // route.
                        web_webRouteValue += "&isFullScreen=" + web_isFullScreen;

                        //刷新copy依赖关系
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                        if (updateListener != null) {
                            updateListener.update();
                        }
                    }

                    @Override
                    public boolean canClick() {
                        // Always clickable, like the official switch.
                        return true;
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String showTitle() {
                        return "是否全屏";
                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }
                });

        //手动输入url
        DebugModelItem customRouteHtmlUrl = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            public long unusedLong;

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String newStr) {

                // Rebuilds from the base and URL-encodes the whole input as htmlUrl, so the
                // official switch plays no part here. URLEncoder turns a space into "+" and "/"
                // into "%2F". The input is not checked, so an empty string yields a route ending
                // "&htmlUrl=".
                web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(newStr);

                //刷新copy依赖关系
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }

                // Always accepts, since the empty-input case still produces a route.
                return true;
            }

            public void ignoreLabel(String s) {

            }

            public void ignoreHint(String s) {

            }

            public void ignoreNote(String s) {

            }

            public void ignoreTag(String s) {

            }

            public void ignoreValue(String s) {

            }

            public void ignoreText(String s) {

            }

            public void ignoreTitle(String s) {

            }

            public void ignoreKey(String s) {

            }

            public void ignoreName(String s) {

            }

            @Override
            public void test03(String msg) {

            }

            public void ignoreInput(String s) {

            }

            @Override
            public String editDialogTitleShow() {
                // The dialog title, button text and row title here are labels only.
                return "编辑url";
            }

            @Override
            public String rightButtonShow() {
                return "编辑url";
            }

            @Override
            public String showTitle() {
                return "url";
            }
        });

        //手动生成url
        DebugModelItem customFunIdUrl = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            public long unusedLong;

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String newStr) {
                // Prepends the server prefix from getWebUrl, then encodes the whole address. With
                // funid "143" the unencoded address ends "qn/common?funid=143", and encoding turns
                // its "?" and "=" into "%3F" and "%3D" so they stay inside the htmlUrl value.
                web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(getWebUrl() + newStr);

                //刷新copy依赖关系
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }

                // Always accepts; an empty funid gives an address ending "funid=".
                return true;
            }

            public void ignoreLabel(String s) {

            }

            public void ignoreHint(String s) {

            }

            public void ignoreNote(String s) {

            }

            public void ignoreTag(String s) {

            }

            public void ignoreValue(String s) {

            }

            public void ignoreText(String s) {

            }

            public void ignoreTitle(String s) {

            }

            public void ignoreKey(String s) {

            }

            public void ignoreName(String s) {

            }

            public void ignoreInput(String s) {

            }

            @Override
            public void test03(String msg) {

            }

            @Override
            public String editDialogTitleShow() {
                return "funid生成url";
            }

            @Override
            public String rightButtonShow() {
                return "funid生成url";
            }

            @Override
            public String showTitle() {
                return "输入funid生成url";
            }
        });

        //选择已有页面
        DebugModelItem chooseFunId = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    public long unusedLong;

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // A new list of six preset pages, built on every call in insertion order.
                        // Each entry's data() is the funid appended after "funid=", and
                        // showTitle() is only its label.
                        List<ExpandItem<String>> changeValues = new ArrayList<>();

                        //刮刮卡
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                // Returned as a string because it is concatenated into the
                                // address, not parsed as a number.
                                return "143";
                            }

                            @Override
                            public String showTitle() {
                                return "刮刮卡";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        //神奇便利店
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "141";
                            }

                            @Override
                            public String showTitle() {
                                return "神奇便利店";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        //趣玩农场
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                // Preset entries differ only in their data() and label; their
                                // other methods have empty bodies.
                                return "157";
                            }

                            @Override
                            public String showTitle() {
                                return "趣玩农场";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        //夺宝挑战
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "193";
                            }

                            @Override
                            public String showTitle() {
                                return "夺宝挑战";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        //吃饭赚钱
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "202";
                            }

                            @Override
                            public String showTitle() {
                                return "吃饭赚钱";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        //睡觉赚钱
                        changeValues.add(new ExpandItem<String>() {
                            public long unusedLong;

                            @Override
                            public String data() {
                                return "201";
                            }

                            @Override
                            public String showTitle() {
                                return "睡觉赚钱";
                            }

                            public void ignoreLabel(String s) {

                            }

                            public void ignoreHint(String s) {

                            }

                            public void ignoreNote(String s) {

                            }

                            public void ignoreTag(String s) {

                            }

                            public void ignoreValue(String s) {

                            }

                            public void ignoreText(String s) {

                            }

                            public void ignoreTitle(String s) {

                            }

                            public void ignoreKey(String s) {

                            }

                            @Override
                            public void test03(String msg) {

                            }

                            public void ignoreName(String s) {

                            }

                            public void ignoreInput(String s) {

                            }
                        });

                        // Returns the six entries in the order they were added.
                        return changeValues;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> changeValue) {
                        // Same build as the funid edit, with the picked entry's data() as the
                        // funid. The official switch state at the time of the pick decides the
                        // prefix.
                        web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(getWebUrl() + changeValue.data());

                        //刷新copy依赖关系
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = webCopy.getUpdateListener();
                        if (updateListener != null) {
                            updateListener.update();
                        }
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    @Override
                    public String defaultChange() {
                        // Empty default selection, which matches none of the six funids.
                        return "";
                    }

                    @Override
                    public String changePageTitle() {
                        return "选择已有页面生成url";
                    }

                    @Override
                    public String showTitle() {
                        return "选择已有页面生成url";
                    }

                    public void ignoreInput(String s) {

                    }
                });

        //测试跳转
        DebugModelItem jumpTest = new DebugModelItemButtonFac()
                .initializeItem(new DebugModelItemButtonFac.MISettingButton("跳转预览") {
                    public long unusedLong;

                    @Override
                    public void onClick(Context context) {
                        // Navigates first, then saves, with whatever web_webRouteValue holds at
                        // click time, even the initial route without htmlUrl. This preview is the
                        // only place that writes the history.
                        RouteNavigator.navigateFromString(web_webRouteValue, context);

                        //保存至历史记录
                        saveDebugCreateRoute_historyRecord(web_webRouteValue);
                    }

                    public void ignoreLabel(String s) {

                    }

                    public void ignoreHint(String s) {

                    }

                    public void ignoreNote(String s) {

                    }

                    public void ignoreTag(String s) {

                    }

                    public void ignoreValue(String s) {

                    }

                    public void ignoreText(String s) {

                    }

                    @Override
                    public void test03(String msg) {

                    }

                    public void ignoreTitle(String s) {

                    }

                    public void ignoreKey(String s) {

                    }

                    public void ignoreName(String s) {

                    }

                    public void ignoreInput(String s) {

                    }
                });

        //输入路由url
        DebugModelItem customRouteUrl = getInputRouteUrl();

        //初始化
        debugModel.appendItem(historyUrlRouteType);
        // After the history picker, items are appended one at a time in this order: copy item,
        // full-screen switch, url edit, official switch, funid edit, page chooser, preview,
        // free-form entry.
        debugModel.appendItem(webCopy);
        debugModel.appendItem(fullScreen);
        debugModel.appendItem(customRouteHtmlUrl);
        debugModel.appendItem(officialUrl);
        debugModel.appendItem(customFunIdUrl);
        debugModel.appendItem(chooseFunId);
        debugModel.appendItem(jumpTest);
        debugModel.appendItem(customRouteUrl);

        // Wraps the web page in a button item, the second entry of the top-level model.
        return new DebugModelItemButtonFac().initializeItem(new DebugModelItemButtonFac.MISettingButton2("WEB页面", debugModel));
    }


    /**
     * 获取Debug配置模型
     */
    DebugModel getDebugModel(Activity activity) {
        // Each call builds new items for both pages, but they all read and write this instance's
        // fields. Edits made through one model are therefore seen by another model built from the
        // same instance.
        DebugModelItem commercializeConfig = commercializeConfig();
        DebugModelItem webConfig = webConfig();
        // The top-level model lists two buttons, the commercial page first and the web page
        // second.
        return DebugModel.newDebugModel(AppContextHolder.getAppContext(), "创建路由")
                .appendItem(commercializeConfig)
                .appendItem(webConfig);
    }

    /**
     * Empty body; no field of this class changes when it runs.
     */
    public void ignoreLabel(String s) {

    }

    public void ignoreHint(String s) {

    }

    public void ignoreNote(String s) {

    }

    public void ignoreTag(String s) {

    }

    public void ignoreValue(String s) {

    }

    public void ignoreText(String s) {

    }

    public void ignoreTitle(String s) {

    }

    /**
     * Also an empty body; here it is a plain method of this class, not an override.
     */
    public void test03(String s) {

    }

    public void ignoreKey(String s) {

    }

    public void ignoreName(String s) {

    }

    public void ignoreInput(String s) {

    }
}
