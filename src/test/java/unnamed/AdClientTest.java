/*
 * Tests AdClient against ad lists served over HTTP from a local server on a free port. Each list
 * is stored under its own path, then fetched with loadAds and installed with setAds as the refresh
 * task does. URLs the MIDlet hands the platform are read from MidletTestSupport.requests, so
 * clicks are checked without leaving the machine.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static unnamed.MidletTestSupport.*;

import com.sun.net.httpserver.HttpServer;
import com.torsato.Game.TwistMidlet;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ad client's parsing and clicks, with its ad lists served from this machine. */
class AdClientTest {
	/**
	 * Path to list body; the server reads it on its own thread while tests add to it.
	 */
	private static final Map<String, String> lists = new ConcurrentHashMap<>();
	private static HttpServer server;

	@BeforeAll
	static void serve() throws IOException {
		start();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// An unknown path answers 200 with an empty body.
			byte[] body = lists.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	private static String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** A client for partner 7 holding the given ad list, loaded as its refresh task does. */
	private static AdClient clientWith(String list) {
		// Numbered by the count of lists so far, so each client gets a fresh path and earlier
		// lists stay put.
		String path = "/ads" + lists.size();
		lists.put(path, list);
		// Partner 7 reappears as partnerid=7 in the tracking URL the image test expects.
		AdClient client = new AdClient(7, 4, TwistMidlet.mMidlet);
		AdClient.setAds(client, AdClient.loadAds(client, url(path)));
		return client;
	}

	@Test
	void listsInBothFormatsGiveTheirDecodedAdsInTurnAndWrapRound() {
		// Two line formats: key=value pairs each ending in ';', or a name followed by
		// comma-separated values, the second being the ad id and the third the text. %20 decodes
		// to a space, and the third getNextAd wraps back to the first ad.
		AdClient semicolons = clientWith("cntr=1;cid=11;text=First%20ad;\ncntr=2;cid=12;text=Second%20ad;");
		assertEquals("First ad", semicolons.getNextAd().getValue());
		assertEquals("Second ad", semicolons.getNextAd().getValue());
		assertEquals("First ad", semicolons.getNextAd().getValue());
		AdClient commas = clientWith("a=1,21,Third%20ad,\nb=2,22,Fourth%20ad,");
		assertEquals("Third ad", commas.getNextAd().getValue());
		assertEquals("Fourth ad", commas.getNextAd().getValue());
		assertEquals("Third ad", commas.getNextAd().getValue());
	}

	@Test
	void landingAdShowsAFormWhoseItemsRequestTheirUrlsAndBackReturns() {
		MainMenuScreen menu = menu();
		String landing = url("/landing");
		// mtype=landing makes the click open a form titled by mtitle, and mland, link, mcall and
		// the msmsto/msmsmsg pair each give it an item; the '+' in the numbers survives decoding.
		AdClient client = clientWith("cntr=3;cid=31;text=Shop;mtype=landing;mtitle=Big%20Sale;msub=Today;media=video;mland="
				+ landing + ";link=shop.example;mcall=+4420555;msmsto=+4420666;msmsmsg=Hi%20there;");
		client.getNextAd();
		client.handleClick();
		Form form = (Form) await(Form.class);
		assertEquals("Big Sale", form.getTitle());
		// Cleared so only requests made by the form's items are counted.
		requests.clear();
		for (int i = 0; i < form.size(); i++) {
			Item item = form.get(i);
			Command command = (Command) field(item, "defaultCommand");
			if (command != null) {
				((ItemCommandListener) field(item, "commandListener")).commandAction(command, item);
			}
		}
		// Five requests are awaited but only four distinct URLs expected; comparing as sets
		// ignores the repeat.
		await(() -> requests.size() == 5);
		// Each request is shown from a thread of its own, so they may come in any order.
		assertEquals(new TreeSet<>(List.of("tel:+4420555", landing, "http://shop.example", "sms:+4420666?body=Hi there")),
				new TreeSet<>(requests));
		command();
		// The form's command returns to the same menu instance that was showing before the click.
		assertSame(menu, await(MainMenuScreen.class));
	}

	@Test
	void imageAdTapRequestsTheTrackingUrl() {
		AdClient client = clientWith("x=1,42,img,");
		client.getNextAd();
		// Captured just before the click so the expected hour matches the client's stamp.
		Calendar now = Calendar.getInstance();
		client.handleClick();
		// The stamp is the current hour as year, month and day joined by %2d, then %20, the hour
		// and %3a00%3a00.
		String time = String.format("%d%%2d%02d%%2d%02d%%20%d%%3a00%%3a00", now.get(Calendar.YEAR),
				now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY));
		await(() -> requests.contains("http://click.buzzcity.net/click.php?partnerid=7&cid=42&x=1&browser=app_j2me&ts=" + time));
	}
}
