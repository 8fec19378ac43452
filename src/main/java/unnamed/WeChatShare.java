/*
 * Sends text, a bundled image or a webpage link through the WeChat SDK's IWXAPI, to a chat session
 * or the timeline. The single lazily created instance must get init before share, since init
 * supplies the context and API object every sender uses, and init reads appId from
 * GameBase.getInstance, which must already be bound. share picks a sender by type and returns
 * whether the request was handed to the API.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltano.loli.uc.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;

public class WeChatShare {
	
	private Context context;
	private IWXAPI wxApi;
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static WeChatShare instance = null;
	
	private WeChatShare() {
	}
	
	public static WeChatShare getInstance()
	{
		if (instance == null) {
			instance = new WeChatShare();
		}
		
		return instance;
	}
	
    public void init(Context context) {
    	this.context = context;
    	wxApi = WXAPIFactory.createWXAPI(this.context, GameBase.getInstance().appId);
    }
    
    private String buildTransaction(final String type) {
        // Appends the current time to the type, e.g. "img1700000000000", so each request gets its
        // own transaction id; a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private boolean sendText(final String content,boolean isTimelineCb) {
        boolean result = false;
        // Null or empty text returns false without contacting the API.
        if (content != null && content.length() != 0) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = content;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = content;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            // True sends to the timeline, false to a chat session.
            req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            result = wxApi.sendReq(req);
        }
        return result;
    }
    private boolean sendImage(final String content,boolean isTimelineCb) {
        InputStream input = null;
    	Bitmap bitmap = null;
    	try {
    		// The bitmap is read from a fixed asset and the content argument is ignored; a failed
    		// open or decode leaves bitmap null and returns false.
    		input = context.getAssets().open("m_40022_icon.png");
    		bitmap = BitmapFactory.decodeStream(input);
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
            if (input != null) {
        		try {
        			input.close();
        		} catch (IOException e) {
        		}
            }
    	}
    	
    	if (bitmap != null)
    	{
	        WXImageObject imgObj = new WXImageObject(bitmap);
	
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = imgObj;
	
	        // The thumbnail is the same bitmap as a full-quality PNG; toPngBytes recycles it after
	        // encoding.
	        msg.thumbData = BitmapUtil.toPngBytes(bitmap, true);
	
	        msg.title = "ABC";
	        msg.description = "DEF";
	
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("img");
	        req.message = msg;
	        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
	        return wxApi.sendReq(req);
    	}
    	else
    	{
    		return false;
    	}
    }
    
	private boolean sendNotSupported(final String content,boolean isTimelineCb) {
		return false;
	}
	
    private boolean sendWebpage(final String content,boolean isTimelineCb) {
    	WXWebpageObject webpage = new WXWebpageObject();
        // Link, title and description all come from string resources; content is not used.
        webpage.webpageUrl =context.getResources().getString(R.string.wx_web_url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getResources().getString(R.string.wx_web_title);
        msg.description = context.getResources().getString(R.string.app_name);
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share);
        // The share icon is cropped to its top-left square and recycled after JPEG encoding.
        msg.thumbData = BitmapUtil.toSquareJpegBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return wxApi.sendReq(req);
    }
    
    /**
     * Records the type of the latest share call.
     */
    public int shareType = 0;
    /**
     * shareType picks the message kind: 0 text to timeline, 1 image to chat session, 2 always
     * false, 3 and 4 both a webpage to timeline, anything else false.
     */
    public boolean share(String content, int shareType) {
		boolean result = false;
		// Stored before dispatch, so it updates even when the type is not handled.
		this.shareType = shareType;
		switch (shareType) {
		case 0:
			result = sendText(content, true);
			break;
		case 1:
			result = sendImage(content, false);
			break;
		case 2:
			result = sendNotSupported(content, true);
			break;
		case 3:
			result = sendWebpage(content, true);
			break;
		case 4:
			result = sendWebpage(content, true);
			break;
		default:
			break;
		}
		return result;
	}
}
