/*
 * Connects the game base to the UC game SDK. Binding sets the channel fields and starts
 * initialization when the network is up. Login hands off to LoginCallback, and a successful login
 * leads to a background sid check against the UC server; that check sets the account id and
 * reports the login to native code. SDK calls that touch the UI are wrapped in runnables posted to
 * the activity's UI thread, while verifySid blocks and runs off that thread. Payment, role
 * submission and exit call the SDK directly.
 */
package unnamed;

import android.app.AlertDialog;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.dy.loli.util.NativeMethods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class UcSdkAdapter
extends GameBase {
    /**
     * Amount for each product index passed to pay. pay uses id directly as the index, so valid ids
     * are 0 to 6; for example, id 3 charges 98. A larger id throws ArrayIndexOutOfBoundsException
     * before the SDK is called.
     */
    private static final int[] PRICES = new int[] {6, 30, 50, 98, 198, 328, 648};
    /**
     * A single PayCallback is created in the constructor and reused for every payment.
     */
    private UCCallbackListener payCallback;
    /**
     * Starts true, so passServerInfo submits role data only on its first call for each adapter.
     */
    private boolean roleDataPending;

    public UcSdkAdapter() {
        this.payCallback = new PayCallback(this);
        this.roleDataPending = true;
        Logger.logDebug(this, "created !!!");
    }

    /**
     * Posts data as UTF-8 bytes with a form-urlencoded content type and 20-second connect and read
     * timeouts, and returns the response body with each line followed by CRLF. Any failure is
     * printed and returns whatever was read so far, possibly an empty string, so callers must cope
     * with text that is not JSON.
     */
    private String postRequest(String url, String data) {
        StringBuffer sb = new StringBuffer();
        BufferedReader in = null;
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpParams params = client.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpPost.setEntity(new ByteArrayEntity(data.getBytes("UTF-8")));
            HttpEntity resEntity = client.execute(httpPost).getEntity();
            in = new BufferedReader(new InputStreamReader(resEntity.getContent()));
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
            }
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Shutting down the connection manager releases this call's client; every request
            // builds a new one.
            client.getConnectionManager().shutdown();
        }
        return sb.toString();
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes. The result is always 32 characters,
     * because bytes below 16 get a leading zero: byte 0x0a becomes 0a, not a.
     */
    public static String md5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(inStr.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // If MD5 is unavailable, the whole process exits instead of the method returning.
            System.exit(-1);
        }
        catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        byte[] byteArray = md5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        int i = 0;
        while (i < byteArray.length) {
            // Masking with 255 turns negative bytes into the range 0 to 255 before they are
            // formatted.
            if (Integer.toHexString(255 & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(255 & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(255 & byteArray[i]));
            }
            ++i;
        }
        return md5StrBuff.toString();
    }

    /**
     * Blocking, so it must run off the UI thread; SidVerifyThread calls it. It shows progress and
     * posts a signed ucid.user.sidInfo request to serverUrl. On state code 1 with a non-empty
     * ucid, it sets accountId, reports the login to native code and shows the float button, then
     * dismisses progress.
     */
    final void verifySid(String sid) {
        this.activity.runOnUiThread(new LoadingRunnable(this));
        long time = System.currentTimeMillis();
        // The signature input is the cpId, the sid key-value pair and the key string joined with
        // no separators, and it is then hashed by md5.
        String sign = "43555sid=" + sid + "YOUR_UC_API_KEY";
        String body = "{\"sid\":\"" + sid + "\"}";
        // The request id is the current time in milliseconds. The game block repeats the cpId and
        // gameId used in initSdk.
        body = "{\"id\":" + time + ",\"service\":\"ucid.user.sidInfo\",\"data\":" + body + ",\"game\":{\"cpId\":43555,\"gameId\":544833,\"channelId\":\"2\",\"serverId\":0},\"sign\":\"" + UcSdkAdapter.md5(sign) + "\"}";
        String response = this.postRequest(this.serverUrl, body);
        try {
            JSONObject data;
            JSONObject jsonRootObj = new JSONObject(response);
            // getString throws JSONException when id is missing, which skips the rest of the
            // parsing; the value itself is not used.
            jsonRootObj.getString("id");
            JSONObject state = jsonRootObj.getJSONObject("state");
            // getJSONObject throws rather than returning null, so a missing state or data object
            // also lands in the catch block.
            if (state != null && state.optInt("code") == 1 && (data = jsonRootObj.getJSONObject("data")) != null) {
                String ucid = data.getString("ucid");
                if (ucid != null && ucid.length() > 0) {
                    // The channel name is appended, so with the channel set in bindActivity the
                    // account id is the ucid followed by auc.
                    this.accountId = ucid + this.channelName;
                    NativeMethods.sendLoginRequest(this.accountId, "");
                    this.showFloatButton();
                }
            }
        }
        catch (JSONException e) {
            Logger.logWarnParts(this, e);
        }
        // Reached after normal completion or a JSONException. Other exceptions propagate to
        // SidVerifyThread, which dismisses progress itself.
        this.activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * Creation is separate from showing: LoginCallback creates the button, and verifySid shows it
     * only after a successful check.
     */
    final void createFloatButton() {
        this.activity.runOnUiThread(new CreateFloatButtonRunnable(this));
    }

    final void destroyFloatButton() {
        this.activity.runOnUiThread(new DestroyFloatButtonRunnable(this));
    }

    /**
     * Registers the logout listener before initializing so that logout notifications reach
     * LogoutCallback. A registration failure is ignored and initialization still goes ahead. This
     * runs on bind when the network is up, and again when the login or logout callbacks receive
     * code -10.
     */
    final void initSdk() {
        try {
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutCallback(this));
        }
        catch (UCCallbackListenerNullException e) {
            // empty catch block
        }
        try {
            GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(43555);
            gpi.setGameId(544833);
            gpi.setServerId(0);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            // Portrait orientation and the widget login UI are set before initSDK is called, and
            // SDK debug logging is turned on.
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            UCGameSDK.defaultSDK().initSDK(this.activity, UCLogLevel.DEBUG, false, gpi, new InitCallback(this));
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(int id) {
        PaymentInfo paymentInfo = new PaymentInfo();
        // The custom info holds user info slot 0, the one-based product number and accountId; for
        // example, id 2 gives "...:3:..." and an amount of 50.
        paymentInfo.setCustomInfo(NativeMethods.getUserInfo(0) + ":" + (id + 1) + ":" + this.accountId);
        paymentInfo.setServerId(0);
        paymentInfo.setRoleId(this.accountId);
        paymentInfo.setRoleName(NativeMethods.getUserInfo(2));
        paymentInfo.setGrade(NativeMethods.getUserInfo(3));
        paymentInfo.setTransactionNumCP(this.buildOrderId());
        paymentInfo.setAmount(UcSdkAdapter.PRICES[id]);
        try {
            UCGameSDK.defaultSDK().pay(this.activity, paymentInfo, this.payCallback);
        }
        catch (UCCallbackListenerNullException e) {
            // empty catch block
        }
    }

    @Override
    public boolean share(String content, int shareType) {
        return WeChatShare.getInstance().share(content, shareType);
    }

    @Override
    public void bindActivity() {
        // The channel fields are assigned after the base binding and before init, so that later
        // verification reads the right serverUrl and channelName.
        super.bindActivity();
        this.clientVersion = 0;
        this.channel = 1005;
        this.channelName = "auc";
        this.serverUrl = "https://sdk.g.uc.cn/ss/";
        this.appId = "YOUR_WECHAT_APP_ID";
        this.useVersionCheck = true;
        WeChatShare.getInstance().init(Cocos2dxActivity.getContext());
        this.init();
    }

    @Override
    public void init() {
        this.initSdkIfOnline();
    }

    @Override
    public void login() {
        this.activity.runOnUiThread(new LoginRunnable(this));
    }

    @Override
    public void passServerInfo() {
        // The flag is cleared before the JSON is built, so a failure while building or submitting
        // is swallowed and never retried. Zone id and zone name come from native user info slots 0
        // and 4.
        if (this.roleDataPending) {
            this.roleDataPending = false;
            try {
                JSONObject ucGameRoleInfo = new JSONObject();
                ucGameRoleInfo.put("roleId", this.accountId);
                ucGameRoleInfo.put("roleName", NativeMethods.getUserInfo(2));
                ucGameRoleInfo.put("roleLevel", NativeMethods.getUserInfo(3));
                ucGameRoleInfo.put("zoneId", NativeMethods.getUserInfo(0));
                ucGameRoleInfo.put("zoneName", NativeMethods.getUserInfo(4));
                UCGameSDK.defaultSDK().submitExtendData("loginGameRole", ucGameRoleInfo);
            }
            catch (Exception jsonError) {}
        }
    }

    @Override
    public void showFloatButton() {
        this.activity.runOnUiThread(new ShowFloatButtonRunnable(this));
    }

    @Override
    public void hideFloatButton() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
        // The SDK's exit result goes to ExitCallback, which acts only on code -702.
        UCGameSDK.defaultSDK().exitSDK(this.activity, new ExitCallback(this));
    }

    /**
     * With no network, it shows a dialog whose buttons open system settings or start the exit, and
     * skips initialization. Otherwise it initializes the SDK directly.
     */
    public void initSdkIfOnline() {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            dialogBuilder.setMessage("\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u8bbe\u7f6e\u7f51\u7edc");
            dialogBuilder.setPositiveButton("\u8bbe\u7f6e", new SettingsClickListener(this));
            dialogBuilder.setNegativeButton("\u9000\u51fa", new CancelClickListener(this));
            dialogBuilder.show();
            return;
        }
        this.initSdk();
    }
}
