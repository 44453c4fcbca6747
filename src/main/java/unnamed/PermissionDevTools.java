/*
 * Static helpers for permission type 40, per-rom permission config, an accessibility UI toggle, an
 * ad and escape decoding. requestAllPermissions shows a toast when nothing is missing and
 * otherwise asks PermissionRequester. fetchRomConfigs runs on its own thread. It reads rom ids
 * from a local JSON file, posts each one to the config service, and passes any reply with ret 1 to
 * saveConfigFile, which writes one file per rom id. decodeUnicodeEscapes is used on each reply
 * before it is parsed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.cmshow.CmShowAdLoader;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionRequester;
import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityUiHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermissionDevTools {
    public static void requestAllPermissions(Activity activity) {
        // Nothing missing for type 40: tell the user and stop.
        if (!WindowStateChecker.isPermissionMissing(activity, 40)) {
            AppInfoUtil.showToast(activity, "已获取全部权限");
            return;
        }
        // Requests only when the permission is not marked denied, unless DeviceRomUtils.isVivo()
        // is true, in which case it requests anyway.
        if (!WindowStateChecker.isPermissionDenied(activity, 40) || DeviceRomUtils.isVivo()) {
            PermissionRequester.requestPermissions(40, new DialerRequestHelper.FinishListener() {
                @Override
                public void onFinish(int result) {
                }
            }, activity);
        }
    }

    public static void fetchRomConfigs(final Context context){
        new Thread(){
            @Override
            public void run() {
                try {

                // Expects a JSON object with a rom_items array whose entries carry rom_id. Lines
                // are joined without separators, which JSON parsing tolerates.
                File destFile = new File("/sdcard/cm_cn_permission.json");
                FileReader fr = new FileReader(destFile);
                BufferedReader br = new BufferedReader(fr);
                StringBuffer sb = new StringBuffer();
                String line;
                while((line=br.readLine())!=null){
                    sb.append(line);
                }

                JSONObject object = new JSONObject(sb.toString());
                JSONArray items = object.getJSONArray("rom_items");

                System.out.println(items.length());

                // One POST with its own connection per rom id. Any exception jumps to the outer
                // catch and stops the remaining rom ids.
                for(int i=0;i<items.length();i++){
                    String rom_id = items.getJSONObject(i).optString("rom_id");
                    URL url = new URL("http://api-cmshow-sdk.cmcm.com/v3/cfg");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setReadTimeout(30000);
                    connection.setConnectTimeout(30000);

                    PrintWriter pw = new PrintWriter(connection.getOutputStream());
                    // Body is a small JSON object holding the rom id and a ver of 0.
                    pw.print("{\"rom_id\": \""+rom_id+"\", \"ver\": \"0\"}");
                    pw.flush();

                    InputStream is = connection.getInputStream();

                    BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    StringBuffer buffer = new StringBuffer();
                    String out;
                    while( (out = in.readLine()) != null) {
                        buffer.append(out);
                    }

                    System.out.println(buffer.toString());

                    String result = decodeUnicodeEscapes(buffer.toString());
                    System.out.println(result);
                    JSONObject json = new JSONObject(result);
                    // Only a reply with ret equal to 1 and a data field is saved; any other reply
                    // is skipped silently.
                    if(json.has("ret") && json.getInt("ret") == 1){
                        if(json.has("data")){
                            String data = json.optString("data");
                            System.out.println(data);
                            // The file is written before the parse check below, so data that is
                            // not JSON is still saved and only logged.
                            saveConfigFile(""+rom_id,data);
                            try {
                                // only checks that the saved payload parses as JSON
                                new JSONObject(data);

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }

                }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void finishOrRefresh(Context context) {
        // Finishes the activity when the helper's UI is showing, otherwise shows it. The finish
        // branch casts, so context must be an Activity there.
        if(AccessibilityUiHelper.of(context).isShowing()) {

            ((Activity) context).finish();
        }else{
            AccessibilityUiHelper.of(context).show();
        }
    }

    private static void saveConfigFile(String rom_id,String data) {
        try {
            File baseDir = new File("/sdcard/pconfig");
            File file = new File("/sdcard/pconfig/"+rom_id+".json");
            // Skips any rom id whose resolved path leaves /sdcard/pconfig, for example "../x",
            // which resolves to /sdcard/x; such ids return without error.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                return;
            }
            // Overwrites any existing file for that rom id. The directory is not created here, so
            // if it is absent FileWriter throws and the exception is only printed.
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(data);       //开始写数据
            bw.close();
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    public static void requestCmShowAd(Context context) {
        // show() is called straight after load(), without waiting for the finish listener.
        CmShowAdLoader loader = new CmShowAdLoader(40, 0);
        loader.setFinishListener(new DialerRequestHelper.FinishListener() {
            @Override
            public void onFinish(int result) {

            }
        });
        loader.load(context, null);
        loader.show();
    }

    public static String decodeUnicodeEscapes(String encoded) {
        // Group 1 is the whole escape and group 2 its four hex digits.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(encoded);
        String decoded = encoded;
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            decoded = decoded.replace(matcher.group(1), ch + "");
        }
        return decoded;
    }
}
