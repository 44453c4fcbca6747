/*
 * Builds a debug page titled "信息修改" whose six items let a tester switch the server host, choose a
 * simulated device id suffix, type or randomize a device id, and edit the channel and the
 * pversion. Each item comes from DebugModelItemChangeFac, which offers a fixed option list, or
 * from DebugModelItemEditFac, which offers a text box. Anonymous callbacks supply the
 * current-value text, the options or starting text, and the handler that runs on change. Server
 * and device id handlers store the new value, clear all app data, show a toast and restart the
 * process after 2000 ms. Channel and pversion handlers apply the value in place with only a toast.
 */
package com.obraren.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obraren.base.utils.ToastUtils;
import com.obraren.business.net.NetUtils;
import com.obraren.business.net.TestHostManager;
import com.obraren.business.utils.AppContextUtils;
import com.obraren.business.utils.DataCleanUtils;
import com.obraren.business.utils.DebugPversionManager;
import unnamed.DeviceUtils;
import com.obraren.business.utils.ProcessPhoenix;
import com.obraren.business.utils.PropertiesManager;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.DebugInfoChanger;
import unnamed.ServerConsts;
import unnamed.ThreadPoolUtils;

/**
 * Holds no state: both public methods build fresh items on every call, and the callbacks capture
 * the passed Activity for later use.
 */
public class InformationEdit {


    /**
     * The Activity passed here stays referenced by every handler until the page is discarded,
     * because the handlers use it to clear data, show toasts and restart the process.
     */
    public static DebugModel getInformationEdit(Activity activity) {

        //切换服务器
        DebugModelItem switchServer = getSwitchServer(activity);


        //切换尾号
        DebugModelItem item =
                new DebugModelItemChangeFac()
                        .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {

                            @Override
                            public String defaultChange() {

                                // Reads the stored device-number property with "" as the default,
                                // so a missing key gives "" and shows as not enabled; the null
                                // check covers a null result anyway.
                                String property = PropertiesManager.getInstance().getProperties("EDIT_DEVICE_NUMBER", "");

                                if (property != null && property.contains("abtest")) {
                                    // "abtest1" is tested first, so any value that contains
                                    // "abtest" but not "abtest1" is shown as B; for example
                                    // "xyzabtest2" gives "双数(B用户)".
                                    property = property.contains("abtest1") ? "单数(A用户)" : "双数(B用户)";
                                } else {
                                    // No "abtest" marker in the value means the suffix mode counts
                                    // as off.
                                    property = "未开启";
                                }

                                return property;
                            }

                            @Override
                            public List<ExpandItem<Integer>> defaultValue() {

                                // The three options carry the data values 0, 1 and 2, which are
                                // exactly the cases handled by the switch in onChangeValue.
                                List<ExpandItem<Integer>> data = new ArrayList<>();

                                data.add(new ExpandItem<Integer>() {
                                    @Override
                                    public Integer data() {
                                        return 0;
                                    }

                                    @Override
                                    public String showTitle() {
                                        return "关闭";
                                    }

                                    // Empty body required by the ExpandItem interface; these
                                    // option objects only need data() and showTitle().
                                    @Override
                                    public void test03(String s) {
                                    }
                                });
                                data.add(new ExpandItem<Integer>() {
                                    @Override
                                    public Integer data() {
                                        return 1;
                                    }

                                    @Override
                                    public String showTitle() {
                                        return "单数(A用户)";
                                    }

                                    @Override
                                    public void test03(String s) {
                                    }
                                });
                                data.add(new ExpandItem<Integer>() {
                                    @Override
                                    public Integer data() {
                                        return 2;
                                    }

                                    @Override
                                    public String showTitle() {
                                        return "双数(B用户)";
                                    }

                                    @Override
                                    public void test03(String s) {
                                    }
                                });

                                return data;
                            }

                            @Override
                            public void onChangeValue(Context context, ExpandItem<Integer> item) {

                                // The boxed Integer is unboxed by the switch; a value other than
                                // 0, 1 or 2 matches no case, sets no id, and still clears data and
                                // restarts.
                                Integer data = item.data();

                                switch (data) {

                                    case 0:

                                        // Passing "" removes the override so the device id returns
                                        // to its original value.
                                        setDeviceId("");

                                        break;

                                    case 1:

                                        // The suffix is added to the real Android id, so an id
                                        // "abc" becomes "abcabtest1"; option 2 below gives
                                        // "abcabtest2" the same way.
                                        setDeviceId(DeviceUtils.getAndroidId(context) + "abtest1");

                                        break;

                                    case 2:

                                        setDeviceId(DeviceUtils.getAndroidId(context) + "abtest2");

                                        break;
                                }

                                //清理缓存
                                DataCleanUtils.cleanAllData(activity);

                                // The toast is shown before the delayed restart so the tester sees
                                // why the app is about to close.
                                ToastUtils.makeText(activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();

                                // The 2000 ms delay gives the toast time to appear; onKillProcess
                                // tells the analytics SDK the process is ending before
                                // ProcessPhoenix kills and relaunches the app.
                                ThreadPoolUtils.postToMainDelayed(() -> {
                                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                                    ProcessPhoenix.triggerRebirth(activity);
                                }, 2000);

                            }

                            @Override
                            public String changePageTitle() {
                                return "切换尾号";
                            }

                            @Override
                            public String showTitle() {
                                return "当前模拟设备id尾号";
                            }

                            @Override
                            public void test03(String s) {
                            }
                        });


        // Read once when the page is built, so both edit items below start with this value and
        // only show a later change when the page is built again.
        String phoneId = NetUtils.getPhoneId(AppContextUtils.getApplicationContext());

        //修改设备号
        DebugModelItem item1 =
                DebugModelItemEditFac.getDebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(phoneId, "编辑设备号", "编辑设备号", "编辑设备号\n(改成0变回原来的设备号)") {
                    // Typing "0" maps to "" so the original device id is restored; every other
                    // text, including an empty one, is passed on as given.
                    @Override
                    public boolean onChangeValue(Context context, String modify) {

                        if ("0".equals(modify)) {
                            modify = "";
                        }
                        setDeviceId(modify);

                        //清理缓存
                        DataCleanUtils.cleanAllData(activity);

                        ToastUtils.makeText(activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();

                        ThreadPoolUtils.postToMainDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);

                        // Returns false even though the id was already changed; the channel and
                        // pversion handlers return true when their change succeeds.
                        return false;
                    }

                    @Override
                    public void test03(String s) {
                    }

                });


