/*
 * Forwards the key-only back Command to the game-over screen's buttonClicked(1), which returns to
 * the main menu.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class GameOverBackListener implements CommandListener {
    private final GameOverScreen screen;

    GameOverBackListener(final GameOverScreen screen) {
        this.screen = screen;
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        this.screen.buttonClicked(1);
    }
}
