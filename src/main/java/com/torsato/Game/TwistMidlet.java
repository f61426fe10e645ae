/*
 * Entry point of the app and owner of the ad banners. startApp publishes the midlet and the
 * Display in static fields, sets key-only mode from the platform name and shows a full-screen ad.
 * The main-app callbacks then fetch an ad slot id, create both AdClients and show the splash
 * screen. Screens claim the upper or lower 240×22 banner with registerForUP or registerForDown,
 * either of which starts an AdLoader thread if none is alive. paintAd, adClicked and the
 * unregister methods share the slot coordinates, and negative coordinates keep a banner off screen
 * and out of hit tests.
 */
package com.torsato.Game;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdClient;
import unnamed.AppFlags;
import unnamed.FullScreenAd;
import unnamed.MainAppCallbacks;
import unnamed.MainMenuScreen;
import unnamed.NameValue;
import unnamed.SoundManager;
import unnamed.SplashCanvas;

public class TwistMidlet extends MIDlet implements MainAppCallbacks {

	public static TwistMidlet mMidlet;
	public static Display mDisplay;
	public static SoundManager soundManger;

	private String vservAppId;
	private Displayable savedDisplayable;

	//Ads stuff
	private AdClient topAd;
	private AdClient bottomAd;
	private NameValue upAdData;
	private NameValue downAdData;

	private String buzzAppId;
	private int adSlotId;

	private boolean upAdActive;
	private boolean downAdActive;
	private boolean adRunning;

	public static Image mAdUpImage;
	public static Image mAdDownImage;
	public static RegionListener mCallBack;

	private int upX;
	private int upY;
	private int downX;
	private int downY;
	private int downWidth, upWidth;
	private int downHeight, upHeight;
	private Thread adThread;

	public TwistMidlet(){
		buzzAppId = getAppProperty("BUZZ_CITY_APP_ID");
	}

	/**
	 * Main callback which signals to start the midlet loading
	 */
	public void startApp() {
		mMidlet=this;
		mDisplay=Display.getDisplay(this);
		// Key-only mode is chosen when the platform string starts with either of two prefixes;
		// screens then use a back Command instead of on-screen back and home buttons.
		AppFlags.keyOnlyMode=(System.getProperty("microedition.platform").startsWith("Nokia501") || System.getProperty("microedition.platform").startsWith("Nokia502"));
		vservAppId=getAppProperty("VSERV_APP_ID");
		Hashtable property=new Hashtable();
		property.put("zoneId",vservAppId);
		property.put("showAt","start");
		new FullScreenAd(this, property);
	}

	public void constructorMainApp(){

	}

	public void resumeMainApp(){
		// Shows the screen that showMiddleAd saved.
		Display.getDisplay(this).setCurrent(savedDisplayable);
	}

	public void startMainApp(){
		// registerAd does a blocking network read before the splash screen appears.
		registerAd();
		mDisplay.setCurrent(new SplashCanvas());
		soundManger=new SoundManager();
	}

	public void pauseApp(){

	}

	public void destroyApp(boolean unconditional) {

	}

	public void startMainMenu(){
		showMiddleAd(new MainMenuScreen());
	}

	public void exitApp() {
		destroyApp(true);
		Hashtable property=new Hashtable();
		property.put("zoneId",vservAppId);
		property.put("showAt","end");
		new FullScreenAd(this, property);
	}

	public void showMiddleAd(Displayable displayable){
		// The screen is kept so resumeMainApp can show it later.
		savedDisplayable=displayable;
		Hashtable property=new Hashtable();
		property.put("zoneId",vservAppId);
		property.put("showAt","mid");
		new FullScreenAd(this, property);
	}

