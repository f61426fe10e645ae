package unnamed;

import com.torsato.Game.GameCanvas;
import com.torsato.Game.GameOverScreen;
import com.torsato.Game.RegionListener;
import com.torsato.Game.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu canvas. Each button's index in menuItems is also its id, and buttonClicked receives
 * that id back to pick the next screen.
 */
final public class MainMenuScreen extends Canvas implements RegionListener, ScreenRefresher {

    private static final int PLAY = 0;
    private static final int ABOUT = 1;
    private static final int MORE = 2;
    private static final int PRIVACY = 3;
    private static final int HELP = 4;
    static final int EXIT = 5;

    /**
     * Order must match the id constants above; each name also forms the image path, e.g. "play"
     * loads "mainmenu/play.png". The last entry has index EXIT.
     */
    private final String[] menuNames = {"play", "about", "more", "privacy", "help", "exit",};
    private final SpriteButton[] menuItems;
    private final int itemCount;
    private final Image backgroundImage;

    public MainMenuScreen() {
        /*
         *  Set full screen mode
         */
        setFullScreenMode(true);
        /*
         * Load background image
         */
        backgroundImage = GameOverScreen.loadImage("general/bg.png");

        if (AppFlags.keyOnlyMode == false) {
            itemCount = menuNames.length;
        } else {
            // In key-only mode the last button is left out, so itemCount is 5 and menuItems[EXIT]
            // stays null. A back command takes its place.
            itemCount = menuNames.length - 1;
            addCommand(new Command("back", Command.BACK, 0));
            setCommandListener(new NavigateCommandListener(this));
        }
        menuItems = new SpriteButton[itemCount];
    }

    protected void showNotify() {

        for (int i = 0; i < itemCount; ++i) {
            // Buttons and their images are rebuilt each time the screen is shown. Each button's id
            // is its array index.
            menuItems[i] = new SpriteButton(GameOverScreen.loadImage("mainmenu/" + menuNames[i] + ".png"), 0, 0, i, this);
        }
        menuItems[PLAY].setPosition(26, 67);
        menuItems[ABOUT].setPosition(77, 91);
        menuItems[MORE].setPosition(126, 123);
        menuItems[PRIVACY].setPosition(174, 150);
        menuItems[HELP].setPosition(5, 280);
        // Only outside key-only mode does menuItems[EXIT] exist.
        if (AppFlags.keyOnlyMode == false) {
            menuItems[EXIT].setPosition(169, 280);
        }

        TwistMidlet.mMidlet.registerForUP(this);
        TwistMidlet.mMidlet.unregisterDown();
    }

    protected void hideNotify() {
        /*
         * Call the GC on hiding this screen
         */
        System.gc();
    }

    protected void paint(Graphics g) {

        // The background is drawn first so the buttons and the ad paint over it.
        g.drawImage(backgroundImage, 0, 0, 0);
        for (int i = 0; i < itemCount; ++i) {
            menuItems[i].draw(g);
        }
        TwistMidlet.mMidlet.paintAd(g);

    }

    protected void pointerPressed(int x, int y) {
        // Every button is offered the press point, then the ad area is offered it too.
        for (int i = 0; i < itemCount; ++i) {
            menuItems[i].handleClick(x, y);
        }
        TwistMidlet.mMidlet.adClicked(x, y);
    }

    public void buttonClicked(int id) {
        /*
         * Call the GC before a screen change
         */
        System.gc();

        // Ids outside the listed cases do nothing.
        switch (id) {
            case PLAY:
                TwistMidlet.mDisplay.setCurrent(new GameCanvas());
                break;
            case ABOUT:
                TwistMidlet.mDisplay.setCurrent(new CreditsScreen(CreditsScreen.MODE_CREDITS));
                break;
            case MORE:
                try {
                    // If the platform cannot handle the request, the exception is ignored and the
                    // menu stays as it is.
                    TwistMidlet.mMidlet.platformRequest("http://store.ovi.com/publisher/ExamplePublisher;");
                } catch (ConnectionNotFoundException ex) {
                }
                break;
            case PRIVACY:
                new MenuOwner().show();
                break;
            case HELP:
                TwistMidlet.mDisplay.setCurrent(new CreditsScreen(CreditsScreen.MODE_HELP));
                break;
            case EXIT:
                TwistMidlet.mDisplay.setCurrent(new SocialScreen());
                break;
        }
    }

    public void onRegion(int x, int y, int w, int h) {
        /*
         * Repaints the whole screen; the region arguments are ignored.
         */
        this.repaint();
    }
}
