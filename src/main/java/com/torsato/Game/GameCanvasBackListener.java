/*
 * Maps the back Command shown in key-only mode to the same buttonClicked(1) as the on-screen back
 * button, which ends the round.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class GameCanvasBackListener implements CommandListener {
    private final GameCanvas canvas;

    GameCanvasBackListener(final GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        this.canvas.buttonClicked(1);
    }
}
