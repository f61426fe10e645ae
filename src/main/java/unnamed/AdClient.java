package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class AdClient {
	
	private static String[] cids;
	private static String[] unusedNames;
	private String configBase;
	private String clickUrl;
	private String adBase;
	private String appClickUrl;
	private String[][] ads;
	private final MIDlet midlet;
	private String extraParams;
	private int adId;
	private String storeName;
	private int imageSize;
	private int adIndex;
	private String trackingUrl;
	private String adType;
	private Date lastUpdated;
	private int itemIndex;
	private String timestamp;
	private RecordStore cacheStore;
	private int storeUsers;
	private String userAgent;
	private Image[] images;
	private Timer timer;
	private StatusUpdateTask refreshTask;
	private NameValue adView;
	private String[] adLines;
	private String[] adFields;
	private static int questionCount;
	private static String pendingName;
	private static String pendingMessage;
	private int partnerId;
	private String responseBody;
	private static boolean[] hasQuestion;
	private static String[] showUrls;
	private static String[] questions;
	private static String[] bgColors;
	private static String[] clickUrls;
	private static String[] redirectUrls;
	private boolean[] mediaFlags;
	private static int refreshMinutes;
	private static boolean initialized;
	private static boolean unusedFlag;
	private Display display;
	private Displayable currentDisplayable;
	private String callNumber;
	private String smsNumber;
	private String smsBody;
	private String actionType;
	private String title;
	private String subtitle;
	private String mediaType;
	private String landingUrl;
	private String linkUrl;
	private boolean textMode;
	private Form form;
	private boolean landingMode;
	private static String showUrl;
	private boolean enabled;
	private HttpConnection connection;
	private InputStream stream;
	private static boolean unusedFlag2;
	private static String midpVersion;
	private static int profileVersion;
	
	static {
		AdClient.pendingName = "";
		AdClient.pendingMessage = "";
		AdClient.unusedNames = null;
		AdClient.cids = null;
		AdClient.initialized = false;
		AdClient.showUrls = null;
		AdClient.questions = null;
		AdClient.bgColors = null;
		AdClient.clickUrls = null;
		AdClient.redirectUrls = null;
		AdClient.unusedFlag = false;
		AdClient.refreshMinutes = 10;
		AdClient.unusedFlag2 = false;
		AdClient.showUrl = "http://show.buzzcity.net/showpng.php?";
		AdClient.midpVersion = null;
	}
	
	public AdClient(final int partnerId, final int n, final MIDlet midlet) {
		this.configBase = " ";
		this.clickUrl = "http://click.buzzcity.net/click.php?";
		this.adBase = " ";
		this.appClickUrl = "http://apps.buzzcity.net/click.php?";
		
		this.storeName = "buzzcity";
		this.adType = null;
		this.timestamp = null;
		this.adLines = null;
		this.adFields = null;
		this.enabled = true;
		this.connection = null;
		this.stream = null;
		
		this.partnerId = partnerId;
		this.midlet = midlet;
		this.display = Display.getDisplay(this.midlet);
		AdClient.profileVersion = Integer.parseInt(System.getProperty("microedition.profiles").substring(5, 6));
		AdClient.midpVersion = "midp=" + AdClient.profileVersion;
		this.imageSize = 4;
		this.initArrays();
	}
	
	private void initArrays() {
		this.userAgent = String.valueOf(System.getProperty("microedition.platform")) + " " + "J2ME_SDK";
		this.images = new Image[12];
		for (int i = 0; i < this.images.length; ++i) {
			this.images[i] = null;
		}
		this.mediaFlags = new boolean[12];
		AdClient.hasQuestion = new boolean[12];
		AdClient.showUrls = new String[12];
		AdClient.questions = new String[12];
		AdClient.bgColors = new String[12];
		AdClient.clickUrls = new String[12];
		AdClient.redirectUrls = new String[12];
		AdClient.cids = new String[12];
	}
	
	private static String urlEncode(final String text) {
		if (text != null) {
			final StringBuffer sb = new StringBuffer();
			int index = 0;
			try {
				// runs until charAt goes past the end of the string
				while (true) {
					final char c = text.charAt(index++);
					if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
							|| c >= 'a' && c <= 'z') {
						sb.append(c);
						continue;
					}
					sb.append("%");
					if (c <= '\u000f') {
						sb.append("0");
					}
					sb.append(Integer.toHexString(c));
				}
			} catch (Exception ex) {
				return sb.toString();
			}
		}
		return null;
	}
	
	private static String urlDecode(final String text) {
		return UrlCodec.decode(text.replace('+', ' '));
	}
	
	public final NameValue getNextAd() {
		Image image = null;
		String text = "";
		int fieldOffset = 0;
		this.lastUpdated = new Date();
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.lastUpdated);
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		if (calendar.get(Calendar.MONTH) + 1 < 10) {
			month = "0" + month;
		}
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
			day = "0" + day;
		}
		this.timestamp = urlEncode(String.valueOf(calendar.get(1)) + "-" + month + "-" + day + " " + calendar.get(11) + ":" + "00" + ":00");
		this.currentDisplayable = this.display.getCurrent();
		this.trackingUrl = null;
		if (this.ads == null) {
			try {
				this.loadConfig();
				if (this.timer != null) {
					this.timer.cancel();
				}
				this.timer = new Timer();
				this.timer.scheduleAtFixedRate(this.refreshTask = new StatusUpdateTask(this), AdClient.refreshMinutes * 60 * 1000, AdClient.refreshMinutes * 60 * 1000);
			} catch (RecordStoreException ex) {}
		}
		if (this.ads == null) {
			return null;
		}
		if (this.adIndex > this.ads.length - 1) {
			this.adIndex = 0;
		}
		if (this.ads.length <= 0) {
			return null;
		}
		try {
			final String cidField = this.ads[this.adIndex][1];
			if (cidField.indexOf("cid=") != -1) {
				this.adId = Integer.parseInt(cidField.substring(4));
			} else {
				this.adId = Integer.parseInt(cidField);
			}
			if (this.textMode) {
				fieldOffset = 1;
			}
			this.landingMode = this.mediaFlags[this.adIndex];
			if (this.landingMode) {
				this.actionType = this.ads[this.adIndex][fieldOffset + 2].substring(6);
				this.title = this.ads[this.adIndex][fieldOffset + 3].substring(7);
				this.subtitle = this.ads[this.adIndex][fieldOffset + 4].substring(5);
				this.mediaType = this.ads[this.adIndex][fieldOffset + 5].substring(6);
				this.landingUrl = this.ads[this.adIndex][fieldOffset + 6].substring(6);
				this.linkUrl = this.ads[this.adIndex][fieldOffset + 7].substring(5);
				this.callNumber = this.ads[this.adIndex][fieldOffset + 8].substring(6);
				this.smsNumber  = this.ads[this.adIndex][fieldOffset + 9].substring(7);
				this.smsBody = this.ads[this.adIndex][fieldOffset + 10].substring(8);
			}
		} catch (Exception ex2) {
			return null;
		}
		if (this.textMode) {
			this.adType = "text";
			if (this.itemIndex > this.ads.length - 1) {
				this.itemIndex = 0;
			}
			if (this.ads[this.itemIndex][2].indexOf("text=") != -1) {
				text = urlDecode(this.ads[this.itemIndex][2].substring(5));
			} else {
				text = urlDecode(this.ads[this.itemIndex][2]);
			}
			++this.itemIndex;
		} else {
			this.adType = "image";
			try {
				if (this.itemIndex > this.ads.length - 1) {
					this.itemIndex = 0;
				}
				image = this.images[this.itemIndex];
				if (image == null) {
					image = loadImage(AdClient.showUrl + AdClient.midpVersion + "&cid=" + this.adId + "&imgsize=" + this.imageSize);
					this.images[this.itemIndex] = image;
				}
				++this.itemIndex;
			} catch (IOException ex3) {}
		}
		final String[][] ads = this.ads;
		String extra = "";
		String adParams;
		if (ads == null) {
			adParams = "";
		} else {
			if (ads[this.adIndex][0].indexOf("cntr=") != -1) {
				final String counterField = ads[this.adIndex][0];
				adParams = "&" + ads[this.adIndex][1] + "&" + counterField;
			} else {
				if (!ads[this.adIndex][0].equals("")) {
					extra = "&" + ads[this.adIndex][0];
				}
				adParams = "&cid=" + this.adId + extra;
			}
		}
		this.trackingUrl = this.clickUrl + "partnerid=" + this.partnerId + adParams + "&browser=" + "app_j2me" + "&ts=" + this.timestamp;
		++this.adIndex;
		if (this.textMode) {
			return this.adView = new NameValue(this.adType, text);
		}
		return this.adView = new NameValue(this.adType, image);
	}
	
	public final void handleClick() {
		this.currentDisplayable = this.display.getCurrent();
		if (this.landingMode) {
			try {
				this.httpGet(String.valueOf(this.appClickUrl) + "partnerid=" + this.partnerId + "&cid=" + this.adId + " " + this.extraParams);
			} catch (IOException ex) {}
			if (!this.actionType.equals("landing")) {
				return;
			}
			final Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
			this.form = new Form(this.title);
			this.form.addCommand(new Command("Back", Command.BACK, 0));
			this.form.setCommandListener(new BackCommandListener(this));
			if (this.title.length() > 0) {
				final StringItem titleItem = new StringItem("", this.title, Item.BUTTON);
				titleItem.setDefaultCommand(new Command("Call", Command.OK, 1));
				titleItem.setItemCommandListener(new CallItemListener(this));
				titleItem.setLayout(Item.LAYOUT_TOP | Item.LAYOUT_CENTER);
				titleItem.setFont(font);
				this.form.append(titleItem);
			}
			if (this.mediaType.length() > 0) {
				if (this.mediaType.indexOf("image") != -1) {
					try {
						this.form.append(new ImageItem("", loadImage(AdClient.showUrl + "url=" + this.landingUrl + "&" + AdClient.midpVersion), Item.LAYOUT_CENTER, null, Item.BUTTON));
					} catch (IOException ex2) {}
				} else {
					final StringItem downloadItem = new StringItem("Download", "", Item.HYPERLINK);
					downloadItem.setFont(font);
					downloadItem.setDefaultCommand(new Command("Download", Command.OK, 1));
					downloadItem.setItemCommandListener(new SupportLinkListener(this));
					this.form.append(downloadItem);
				}
			}
			if (this.subtitle.length() > 0) {
				final StringItem subtitleItem = new StringItem(this.subtitle, "", Item.PLAIN);
				subtitleItem.setFont(font);
				this.form.append(subtitleItem);
			}
			if (this.linkUrl.length() > 0) {
				final StringItem linkItem = new StringItem("", this.linkUrl, Item.HYPERLINK);
				linkItem.setFont(font);
				linkItem.setDefaultCommand(new Command("Link", Command.OK, 1));
				linkItem.setItemCommandListener(new WebsiteListener(this));
				this.form.append(linkItem);
				this.form.append(new Spacer(this.form.getWidth(), 10));
			}
			if (this.callNumber.length() > 0) {
				final StringItem callItem = new StringItem("", "Click to call", Item.BUTTON);
				callItem.setDefaultCommand(new Command("Call", Command.OK, 1));
				callItem.setItemCommandListener(new PhoneCallListener(this));
				callItem.setLayout(Item.LAYOUT_TOP | Item.LAYOUT_CENTER);
				callItem.setFont(font);
				this.form.append(callItem);
				this.form.append(new Spacer(this.form.getWidth(), 10));
			}
			if (this.smsNumber.length() > 0) {
				final StringItem smsItem = new StringItem("", "Click to SMS", Item.BUTTON);
				smsItem.setDefaultCommand(new Command("Send SMS", Command.OK, 2));
				smsItem.setItemCommandListener(new SmsCommandListener(this));
				smsItem.setLayout(Item.LAYOUT_BOTTOM | Item.LAYOUT_CENTER);
				smsItem.setFont(font);
				this.form.append(smsItem);
			}
			this.display.setCurrent(this.form);
		} else {
			try {
				this.midlet.platformRequest(this.trackingUrl);
			} catch (ConnectionNotFoundException ex3) {}
		}
	}
	
	private String httpGet(final String url) throws IOException {
		HttpConnection httpConnection = null;
		InputStream inputStream = null;
		final StringBuffer sb = new StringBuffer();
		try {
			httpConnection = (HttpConnection) Connector.open(url);
			httpConnection.setRequestMethod("GET");
			httpConnection.setRequestProperty("IF-Modified-Since", "20 Jan 2001 16:19:14 GMT");
			httpConnection.setRequestProperty("User-Agent", this.userAgent);
			httpConnection.setRequestProperty("Content-Language", "en-CA");
			httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			inputStream = httpConnection.openDataInputStream();
			final InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			int read;
			while ((read = inputStreamReader.read()) >= 0) {
				sb.append((char) read);
			}
		} catch (Throwable t) {
			// on failure, whatever was read so far is returned
			if (inputStream != null) {
				inputStream.close();
			}
			if (httpConnection != null) {
				httpConnection.close();
			}
			return sb.toString();
		}
		if (inputStream != null) {
			inputStream.close();
		}
		if (httpConnection != null) {
			httpConnection.close();
		}
		return sb.toString();
	}
	
	private String[][] parseAds(final String url) {
		this.mediaFlags = new boolean[12];
		AdClient.hasQuestion = new boolean[12];
		for (int i = 0; i < this.mediaFlags.length; this.mediaFlags[i++] = false) {}
		for (int n = 0; n < AdClient.hasQuestion.length; AdClient.hasQuestion[n++] = false) {}
		try {
			this.responseBody = this.httpGet(url);
			this.ads = null;
			this.adLines = split(this.responseBody, "\n");
			if (this.adLines.length > 0) {
				if (this.adLines[0].indexOf("cid=") != -1) {
					this.adFields = split(this.adLines[0], ";");
					this.textMode = (this.adFields[2].indexOf("text=") != -1);
				} else {
					this.adFields = split(this.adLines[0], ",");
					if (this.adFields.length >= 3) {
						this.textMode = (this.adFields[2].length() > 5);
					}
				}
				final int lineCount = Math.min(this.adLines.length, this.mediaFlags.length);
				this.ads = new String[lineCount][this.adFields.length];
				for (int j = 0; j < lineCount; ++j) {
					if (this.adLines[0].indexOf("cid=") != -1) {
						this.adFields = split(this.adLines[j], ";");
					} else {
						this.adFields = split(this.adLines[j], ",");
					}
					if (this.adLines[j].indexOf("mtype=") != -1) {
						this.mediaFlags[j] = true;
					} else {
						this.mediaFlags[j] = false;
					}
					if (this.adLines[j].indexOf("question=") == -1 && this.adLines[j].indexOf("bgcolor=#") == -1) {
						AdClient.hasQuestion[j] = false;
						AdClient.showUrls[j] = null;
					} else {
						AdClient.hasQuestion[j] = true;
						++AdClient.questionCount;
					}
					final int fieldCount = Math.min(this.adFields.length - 1, this.ads[j].length);
					for (int k = 0; k < fieldCount; ++k) {
						if (this.adFields[k].indexOf("mcall=") != -1 || this.adFields[k].indexOf("msmsto=") != -1) {
							this.ads[j][k] = UrlCodec.decode(this.adFields[k]);
						} else {
							this.ads[j][k] = UrlCodec.decode(this.adFields[k]).replace('+', ' ');
						}
						if (this.adFields[k].indexOf("url_show=") != -1) {
							AdClient.showUrls[j] = UrlCodec.decodeShowUrl(this.adFields[k].substring(9));
						} else if (this.adFields[k].indexOf("question=") != -1) {
							AdClient.questions[j] = this.adFields[k].substring(9);
						} else if (this.adFields[k].indexOf("bgcolor=") != -1) {
							AdClient.bgColors[j] = this.adFields[k].substring(9);
						} else if (this.adFields[k].indexOf("url_click=") != -1) {
							AdClient.clickUrls[j] = this.adFields[k].substring(10);
						} else if (this.adFields[k].indexOf("url_redirect=") != -1) {
							AdClient.redirectUrls[j] = this.adFields[k].substring(13);
						} else if (this.adFields[k].indexOf("cid=") != -1) {
							AdClient.cids[j] = this.adFields[k];
						}
					}
				}
			}
			this.images = new Image[12];
			for (int l = 0; l < this.images.length; ++l) {
				this.images[l] = null;
			}
		} catch (IOException ex) {
		} catch (Exception ex2) {
		}
		return this.ads;
	}
	
	private static Image loadImage(final String url) throws IOException {
		if (url == null) {
			return null;
		}
		final ContentConnection contentConnection = (ContentConnection) Connector.open(url);
		DataInputStream dataInputStream = null;
		Image image = null;
		try {
			dataInputStream = contentConnection.openDataInputStream();
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int read;
			while ((read = dataInputStream.read()) != -1) {
				byteArrayOutputStream.write(read);
			}
			final byte[] byteArray = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			if (byteArray.length > 0) {
				image = Image.createImage(byteArray, 0, byteArray.length);
			}
		} finally {
			if (dataInputStream != null) {
				dataInputStream.close();
			}
			if (contentConnection != null) {
				contentConnection.close();
			}
		}
		if (image != null) {
			return image;
		}
		return null;
	}
	
	private boolean loadConfig() throws RecordStoreException {
		String extraQuery = "";
		int hasRecord = 0;
		this.cacheStore = RecordStore.openRecordStore(this.partnerId + this.storeName, true);
		++this.storeUsers;
		try {
			if (this.cacheStore.getNumRecords() != 0) {
				hasRecord = 1;
				byte[] buffer = new byte[5];
				try {
					for (int i = 1; i <= this.cacheStore.getNumRecords(); ++i) {
						if (this.cacheStore.getRecordSize(i) > buffer.length) {
							buffer = new byte[this.cacheStore.getRecordSize(i)];
						}
						final int record = this.cacheStore.getRecord(i, buffer, 0);
						if (i == 1) {
							this.extraParams = new String(buffer, 0, record);
							extraQuery = "&" + this.extraParams;
						}
					}
				} catch (Exception ex2) {}
			} else {
				extraQuery = "";
			}
			final String response;
			if ((response = this.httpGet(String.valueOf(this.configBase) + "partnerid=" + this.partnerId + extraQuery + " " + " " + " " + " ")).indexOf(";") != -1) {
				final String[] parts = split(response, ";");
				for (int j = 0; j < parts.length; ++j) {
					if (parts[j].indexOf(" ") != -1) {
						this.extraParams = parts[j].substring(9);
					} else if (parts[j].indexOf("refresh_min=") != -1) {
						AdClient.refreshMinutes = Integer.parseInt(parts[j].substring(12));
					} else if (parts[j].indexOf("splashshow=") != -1) {
						Integer.parseInt(parts[j].substring(11));
					}
				}
				if (hasRecord == 0 && this.extraParams != null && !this.extraParams.equals("")) {
					final byte[] bytes = this.extraParams.getBytes();
					this.cacheStore.addRecord(bytes, 0, bytes.length);
				}
			} else if (hasRecord == 0 && !response.equals("")) {
				this.extraParams = response;
				if (!this.extraParams.equals("")) {
					final byte[] bytes2 = this.extraParams.getBytes();
					this.cacheStore.addRecord(bytes2, 0, bytes2.length);
				}
			}
			this.ads = this.parseAds(String.valueOf(this.adBase) + "partnerid=" + this.partnerId + " " + this.extraParams + " " + " " + " ");
		} catch (Throwable t) {
			this.cacheStore.closeRecordStore();
			this.cacheStore = null;
			--this.storeUsers;
			if (this.extraParams != null) {
				return true;
			}
			return false;
		}
		this.cacheStore.closeRecordStore();
		this.cacheStore = null;
		--this.storeUsers;
		if (this.extraParams != null) {
			return true;
		}
		return false;
	}
	
	private static String[] split(final String text, final String separator) {
		final Vector<String> vector = new Vector();
		String rest = text;
		for (int n = rest.indexOf(separator); n >= 0; n = (rest = rest.substring(n + separator.length())).indexOf(separator)) {
			vector.addElement(rest.substring(0, n));
		}
		vector.addElement(rest);
		final String[] array = new String[vector.size()];
		if (vector.size() > 0) {
			for (int i = 0; i < vector.size(); ++i) {
				array[i] = vector.elementAt(i);
			}
		}
		return array;
	}
	
	static Displayable getCurrentDisplayable(final AdClient adClient) {
		return adClient.currentDisplayable;
	}
	
	static Display getDisplay(final AdClient adClient) {
		return adClient.display;
	}
	
	static String getCallNumber(final AdClient adClient) {
		return adClient.callNumber;
	}
	
	static MIDlet getMidlet(final AdClient adClient) {
		return adClient.midlet;
	}
	
	static String getLandingUrl(final AdClient adClient) {
		return adClient.landingUrl;
	}
	
	static String getLinkUrl(final AdClient adClient) {
		return adClient.linkUrl;
	}
	
	static String getSmsNumber(final AdClient adClient) {
		return adClient.smsNumber;
	}
	
	static String getSmsBody(final AdClient adClient) {
		return adClient.smsBody;
	}
	
	static String[][] setAds(final AdClient adClient, final String[][] ads) {
		adClient.ads = ads;
		return ads;
	}
	
	static String getAdBase(final AdClient adClient) {
		return adClient.adBase;
	}
	
	static int getPartnerId(final AdClient adClient) {
		return adClient.partnerId;
	}
	
	static String getExtraParams(final AdClient adClient) {
		return adClient.extraParams;
	}
	
	static String[][] loadAds(final AdClient adClient, final String url) {
		return adClient.parseAds(url);
	}
}
