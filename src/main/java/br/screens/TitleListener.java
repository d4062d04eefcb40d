/*
 * Forwards the title screen's OK command to TitleScreen.handleOk, which opens the book list; the
 * command is matched by identity with that screen's own okCommand.
 */
package br.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class TitleListener implements CommandListener {
	private final TitleScreen titleScreen;
	
	TitleListener(final TitleScreen titleScreen) {
		this.titleScreen=titleScreen;
	}
	
	public final void commandAction(final Command c, final Displayable d) {
		if(c==TitleScreen.getOkCommand(titleScreen)) {
			TitleScreen.handleOk(titleScreen);
		}
	}
}