	public void registerAd() {
		HttpConnection httpConn = null;
		InputStream in = null;
		try {
            // The URL is the app property read in the constructor. The first five bytes of the
            // response, trimmed, are parsed as the slot number. On any failure adSlotId keeps its
            // prior value, 0 on the first call, and both clients are still created.
            httpConn = (HttpConnection) Connector.open(buzzAppId);
            in = httpConn.openInputStream();
            byte[] data = new byte[5];
            in.read(data);
            String adslot = new String(data);
            adslot = adslot.trim() ;
           adSlotId = Integer.parseInt(adslot);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
        finally {
        	try {
        		if (in != null) in.close();
        		if (httpConn != null) httpConn.close();
        	} catch (Exception ignore) {
        	}
        }

        topAd = new AdClient(adSlotId,4,this);
        bottomAd = new AdClient(adSlotId,4,this);

        // -4000 keeps both banners off screen and unclickable until a screen registers for one.
        upX=-4000;
        upY=-4000;
        downX = -4000;
        downY = -4000;
	}

	private void startAdThread() {
		adThread = new Thread(new AdLoader(this));
        adThread.start();
	}

	public void unregisterAd() {
		// Parks both slots off screen, stops the loader loop and interrupts its sleep so the
		// thread can end.
		upX=-2000;
    	upY=-2000;
        downX = -2000;
        downY = -2000;
        adRunning = false;
        downAdActive = false;
        upAdActive = false;
        mCallBack = null;

        try {
			adThread.interrupt();
		} catch (Exception ignore) {
		}
	}

	public void paintAd(Graphics g) {

		if(mAdUpImage != null) {
			g.drawImage(mAdUpImage, upX, upY, 0);
		}
		if(mAdDownImage != null) {
			g.drawImage(mAdDownImage, downX, downY, 0);
		}


	}

	public void registerForUP(RegionListener listener) {

		// Returns early if the upper slot is already active, so the current listener is kept.
		if(upAdActive)
			return;
		upAdActive = true;
		mCallBack = listener;
		upX = 0;
		upY = 0;
		upWidth = 240;
		upHeight = 22;

		adRunning = true;

		 // A new AdLoader starts only when none is alive, so two loaders never run at once.
		 if(adThread == null || (!adThread.isAlive()))
	        	startAdThread();

	}

	public void registerForDown(RegionListener listener) {

		downAdActive = true;
		// Unlike registerForUP, this always replaces the listener.
		mCallBack = listener;
		downX = 0;
		downWidth = 240;
		downHeight = 22;
		// Puts the lower banner at y 298, the bottom 22 pixels of a 320-pixel-tall layout.
		downY = 320 - downHeight;

		adRunning = true;
		if(adThread == null || (!adThread.isAlive()))
        	startAdThread();
	}

	/**
	 * The hit test includes the edges, and a banner takes clicks only once its image has loaded.
	 */
	public void adClicked(int x, int y) {
		if (mAdUpImage != null) {
			if ((x >= upX && x <= upX + upWidth)
					&& (y >= upY && y <= upY + upHeight)) {
				topAd.handleClick();
			}
		}
		if (mAdDownImage != null) {
			if ((x >= downX && x <= downX + downWidth)
					&& (y >= downY && y <= downY + downHeight)) {
				bottomAd.handleClick();
			}
		}
	}

	/**
	 * Rescales on every call: the upper banner becomes 240 wide at y 40 and the lower one 80 wide
	 * at the bottom, both using the upper height.
	 */
	public void paintscaledad(Graphics g, int width){
		if(mAdUpImage!=null) {
			g.drawImage(GameOverScreen.scaleImage(mAdUpImage,240,upHeight),0,40, 0);
		}
		if(mAdDownImage != null) {
			g.drawImage(GameOverScreen.scaleImage(mAdDownImage,80,upHeight),0,320 - upHeight, 0);
		}
	}

	public void unregisterUp() {
		upX=-2000;
    	upY=-2000;
    	upAdActive = false;
	}

	public void unregisterDown() {
		downX = -2000;
        downY = -2000;
        downAdActive = false;
	}

	/**
	 * These static accessors give AdLoader access to the private ad state.
	 */
	static boolean isAdRunning(TwistMidlet midlet) {
		return midlet.adRunning;
	}

	static boolean isUpAdActive(TwistMidlet midlet) {
		return midlet.upAdActive;
	}

	static AdClient getTopAd(TwistMidlet midlet) {
		return midlet.topAd;
	}

	static NameValue setUpAdData(TwistMidlet midlet, NameValue data) {
		midlet.upAdData = data;
		return data;
	}

	static NameValue getUpAdData(TwistMidlet midlet) {
		return midlet.upAdData;
	}

	static int getUpWidth(TwistMidlet midlet) {
		return midlet.upWidth;
	}

	static int getUpHeight(TwistMidlet midlet) {
		return midlet.upHeight;
	}

	static int getUpX(TwistMidlet midlet) {
		return midlet.upX;
	}

	static int getUpY(TwistMidlet midlet) {
		return midlet.upY;
	}

	static boolean isDownAdActive(TwistMidlet midlet) {
		return midlet.downAdActive;
	}

	static AdClient getBottomAd(TwistMidlet midlet) {
		return midlet.bottomAd;
	}

	static NameValue setDownAdData(TwistMidlet midlet, NameValue data) {
		midlet.downAdData = data;
		return data;
	}

	static NameValue getDownAdData(TwistMidlet midlet) {
		return midlet.downAdData;
	}

	static int getDownWidth(TwistMidlet midlet) {
		return midlet.downWidth;
	}

	static int getDownHeight(TwistMidlet midlet) {
		return midlet.downHeight;
	}

	static int getDownX(TwistMidlet midlet) {
		return midlet.downX;
	}

	static int getDownY(TwistMidlet midlet) {
		return midlet.downY;
	}
}
