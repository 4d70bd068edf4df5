/*
 * Bridges a Unity player activity to Android features the game calls into: opening a page in
 * WebJumpActivity, launching one of two apps (or a web page when the app is missing), installing
 * an APK through the pm shell command, and sharing an image or web link through the Umeng share
 * API. onCreate stores the instance in the static m_activity and m_context fields, which the
 * static InstallGameApk and excuteShare read, so onCreate must run before they are called. The
 * lifecycle overrides forward pause, resume and quit to the Unity player, and pass activity
 * results to UMShareAPI so share callbacks can arrive.
 */
package com.renrilin.land;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class MainActivity extends UnityPlayerActivity 
{
	/**
	 * Set in onCreate; the static methods below use it for the package name, share actions and
	 * image contexts.
	 */
	public static Activity m_activity;
	public static Context m_context;
	
	/**
	 * Package name that OpenWang checks for and launches.
	 */
	public static String wangPackname = "com.tencent.tmgp.sgame";//王者完整包名
	public static String chiPackname = "com.tencent.tmgp.pubgmhd";//吃鸡完整包名
	
	/**
	 * Cached in onCreate and used by OpenWang and OpenChi to get launch intents.
	 */
	public PackageManager packageManager;
	/**
	 * Shared by OpenWang and OpenChi, and overwritten on each call.
	 */
	public Intent intent;
	
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		packageManager = getPackageManager();
		m_activity = this;
		m_context = this;
	}
	
	/**
	 * Passes url and title as the "jumpUrl" and "title" extras, which WebJumpActivity.onCreate
	 * reads back under the same keys.
	 */
	public void StartWebView(String url,String title)
	{
		System.out.println(title);
		Intent intent = new Intent(m_activity, WebJumpActivity.class);
		intent.putExtra("jumpUrl", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	//打开腾讯游戏《王者荣耀》
	public void OpenWang()
	{
		// An installed package is started through its launch intent; otherwise the fallback page
		// is opened with ACTION_VIEW by whichever app handles it.
		if(checkPackInfo(wangPackname))
		{
			intent = packageManager.getLaunchIntentForPackage(wangPackname);
			startActivity(intent);
		}
		else
		{
			intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://pvp.qq.com/"));
			startActivity(intent);
		}
	}
	//打开腾讯游戏《绝地求生：刺激战场》
	public void OpenChi()
	{
		if(checkPackInfo(chiPackname))
		{
			intent = packageManager.getLaunchIntentForPackage(chiPackname);
			startActivity(intent);
		}
		else
		{
			intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://pg.qq.com/zlkdatasys/pc20180910/index.shtml"));
			startActivity(intent);
		}
	}
	
	 /**
	  * Returns true only when the package manager knows the package; a NameNotFoundException
	  * leaves packageInfo null, so the result is false.
	  */
	 private boolean checkPackInfo(String packname) {
		 PackageInfo packageInfo = null;
		 try {
		 packageInfo = getPackageManager().

		 getPackageInfo(packname, 0);

	 }

		 catch (PackageManager.NameNotFoundException e) {
		 e.printStackTrace();

	  }

		 return packageInfo !=null;

	 }
	
	//安装应用
	 public static String InstallGameApk(String apkPath)
	 {
	    // Returns "3" for an empty path or a missing or empty file, "1" when pm's standard output
	    // contains "Success" or "success", and otherwise "2".
	    Process process = null;
	    BufferedReader successResult = null;
	    BufferedReader errorResult = null;
	    StringBuilder successMsg = null;
	    StringBuilder errorMsg = null;
	    try 
	    {
	    	// A null or empty path stops here with "3" before any process is started.
	    	if (apkPath == null || apkPath.length() == 0)
	    	{
	    		return "3";
	    	}
	    	File apkFile = new File(apkPath);
	        // File.length() is 0 for a file that does not exist, so this check also rejects
	        // missing paths and empty files.
	        if (apkFile == null || apkFile.length() <= 0 || !apkFile.exists() || !apkFile.isFile()) 
	        {
	            return "3";
	        }
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
	        {
	            // From API 24, "-i" records this app's package as the installer, and "-r" replaces an
	            // existing install.
	            ProcessBuilder processBuilder = new ProcessBuilder("pm", "install", "-i", m_activity.getPackageName(), "-r", apkPath);
	            successMsg = new StringBuilder();
	            errorMsg = new StringBuilder();
	            process = processBuilder.start();
	            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
	            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
	            String s;
	            // Standard output is read to its end before standard error. For example, pm
	            // printing "Success" leaves successMsg as "Success", and the method returns "1".
	            while ((s = successResult.readLine()) != null) 
	            {
	                successMsg.append(s);
	            }
	            while ((s = errorResult.readLine()) != null) 
	            {
	                errorMsg.append(s);
	            }
	        } 
	        else 
	        {
	            // Before API 24 the installer flag is left out; output is collected the same way
	            // as in the branch above.
	            ProcessBuilder processBuilder = new ProcessBuilder("pm", "install", "-r", apkPath);
	            successMsg = new StringBuilder();
	            errorMsg = new StringBuilder();
	            process = processBuilder.start();
	            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
	            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
	            String s;

	            while ((s = successResult.readLine()) != null) 
	            {
	                successMsg.append(s);
	            }

	            while ((s = errorResult.readLine()) != null) 
	            {
	                errorMsg.append(s);
	            }
	        }
	    } 
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	    finally {
	        // The finally block closes both readers and destroys the process whether the install
	        // worked or threw.
	        try {
	            if (successResult != null) {
	                successResult.close();
	            }
	            if (errorResult != null) {
	                errorResult.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        if (process != null) {
	            process.destroy();
	        }
	    }
	    // Lines are joined without separators, so this is a substring check over all the output;
	    // an output such as "Failure [...]" gives "2".
	    return successMsg.toString().contains("Success") || successMsg.toString().contains("success") ? "1" : "2";
     }
	 
	 /**
	     * @param shareType 4.图片分享 其他.网页分享
	     * @param shareWay 1.微信好友 其他.微信朋友圈
	     */
	    public static void excuteShare(String shareTitle, String shareUrl, String shareDesc, int shareType, int shareWay) 
	    {
	        // shareWay 1 selects WEIXIN; any other value, such as 0 or 2, selects WEIXIN_CIRCLE.
	        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
	        switch (shareWay) {
	            case 1:// 微信好友
	                share_media = SHARE_MEDIA.WEIXIN;
	                break;
	            default:// 微信朋友圈
	                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
	                break;
	        }
	        // 是图片分享
	        if (shareType == 4) 
	        {
	            // For image shares, shareUrl is read as a local file path. No callback is set
	            // here, so Unity gets no result message for image shares.
	            UMImage image = new UMImage(m_activity, new File(shareUrl));
	            image.compressFormat = Bitmap.CompressFormat.PNG;
	            image.compressStyle = UMImage.CompressStyle.SCALE;

	            new ShareAction(m_activity).setPlatform(share_media).withMedia(image).share();

	        } 
	        else 
	        // 网页分享
	        {
	            // In the web branch, shareUrl is used both as the file path for the extra image
	            // and as the link being shared.
	            UMImage umImage = new UMImage(m_activity, new File(shareUrl));

	            UMWeb umWeb = new UMWeb(shareUrl);
	            // 标题
	            umWeb.setTitle(shareTitle);
	            // 缩略图
	            UMImage thumb = new UMImage( m_activity, R.drawable.app_icon);
	            // The link thumbnail always comes from the app_icon drawable, whatever shareUrl
	            // points to.
	            umWeb.setThumb(thumb);
	            // 描述
	            umWeb.setDescription(shareDesc);
	            // The listener reports the outcome to the Unity object "ShareUIPanel(Clone)" by
	            // calling OpenPromptsInfo with a message text; onStart sends nothing.
	            new ShareAction(m_activity).setPlatform(share_media).withMedia(umWeb).withExtra(umImage).setCallback(new UMShareListener() 
	            {
	                @Override
	                public void onStart(SHARE_MEDIA share_media) {

	                }

	                @Override
	                public void onResult(SHARE_MEDIA share_media) {
	                	UnityPlayer.UnitySendMessage("ShareUIPanel(Clone)","OpenPromptsInfo","分享成功!");
	                }

	                @Override
	                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
	                	UnityPlayer.UnitySendMessage("ShareUIPanel(Clone)","OpenPromptsInfo","分享失败!");
	                }

	                @Override
	                public void onCancel(SHARE_MEDIA share_media) {
	                	UnityPlayer.UnitySendMessage("ShareUIPanel(Clone)","OpenPromptsInfo","用户取消分享!!");
	                }
	            }).share();
	        }
	    }
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Passes results on so UMShareAPI can deliver share outcomes to the UMShareListener set in
    	// excuteShare.
    	UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    protected void onDestroy() 
    {
    	// The Unity player quits before super.onDestroy, and the share API is released after it.
    	mUnityPlayer.quit();
    	super.onDestroy();
    	UMShareAPI.get(this).release();
    }

	protected void onPause() 
	{
		super.onPause();
		// Pause and resume are mirrored to the Unity player after the superclass handles them.
		mUnityPlayer.pause();
	}

	protected void onResume() 
	{
		super.onResume();
		mUnityPlayer.resume();
	}
	/**
	 * Storage permission names; nothing in this class reads them.
	 */
	public static final String[] PERMISSIONS_STORAGE =new String[] {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

}