        //生成随机设备id
        DebugModelItem item2 =
                DebugModelItemEditFac.getDebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(phoneId, "编辑设备号", "随机设备号，不是输入直接点保存", "随机设备号\n(改成0变回原来的设备号)") {
                    // Unlike the item above, this handler fills in a generated id when the box is
                    // left empty, so saving without typing gives a new random-like id.
                    @Override
                    public boolean onChangeValue(Context context, String modify) {

                        // "0" is checked first, so it still restores the original id and never
                        // triggers generation.
                        if ("0".equals(modify)) {
                            modify = "";
                        } else if (TextUtils.isEmpty(modify)) {
                            //生成随机设备id
                            modify = String.valueOf(System.currentTimeMillis());
                        }
                        // The value passed on is one of three kinds: "", the text the tester
                        // typed, or the current epoch time in milliseconds written out as digits.
                        setDeviceId(modify);

                        //清理缓存
                        DataCleanUtils.cleanAllData(activity);

                        ToastUtils.makeText(activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();

                        ThreadPoolUtils.postToMainDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);

                        // Returns false after scheduling the restart, the same as the manual
                        // device id item.
                        return false;
                    }

                    @Override
                    public void test03(String s) {
                    }

                });

        //修改渠道号
        DebugModelItem item3 =
                new DebugModelItemEditFac()
                        .initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                            @Override
                            public String defaultValue() {
                                // Shows the channel read from the installed APK as the starting
                                // text of the edit box.
                                String channelFromApk = ChannelUtils.getChannelFromApk(AppContextUtils.getApplicationContext());

                                return channelFromApk;
                            }

                            @Override
                            public boolean onChangeValue(Context context, String modify) {

                                // An empty input is rejected with false and nothing changes, so
                                // "0" is the only way to restore the original channel.
                                if (TextUtils.isEmpty(modify)) {
                                    return false;
                                }

                                modify = "0".equals(modify) ? "" : modify;

                                // The change goes through the application context and is applied
                                // in place, with no data clearing and no restart, unlike the
                                // server and device id items.
                                DebugInfoChanger.changeChannel(AppContextUtils.getApplicationContext(), modify);

                                ToastUtils.showSingleToast(context, "修改渠道号成功");

                                return true;
                            }

                            @Override
                            public String rightButtonShow() {
                                return "修改渠道号";
                            }

                            @Override
                            public String showTitle() {
                                return "当前ApkChanne\n(改成0变回原来的渠道号)";
                            }

                            @Override
                            public String editDialogTitleShow() {
                                return "修改渠道号";
                            }

                            @Override
                            public void test03(String s) {
                            }

                        });

        //修改pversion
        DebugModelItem item4 =
                new DebugModelItemEditFac()
                        .initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                            @Override
                            public String defaultValue() {
                                // Shows the current debug pversion as a decimal string;
                                // concatenating it with "" turns the int into text.
                                int debugPversion = DebugPversionManager.getInstance().getDebugPversion();
                                return debugPversion + "";
                            }

                            @Override
                            public boolean onChangeValue(Context context, String modify) {

                                // An empty input returns false without a toast and changes
                                // nothing.
                                if (TextUtils.isEmpty(modify)) {
                                    return false;
                                }

                                try {
                                    // Text such as "12a", or a number past the int range such as
                                    // "99999999999", throws NumberFormatException and falls
                                    // through to the catch below.
                                    int pversion = Integer.parseInt(modify);

                                    // Any value that parses is stored, 0 included, and the toast
                                    // confirms it; the value only passes through this setter, with
                                    // no restart here.
                                    DebugPversionManager.getInstance().setDebugPversion(pversion);

                                    ToastUtils.showSingleToast(AppContextUtils.getApplicationContext(), "修改pversion成功");

                                    return true;

                                } catch (NumberFormatException e) {

                                    // Non-numeric input shows this toast and returns false, and
                                    // the stored pversion stays as it was.
                                    ToastUtils.showSingleToast(AppContextUtils.getApplicationContext(), "输入内容不是数字类型");

                                    return false;
                                }
                            }

                            @Override
                            public String rightButtonShow() {
                                return "修改pversion";
                            }

                            @Override
                            public String showTitle() {
                                return "当前pversion\n改为0恢复原始pversion";
                            }

                            @Override
                            public String editDialogTitleShow() {
                                return "修改pversion";
                            }

                            @Override
                            public void test03(String s) {
                            }

                        });


        // Items are appended in the order they were built: server, suffix, edited id, random id,
        // channel and pversion.
        return DebugModel.newDebugModel(AppContextUtils.getApplicationContext(), "信息修改")
                .appendItem(switchServer)
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3)
                .appendItem(item4);
    }


    /**
     * Public so the server switch item can also be built on its own; the Activity is captured for
     * the same clear-and-restart flow used by the device id items.
     */
    public static DebugModelItem getSwitchServer(Activity activity) {
        DebugModelItem item = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

                    @Override
                    public String defaultChange() {

                        StringBuilder stringBuilder = new StringBuilder();

                        // Current host; the labels below are chosen by exact string equality, so
                        // any difference in scheme or trailing slash leaves the label out.
                        String host = NetUtils.getHost(true);

                        if (ServerConsts.NORMAL_DATA_SERVER_ADDRESS.equals(host)) {
                            stringBuilder.append("正式域名服务器");
                        } else if ("https://test.game-server.example/".equals(host)) {
                            stringBuilder.append("测试域名服务器");
                        } else if ("http://pre.game-server.example/".equals(host)) {
                            stringBuilder.append("预部署域名服务器");
                        } else if ("http://dev.gift-server.example/".equals(host)) {
                            stringBuilder.append("开发域名服务器");
                        }

                        stringBuilder.append("\n").append(host);

                        return stringBuilder.toString();
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {

                        // Four options whose data is the full host URL; these strings must match
                        // the comparisons in defaultChange and onChangeValue exactly.
                        List<ExpandItem<String>> data = new ArrayList<>();

                        data.add(new ExpandItem<String>() {
                            @Override
                            public String data() {
                                return ServerConsts.NORMAL_DATA_SERVER_ADDRESS;
                            }

                            @Override
                            public String showTitle() {
                                return "正式域名服务器";
                            }

                            @Override
                            public void test03(String s) {
                            }
                        });



                        data.add(new ExpandItem<String>() {
                            @Override
                            public String data() {
                                return "https://test.game-server.example/";
                            }

                            @Override
                            public String showTitle() {
                                return "测试域名服务器";
                            }

                            @Override
                            public void test03(String s) {
                            }
                        });



                        data.add(new ExpandItem<String>() {
                            @Override
                            public String data() {
                                return "http://pre.game-server.example/";
                            }

                            @Override
                            public String showTitle() {
                                return "预部署域名服务器";
                            }

                            @Override
                            public void test03(String s) {
                            }
                        });

                        data.add(new ExpandItem<String>() {
                            @Override
                            public String data() {
                                return "http://dev.gift-server.example/";
                            }

                            @Override
                            public String showTitle() {
                                return "开发域名服务器";
                            }

                            @Override
                            public void test03(String s) {
                            }
                        });


                        return data;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> item) {

                        String data = item.data();

                        // Picking the host already in use returns early, so there is no data wipe
                        // and no restart.
                        if (NetUtils.getHost(true).equals(data)) {

                            return;
                        }

                        // The new host is stored before the data is cleared and the process is
                        // restarted.
                        TestHostManager.getInstance().setTestHost(data);
                        //清理缓存
                        DataCleanUtils.cleanAllData(activity);

                        // Same toast and delayed restart sequence as the device id handlers, so
                        // the process relaunches with the stored host.
                        ToastUtils.makeText(activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();

                        ThreadPoolUtils.postToMainDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);

                    }

                    @Override
                    public String changePageTitle() {
                        return "切换服务器";
                    }

                    @Override
                    public String showTitle() {

                        return "当前服务器";
                    }

                    @Override
                    public void test03(String s) {
                    }

                });

        // The item is returned without being appended to a page; getInformationEdit places it
        // first on its own page.
        return item;
    }

    /**
     * 设置deviceid
     */
    private static void setDeviceId(String deviceId) {

        // Every device id change in this class goes through here; "" is the value the handlers use
        // to restore the original id.
        DebugInfoChanger.changeDeviceId(deviceId);
    }
}
