/*
 * Handles commands on the about form: only the back command is acted on, and it switches the
 * display to the screen that was passed in when the form was built.
 */
package br.screens;

import br.BookReaderMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class AboutListener implements CommandListener {
	private final Displayable next;
	private final AboutForm aboutForm;
	
	AboutListener(final AboutForm aboutForm, final Displayable next) {
		this.aboutForm=aboutForm;
		this.next=next;
	}
	
	public final void commandAction(final Command c, final Displayable d) {
		if(c==AboutForm.getBackCommand(aboutForm)) {
			BookReaderMidlet.app.show(next);
		}
	}
}
